/*
 * Opens VideoCategoryActivity from the main activity with a string extra and a boolean extra set
 * to true. Their keys and the string value are decrypted at call time.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import unnamed.StringCipher

internal class OpenVideoCategoryCallback(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        val intent = Intent()
        intent.putExtra(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
        intent.putExtra(StringCipher.decrypt("", ""), true)
        intent.setClass(activity, VideoCategoryActivity::class.java)
        activity.startActivity(intent)
    }
}
