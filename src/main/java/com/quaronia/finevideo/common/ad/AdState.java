package com.quaronia.finevideo.common.ad;

/**
 * Where a page's reward or full-screen ad stands, from the first load to the page's end.
 */
public enum AdState {
    /** Nothing asked for yet. */
    INITIALIZED,
    /** The page is getting ready to ask for an ad. */
    PREPARING,
    /** The ad is being loaded. */
    LOADING,
    /** The ad is loaded and can be shown. */
    LOADED,
    /** The ad could not be loaded. */
    LOAD_FAILED,
    /** The ad is on screen. */
    SHOWED,
    /** The ad could not be shown. */
    SHOW_FAILED,
    /** The ad's video played to its end. */
    VIDEO_FINISHED,
    /** The ad was closed. */
    CLOSED,
    /** The page is gone; the ad is no longer used. */
    DESTROYED
}
