/* Stand-in for the ad SDK's in-app purchase service interface (not served): the members the app calls. */
package com.yao.guang.base.services.function;

public interface FunctionInnerBuy {
    void setUserId(String userId);
}
