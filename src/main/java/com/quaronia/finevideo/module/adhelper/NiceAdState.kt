/*
 * Names the states an ad helper can be in, from setup to destroyed.
 */
package com.quaronia.finevideo.module.adhelper

/**
 * 广告助手的状态
 */
enum class NiceAdState {
    INITIALIZED,
    LOADING,
    IS_READY,
    SHOWED,
    FAILED,
    DESTROY
}
