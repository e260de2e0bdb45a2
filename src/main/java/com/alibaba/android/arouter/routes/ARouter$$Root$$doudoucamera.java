/*
 * Maps a route group name to the class whose loadInto registers that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

// 对ARouter框架地址组的保存
public class ARouter$$Root$$doudoucamera implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // This key matches the group name stored in each route that ARouter$$Group$$substitute
    // registers.
    routes.put("substitute", ARouter$$Group$$substitute.class);
  }
}
