package com.quaronia.finevideo.module.splash

/** Where the splash goes next. */
enum class SplashPath {
    TO_MAIN
}
