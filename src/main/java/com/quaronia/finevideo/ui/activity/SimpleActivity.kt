/*
 * Hosts a single CantFindCreationFragment in the fl_simple container. The page title comes from an
 * intent extra, or the app name when that extra is absent. The annotation opts the screen out of
 * automatic Sensors page-view tracking, and both sensor getters return null.
 */
package com.quaronia.finevideo.ui.activity

import android.os.Bundle
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.ui.fragment.CantFindCreationFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import unnamed.StringCipher

@SensorsDataIgnoreTrackAppViewScreen
class SimpleActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_simple

    override fun setupViews(savedInstanceState: Bundle?) {
        showFragment(
            R.id.fl_simple,
            CantFindCreationFragment.newInstance()
        )
    }

    override fun getPageTitle(): String? {
        // The elvis fallback keeps the title non-null whenever the launching intent omits this
        // extra.
        return intent.getStringExtra(StringCipher.decrypt("", "")) ?: getString(R.string.app_name)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .flymeOSStatusBarFontColor(R.color.black).statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.white).init()
    }

    override fun getSensorEventId(): String? {
        return null
    }

    override fun getSensorTitle(): String? {
        return null
    }
}
