/*
 * Registers one activity route in the substitute group by adding an entry to the map the router
 * passes to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvivel.camera.substitute.DdxjMainActivity;

import java.util.Map;

// 路径 类型 目标activity 路由组
public class ARouter$$Group$$substitute implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path, while the stored meta carries its lowercase form and
    // the group name substitute.
    atlas.put("/substitute/SubstituteDouDouCameraMainPage", RouteMeta.build(RouteType.ACTIVITY, DdxjMainActivity.class, "/substitute/substitutedoudoucameramainpage", "substitute", null, -1, Integer.MIN_VALUE));
  }
}
