package com.quaronia.finevideo.module.aieffect.hairstyle.page

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.Base64
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAiEffectHairStyleEditBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.aieffect.hairstyle.vm.AIEffectHairStyleVM
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.tablayout.TabLayout
import unnamed.GlideImageLoader
import unnamed.StringDecoder
import unnamed.ToastUtils2

class AIEffectHairStyleEditActivity : BaseVBActivity<ActivityAiEffectHairStyleEditBinding, AIEffectHairStyleVM>() {

    private val tabAdapter by lazy {
        FragmentPagerAdapter(supportFragmentManager)
    }

    private var loadingAnimator: ObjectAnimator? = null

    override fun initData() {
        vm.loadFromIntent(intent)
    }

    override fun initView() {
        vm.trackDefaultEvent()
        initLoadingAnimator()
        initPageChangeListener()

        binding.ivBtnBack.setOnClickListener {
            finish()
        }

        binding.tvBtnSave.setOnClickListener {
            vm.trackSelectedItem()
            if (vm.isLoading) return@setOnClickListener
            vm.applySelectedFace()
        }

        // Hold to show the original image, release to show the result again
        binding.ivBtnCompared.setOnTouchListener { _, event ->
            if (vm.isLoading) return@setOnTouchListener true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    vm.togglePreview(true)
                }

                MotionEvent.ACTION_UP -> {
                    vm.togglePreview(false)
                    binding.ivBtnCompared.performClick()
                }
            }
            true
        }

        vm.loading.observe(this) { showLoading(it) }

        vm.saveState.observe(this) {
            when (it) {
                VolcEngineSaveState.SUCCESS -> ToastUtils2.show(StringDecoder.decode("", ""), this)
                VolcEngineSaveState.FAILED -> ToastUtils2.show(StringDecoder.decode("", ""), this)
                VolcEngineSaveState.SAVED -> ToastUtils2.show(StringDecoder.decode("", ""), this)

                else -> {}
            }
        }

        vm.message.observe(this) {
            ToastUtils2.show(it, this)
        }

        // The image comes either as a URL or as Base64 encoded bytes
        vm.imageData.observe(this) { data ->
            if (data.contains(StringDecoder.decode("", "")) || data.contains(StringDecoder.decode("", ""))) {
                GlideImageLoader.loadDefaultPlaceholder(
                    this,
                    data,
                    binding.ivExhibitCanvas
                )
            } else {
                Glide.with(this).JAF()
                    .load(Base64.decode(data, Base64.NO_WRAP)).into(binding.ivExhibitCanvas)
            }
        }

        vm.classifyList.observe(this) {
            initTabs(it)
        }

        vm.selectedPairLiveData.observe(this) { (_, videoItem) ->
            if (videoItem.id == StringDecoder.decode("", "")) {
                binding.ivBtnCompared.visibility = View.GONE
            } else {
                binding.ivBtnCompared.visibility = View.VISIBLE
            }
        }

        vm.selectedIndex.observe(this) { index ->
            binding.vpVideoList.setCurrentItem(index, true)
        }
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            binding.clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else if (!show) {
            loadingAnimator?.cancel()
            binding.clLoading.visibility = View.GONE
        }
    }

    private fun initLoadingAnimator() {
        loadingAnimator =
            ObjectAnimator.ofInt(binding.pbLoading, StringDecoder.decode("", ""), 0, 9900).apply {
                addUpdateListener { animator ->
                    binding.tvLoadingProgress.text = "${(animator.animatedValue as Int) / 100}%"
                }
                duration = 5 * 1000L
                interpolator = AccelerateDecelerateInterpolator()
            }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f).transparentStatusBar().keyboardEnable(true).init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (vm.requestCount >= tabAdapter.count) return
        tabAdapter.getItem(vm.requestCount).apply {
            if (isDetached) return
            onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initTabs(tabList: List<AIEffectClassifyInfoItem>) {
        binding.tabLayout.setTabTextSize(14f)
        tabList.forEach {
            tabAdapter.addFragment(
                AIEffectHairStyleChildFragment.newInstance(
                    it.id ?: "",
                    vm.requestId,
                    vm.styleName,
                    vm.faceShape,
                    tabList.first() == it
                ), it.name
            )
        }

        binding.vpVideoList.offscreenPageLimit = tabList.size - 1
        binding.vpVideoList.adapter = tabAdapter
        binding.tabLayout.setTextSelectedColor(Color.parseColor(StringDecoder.decode("", "")))
        binding.tabLayout.clearOnTabSelectedListeners()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.getCustomView()?.let { customView ->
                    val textView = customView.findViewById<TextView>(R.id.tv_tab_title)
                    if (textView != null) {
                        textView.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // 还原
                tab?.getCustomView()?.let { customView ->
                    val textView = customView.findViewById<TextView>(R.id.tv_tab_title)
                    if (textView != null) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        textView.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        binding.tabLayout.setupWithViewPager(binding.vpVideoList)
    }

    private fun initPageChangeListener() {
        binding.vpVideoList.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                vm.selectPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }
}
