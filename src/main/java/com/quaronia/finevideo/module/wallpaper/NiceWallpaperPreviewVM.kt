/*
 * Holds the VIP-unlock flag for the preview and decides whether a path is a video by text match.
 */
package com.quaronia.finevideo.module.wallpaper

import androidx.lifecycle.ViewModel
import unnamed.StringCipher
import unnamed.TextMatcher

class NiceWallpaperPreviewVM : ViewModel() {
    var vipUnlocked: Boolean = false
    fun isVideoPath(path:String): Boolean = TextMatcher.matches(path, StringCipher.decrypt("", ""))
}
