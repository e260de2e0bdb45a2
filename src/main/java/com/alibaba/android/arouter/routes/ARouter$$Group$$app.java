package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quaronia.finevideo.module.splashad.SplashAdActivity;

import java.util.Map;

/**
 * The routes of the app group, as ARouter's annotation processor makes them from their @Route annotations.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/AppSplashAdActivity", RouteMeta.build(RouteType.ACTIVITY, SplashAdActivity.class, "/app/appsplashadactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
