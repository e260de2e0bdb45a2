/*
 * Edits a local image through a view model and shows the processed result. start puts the file and
 * the initial type into the intent. onInitialize sets up the status bar and progress animator,
 * registers observers and click handlers, then base64-encodes the file and passes it to the view
 * model before handleIntent. From then on the view model drives the screen through LiveData: the
 * loading overlay, toasts, the decoded result image, the horizontal type list and its selection.
 * Tapping a type asks the view model to select it. Tapping save checks the view model's conversion
 * and saving flags.
 */
package com.syvivel.camera.substitute.tab1

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvivel.camera.substitute.bean.DouDouTab3ItemSaveState
import com.syvivel.camera.substitute.bean.DouDouTab3ItemType
import com.syvivel.camera.substitute.databinding.DdxjActivityTab1EditBinding
import com.syvivel.camera.substitute.tab1.adapter.DdxjTab1EditItemAdapter
import com.syvivel.camera.substitute.vm.DouDouTab3EditVM
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.substitute.R
import com.quaronia.substitute.base.BaseSubstituteActivity
import com.quaronia.substitute.common.LocalFile
import unnamed.dp2px
import unnamed.toast

class DdxjTab1EditActivity : BaseSubstituteActivity<DdxjActivityTab1EditBinding>() {
    companion object {
        const val KEY_LOCAL_FILE = "key_local_file"
        const val KEY_INIT_TYPE = "key_init_type"

        /**
         * The LocalFile extra is read back with getSerializableExtra and cast, so the object
         * passed here must come back as a LocalFile.
         */
        fun start(context: Context, localFile: LocalFile, initType: DouDouTab3ItemType) {
            val intent = Intent(context, DdxjTab1EditActivity::class.java).apply {
                putExtra(KEY_LOCAL_FILE, localFile)
                putExtra(KEY_INIT_TYPE, initType)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: DouDouTab3EditVM by lazy {
        createViewModel(DouDouTab3EditVM::class.java)
    }

    private var typeAdapter: DdxjTab1EditItemAdapter? = null
    /**
     * Created once in initProgressAnimator and restarted each time loading turns on.
     */
    private var progressAnimator: ObjectAnimator? = null

    override fun onInitialize(extras: Bundle?) {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()

        initProgressAnimator()

        // The observers are attached before setOriginImage and handleIntent, so values those calls
        // post reach the UI.
        with(viewModel) {
            loadingLiveData.observe(this@DdxjTab1EditActivity, ::onLoadingChanged)
            messageLiveData.observe(this@DdxjTab1EditActivity, ::onMessage)
            resultImageLiveData.observe(this@DdxjTab1EditActivity, ::showResultImage)
            typeListLiveData.observe(this@DdxjTab1EditActivity, ::onTypeListChanged)
            saveStateLiveData.observe(this@DdxjTab1EditActivity, ::onSaveStateChanged)
            selectedIndexLiveData.observe(this@DdxjTab1EditActivity, ::onSelectedIndexChanged)
        }
        binding.ivBack.setOnClickListener(::onBackClick)
        binding.tvSaveBtn.setOnClickListener(::onSaveClick)

        // The cast is non-null, so a missing extra throws here instead of reaching the view model.
        val localFile = intent.getSerializableExtra(KEY_LOCAL_FILE) as LocalFile
        // The whole file is read into memory and encoded with NO_WRAP, the same flag
        // showResultImage uses when decoding.
        val base64Str = Base64.encodeToString(FileUtils.getFileByPath(localFile.path).readBytes(), Base64.NO_WRAP)
        viewModel.setOriginImage(base64Str)
        viewModel.handleIntent(intent)
    }

    private fun initProgressAnimator() {
        // Animates to 9900 over five seconds. After the division in onProgressUpdate the label
        // stops at 99% and never shows 100.
        progressAnimator = ObjectAnimator.ofInt(binding.pbLoading, "progress", 0, 9900).apply {
            addUpdateListener(::onProgressUpdate)
            duration = 5000L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    // Progress runs from 0 to 9900 and is shown as a percentage
    private fun onProgressUpdate(animator: ValueAnimator) {
        // Integer division drops the remainder. For example, 4950 shows 49% and 9899 shows 98%.
        val value = animator.animatedValue as Int / 100
        binding.tvLoadingProgress.text = "$value%"
    }

    private fun onLoadingChanged(loading: Boolean) {
        setLoading(loading)
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            binding.clLoading.visibility = View.VISIBLE
            // start() restarts from 0, so every new loading phase counts up again.
            progressAnimator?.start()
        } else if (!loading) {
            // cancel() leaves the bar at its current value, but the overlay is hidden right after.
            progressAnimator?.cancel()
            binding.clLoading.visibility = View.GONE
        }
    }

    private fun onMessage(msg: String) {
        msg.toast(this)
    }

    private fun showResultImage(resultBase64: String?) {
        // The bytes are decoded in memory and loaded by Glide as a bitmap into the display view.
        Glide.with(this)
            .asBitmap()
            .load(Base64.decode(resultBase64, Base64.NO_WRAP))
            .into(binding.ivExhibit)
    }


    private fun setupTypeList(list: List<DouDouTab3ItemType>) {
        binding.rvTypeList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // setupTypeList runs on every list emission. Without this count check, each run would
            // add another 4dp right gap.
            if (itemDecorationCount == 0) addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.right = 4.dp2px(context)
                }
            })
        }
        // Each emission builds a new adapter and binds it to the list, replacing the one stored in
        // typeAdapter.
        typeAdapter = DdxjTab1EditItemAdapter().apply {
            bindToRecyclerView(binding.rvTypeList)
            // Passes the adapter itself so onTypeItemClick can read items and set the selection on
            // it.
            setOnItemClickListener { baseQuickAdapter, view, position ->
                onTypeItemClick(this, baseQuickAdapter, view, position)
            }
            setNewData(list.toMutableList())
        }
    }

    private fun onTypeListChanged(list: List<DouDouTab3ItemType>) {
        setupTypeList(list)
    }

    private fun onSaveStateChanged(saveState: DouDouTab3ItemSaveState?) {
        // A null state shows no message.
        when (saveState) {
            DouDouTab3ItemSaveState.SUCCESS -> "保存完成! 请前往相册查看".toast(this)
            DouDouTab3ItemSaveState.FAILED -> "保存失败".toast(this)
            DouDouTab3ItemSaveState.SAVED -> "已保存过, 不需要重复保存~".toast(this)
            null -> {}
        }
    }

    private fun onSelectedIndexChanged(selectedIndex: Int) {
        // A negative index leaves the current highlight as it is.
        if (selectedIndex < 0) return
        typeAdapter?.setSelectedPosition(selectedIndex)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        // While a conversion is running, save only shows a toast and returns.
        if (viewModel.isConverting) {
            "正在转换中".toast(this)
            return
        }
        if (viewModel.isSaving) {
            "正在保存中".toast(this)
            viewModel.save()
        } else {
            "已保存过, 不需要重复保存~".toast(this)
        }
    }

    private fun onTypeItemClick(adapter: DdxjTab1EditItemAdapter, baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter.getItem(position)
        if (item != null) {
            // Tapping the already-selected type does nothing, so the view model is not asked to
            // select it again.
            if (viewModel.isSelected(item)) {
                return
            }
            viewModel.select(item)
        }
        // Reached after a new selection or when getItem returns null. Either way the highlight
        // moves to the tapped position.
        adapter.setSelectedPosition(position)
    }

}
