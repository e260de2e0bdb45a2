/*
 * Hosts a two-tab screen with a centre camera button. Tapping a tab's label or icon swaps the
 * fragment in fl_main and restyles both tabs, while the camera button opens DdxjCameraActivity
 * once the CAMERA permission is held. Permission requests run in lifecycleScope coroutines:
 * checkPermission turns PermissionHelper's granted and denied callbacks into a suspended Boolean,
 * and requestPermission passes that result on to the caller's task. currentFragment records what
 * the container shows and is updated after each transaction.
 */
package com.syvivel.camera.substitute

import android.Manifest
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvivel.camera.substitute.databinding.DdxjActivityMainBinding
import com.syvivel.camera.substitute.photography.DdxjPhotographyFragment
import com.syvivel.camera.substitute.tab1.DdxjHomeFragment
import com.syvivel.camera.substitute.vm.DdxjMainVM
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.substitute.base.BaseSubstituteActivity
import com.quaronia.substitute.common.permission.PermissionPreTipsDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.ListUtils
import unnamed.PermissionHelper

@Route(path = "/substitute/SubstituteDouDouCameraMainPage")
class DdxjMainActivity: BaseSubstituteActivity<DdxjActivityMainBinding>(), View.OnClickListener {

    /**
     * Set to true right after the first pre-tips dialog is shown, whatever the user then does with
     * it, so later camera taps request directly; it is held only in memory and resets when the
     * activity is recreated.
     */
    private var permissionTipShown = false
    /**
     * Each lazy fragment is created once and reused, so every switch to a tab puts the same
     * instance back into fl_main.
     */
    private val tab1Fragment by lazy {
        DdxjHomeFragment()
    }

    private val tab2Fragment by lazy {
        DdxjPhotographyFragment()
    }

    /**
     * Stays null when fl_main already held a fragment at start, for example after a restore, so
     * the first switchTab then removes nothing.
     */
    private var currentFragment: Fragment? = null
    private val viewModel: DdxjMainVM by lazy { createViewModel(DdxjMainVM::class.java) }

    private var permissionRequired = true
    override fun initView(bundle: Bundle?) {
        binding.tvTab1.setOnClickListener(this)
        binding.ivTab1.setOnClickListener(this)
        binding.tvTab2.setOnClickListener(this)
        binding.ivTab2.setOnClickListener(this)
        binding.ivTabCamera.setOnClickListener(this)
        initDefaultFragment()

        // performClick goes through onClick, so the event gets the same fragment swap, icon change
        // and click tracking as a real tap on tab 2.
        viewModel.switchPhotographyTabEvent().observe(this) {
            binding.tvTab2.performClick()
        }
    }

    /**
     * Returns true at once when the permission is already held; otherwise it suspends until a
     * callback resumes it, so PermissionHelper must call only one callback, and only once.
     */
    private suspend fun checkPermission(tipTxt: String): Boolean {
        return if (PermissionHelper.hasPermissions(permissions)) {
            true
        } else {
            suspendCoroutine { coroutine ->
                PermissionHelper.requestPermissions(this,
                    permissions,
                    tipTxt,
                    {
                        coroutine.resume(true)
                    },
                    {
                        coroutine.resume(false)
                    },
                    true
                )
            }
        }
    }

    private val tipText = "此功能需要拍摄权限, 用于拍摄照片，请知悉"
    private val permissions = ListUtils.listOf(Manifest.permission.CAMERA)


    private fun initDefaultFragment() {
        // Adding only to an empty container keeps a second tab-1 fragment off any fragment the
        // FragmentManager has restored.
        if (supportFragmentManager.findFragmentById(R.id.fl_main) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_main, tab1Fragment)
                .commitAllowingStateLoss()
            currentFragment = tab1Fragment
        }
    }

    private fun switchTab(fragment: Fragment, selected: TextView, other: TextView) {
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment?.let {
            transaction.remove(it)
        }
        // Each switch is pushed onto the back stack, so a back press undoes the last swap before
        // leaving the activity.
        transaction.replace(R.id.fl_main, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
        // The selected label turns dark #303134 and bold; the other turns grey #919299 and normal.
        selected.setTextColor(Color.parseColor("#303134"))
        selected.setTypeface(null, Typeface.BOLD)
        other.setTextColor(Color.parseColor("#919299"))
        other.setTypeface(null, Typeface.NORMAL)
        currentFragment = fragment
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_tab1, R.id.iv_tab1->{
                switchTab(tab1Fragment, binding.tvTab1, binding.tvTab2)
                binding.ivTab1.setImageResource(R.mipmap.ddxj_ic_tab1_sel)
                binding.ivTab2.setImageResource(R.mipmap.ddxj_ic_tab_photography_nor)
            }

            R.id.tv_tab2, R.id.iv_tab2->{
                switchTab(tab2Fragment, binding.tvTab2, binding.tvTab1)
                binding.ivTab2.setImageResource(R.mipmap.ddxj_ic_tab_photography_sel)
                binding.ivTab1.setImageResource(R.mipmap.ddxj_ic_tab1_nor)
            }

            R.id.iv_tab_camera->{
                launchCameraActivity()
            }
        }
        // Runs after the when for every click, including views that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives a transparent status bar with dark icons and sets a black font colour on Flyme.
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(com.quaronia.substitute.R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    private fun launchCameraActivity() {
        lifecycleScope.launch {
            if (PermissionHelper.hasPermissions(permissions)) {
                DdxjCameraActivity.start(this@DdxjMainActivity)
                return@launch
            }else{
                // The explanatory dialog is shown only before the first request
                if (!permissionTipShown){
                    // The request starts from the dialog's callback, so the permission prompt
                    // follows the explanation.
                    PermissionPreTipsDialog.show(this@DdxjMainActivity, tipText){
                        requestPermission(afterGrantedTask = {
                            DdxjCameraActivity.start(this@DdxjMainActivity)
                        }, afterDeniedTask = {

                        })
                    }
                    permissionTipShown = true
                }else{
                    // The denied task is empty in both branches, so a refusal just leaves the user
                    // on this screen.
                    requestPermission(afterGrantedTask = {
                        DdxjCameraActivity.start(this@DdxjMainActivity)
                    }, afterDeniedTask = {

                    })
                }
            }

        }

    }
    private fun requestPermission(
        tipTxt: String = tipText,
        afterGrantedTask: () -> Unit,
        afterDeniedTask: () -> Unit
    ) {
        // Launches its own coroutine and returns at once; the tasks run later and are cancelled
        // with lifecycleScope if the activity is destroyed first.
        lifecycleScope.launch {
            val hasPermission = checkPermission(tipTxt)
            if (hasPermission) {
                afterGrantedTask.invoke()
            } else {
                afterDeniedTask.invoke()
            }
        }
    }
}
