/* Stand-in for the ad SDK's ad source types (not served): the kinds of ad a source loader delivers. */
package com.yao.guang.adcore.global;

public enum AdSourceType {
    /** A reward video: watching it earns the reward. */
    REWARD_VIDEO,
    /** An ad drawn into the caller's container (splash, native, banner); it earns nothing. */
    FEED
}
