/*
 * Feedback screen where the user picks one category, writes text, gives a contact and attaches up
 * to four compressed pictures, then sends them through the presenter. initView wires everything
 * and starts loadFeedbackTypes, whose result fills the type grid; tapping a type goes to
 * onItemChildClick. The text watchers and type selection keep three flags that updateCommitButton
 * turns into the button background, while the submit click checks the fields again on its own.
 * Pictures flow selectPhoto → permission grant → EasyPhoto album → ImageCompressor →
 * CompressCallback → imageList. A result with code 0 closes the screen, and onDestroy disposes the
 * pending type request.
 */
package com.quaronia.finevideo.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.common.MediaGridInset
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.DictResponse
import com.quaronia.finevideo.http.bean.FeedbackRequest
import com.quaronia.finevideo.http.bean.FeedbackRequestList
import com.quaronia.finevideo.http.bean.FeedbackType
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.ImgFileBeanResponse
import com.quaronia.finevideo.mvp.presenter.PersonEdPresenter
import com.quaronia.finevideo.ui.adapter.FeedBackTypeAdapter
import com.quaronia.finevideo.utils.EasyPhoto
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.android.synthetic.main.activity_feedback.*
import org.json.JSONObject
import top.zibin.luban.OnCompressListener
import unnamed.ActivityResultHelper
import unnamed.ApiConfig
import unnamed.DensityUtil
import unnamed.GlideImageLoader
import unnamed.HttpCallback
import unnamed.ImageCompressor
import unnamed.PermissionHelper
import unnamed.PreferenceStore
import unnamed.StringDecoder
import unnamed.UserSessionManager

class FeedbackActivity : BaseActivity(), PermissionHelper.PermissionListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These three flags only drive the submit button's look; the click handler never reads them.
     */
    private var typeSelected = false
    private var contentFilled = false
    private var contactFilled = false

    private var requestDisposable: Disposable? = null
    private var typeList: ArrayList<FeedbackType>? = null
    private var typeAdapter: FeedBackTypeAdapter? = null
    val personEdPresenter by lazy { PersonEdPresenter() }
    /**
     * Created lazily on first selectPhoto; every file the album returns is compressed, and the
     * result arrives in CompressCallback.onSuccess.
     */
    val photo by lazy {
        EasyPhoto().setFileCallback {
            ImageCompressor.compress(this@FeedbackActivity, it.absolutePath, CompressCallback())
        }
    }

    private var selectedType: FeedbackType? = null
    private lateinit var imageAdapter: BaseQuickAdapter<ImgFileBeanResponse, BaseViewHolder>
    /**
     * Starts with one itemType 2 entry, the "add picture" tile; real pictures are itemType 1 and
     * are inserted at index 0, so the add tile always stays last.
     */
    private val imageList = arrayListOf(ImgFileBeanResponse(2))

    override fun getLayoutId() = R.layout.activity_feedback

    override fun getEventId() = getString(R.string.sensor_event_id_feedback)

    override fun getEventTitle() = getString(R.string.sensor_title_feedback)

    override fun getPageName() = StringDecoder.decode("", "")

    override fun onHttpResult(identifier: String, result: IHttpResult<*>) {
        // Any non-zero code is ignored here: the screen stays open with the user's input intact.
        if (result.code == 0) {
            // 意见反馈提交成功
            showToast(StringDecoder.decode("", ""))
            finish()
        }
    }

    /**
     * Runs before the contact TextWatcher is attached, so setText does not reach the watcher and
     * contactFilled must be set by hand here.
     */
    fun fillContactFromLogin() {
        val userInfo: LoginResponse? = UserSessionManager.getLoginResponse()
        if (userInfo?.phone != null) {
            findViewById<EditText>(R.id.ed_feedback_contact).setText(userInfo.phone)
            contactFilled = true
        }
    }

    fun initTypeList() {
        typeList = arrayListOf()
        typeAdapter = FeedBackTypeAdapter(typeList)
        // Three columns of type chips; the decoration adds dist_6 spacing between cells.
        rv_type.layoutManager = GridLayoutManager(this, 3)
        rv_type.addItemDecoration(
            MediaGridInset(3,
                resources.getDimensionPixelSize(R.dimen.dist_6),
                false))
        rv_type.adapter = typeAdapter
        typeAdapter?.setOnItemChildClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        personEdPresenter.attachView(this)
        setTitleText(StringDecoder.decode("", ""))
        initTypeList()

        // 填充联系方式
        fillContactFromLogin()

        // The adapter is built over imageList itself, so later inserts into imageList followed by
        // setNewData show up in the grid.
        imageAdapter = object : BaseQuickAdapter<ImgFileBeanResponse, BaseViewHolder>(R.layout.item_feedback_img, imageList) {
            override fun convert(helper: BaseViewHolder, item: ImgFileBeanResponse?) {
                helper.addOnClickListener(R.id.iv_img)
                helper.addOnClickListener(R.id.iv_delete)
                val ivImg = helper.getView<ImageView>(R.id.iv_img)
                if (item?.itemType == 2) {
                    // In this adapter library setGone(id, true) means visible, so the add tile
                    // shows only while the list holds fewer than 5 entries. Example: 3 pictures
                    // plus the tile = 4 → shown; 4 pictures plus the tile = 5 → hidden, which caps
                    // attachments at four.
                    helper.setGone(R.id.iv_img, data.size < 5)
                    helper.setGone(R.id.iv_delete, false)
                    ivImg.setImageResource(R.mipmap.ic_feedback_img_add)
                } else {
                    helper.setGone(R.id.iv_delete, true)
                    ivImg.visibility = View.VISIBLE
                    // Non-add items are assumed to carry a file; the !! throws if an itemType 1
                    // entry has none.
                    GlideImageLoader.loadRoundedWithListener(
                        this@FeedbackActivity, item?.file!!.absolutePath, ivImg, DensityUtil.dp2px(6F), 0, listener = null)
                }
            }
        }.also {
            it.setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position)
                if (item != null) {
                    // The add tile opens the picker; tapping a picture removes it, and also covers
                    // taps on the delete icon, since both child views are registered.
                    if ((item as ImgFileBeanResponse).itemType == 2) {
                        // 图片选择
                        selectPhoto()
                    } else {
                        // 图片删除
                        adapter.remove(position)
                    }
                }
            }
        }

        // 意见反馈内容
        et_feedback_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.tv_feedback_textcount).text =
                    "${et_feedback_content.text.length}${StringDecoder.decode("", "")}"
                // The flag comes from the counter label (length plus a suffix), not from the edit
                // field itself.
                contentFilled = findViewById<TextView>(R.id.tv_feedback_textcount).text.isNotEmpty()
                updateCommitButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // 联系方式
        ed_feedback_contact.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                contactFilled = ed_feedback_contact.text.isNotEmpty()
                updateCommitButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Four pictures per row; binding the adapter to the RecyclerView here also sets it as that
        // view's adapter.
        imageAdapter.bindToRecyclerView(rv_feedback_img.apply {
            layoutManager = GridLayoutManager(this@FeedbackActivity, 4)
        })
        // 提交按钮
        btn_feedback_commit.setOnClickListener {
            // Validation order is type, then content, then contact; only the first missing item is
            // reported.
            if (selectedType == null) {
                showToast(StringDecoder.decode("", ""))
                return@setOnClickListener
            }
            if (et_feedback_content.text.isEmpty()) {
                showToast(StringDecoder.decode("", ""))
                return@setOnClickListener
            }
            if (ed_feedback_contact.text.isEmpty()) {
                showToast(StringDecoder.decode("", ""))
                return@setOnClickListener
            }
            // Only itemType 1 entries are real pictures; the add tile is skipped, so files may be
            // empty when nothing is attached.
            val files = mutableListOf<String>()
            imageAdapter.let { adapter ->
                repeat(adapter.data.size) {
                    (adapter.getItem(it) as? ImgFileBeanResponse)?.let { imgFileBeanResponse ->
                        if (imgFileBeanResponse.itemType == 1) {
                            files.add(imgFileBeanResponse.file.absolutePath)
                        }
                    }
                }
            }

            // selectedType is non-null here because of the first check above.
            personEdPresenter.submitFeedback(
                FeedbackRequest(
                    selectedType!!.code,
                    et_feedback_content.text.toString(),
                    files.toTypedArray(),
                    ed_feedback_contact.text.toString()))
        }

        loadFeedbackTypes()
    }

    inner class CompressCallback : OnCompressListener {
        override fun onStart() {
        }

        override fun onSuccess(file: File) {
            // Inserting at index 0 keeps the add tile at the end; setNewData then redraws the grid
            // and re-evaluates whether the tile is hidden.
            imageList.add(0, ImgFileBeanResponse(file, 1))
            //更新图片添加预览
            imageAdapter.setNewData(imageList)
        }

        /**
         * A failed compression is dropped silently; no picture is added and nothing is shown.
         */
        override fun onError(e: Throwable) {
        }
    }


    /**
     * 选择图片
     */
    fun selectPhoto() {
        // Opens the album only after the listed permissions are granted; a refusal does nothing.
        requestPermissions(
            listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            ),
            StringDecoder.decode("", ""), { photo.openAlbum(this@FeedbackActivity) },
            { },
            true
        )
    }

    fun updateCommitButton() {
        printLog(StringDecoder.decode("", "") + typeSelected
                + StringDecoder.decode("", "") + contentFilled
                + StringDecoder.decode("", "") + contactFilled)
        btn_feedback_commit.let { button ->
            if (typeSelected && contentFilled && contactFilled) {
                button.setBackgroundResource(R.mipmap.bg_common_btn_pressed)
            } else {
                button.setBackgroundResource(R.mipmap.bg_feedback_normal)
            }
        }
    }

    override fun onHttpError(permission: String) {
    }

    /**
     * 选择意见反馈类别
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only the type grid registers this activity as its child-click listener, so the item is
        // always a FeedbackType.
        val selected = adapter?.getItem(position) as FeedbackType
        selected.isSelect = true
        typeSelected = true
        // 更新选择
        typeList?.let { list ->
            list.forEach {
                // Clearing every other entry keeps single selection: exactly one type has isSelect
                // true after a tap.
                if (it != selected) {
                    it.isSelect = false
                }
            }
        }
        selectedType = selected
        // The whole grid is redrawn so that the previously selected chip loses its highlight too.
        adapter?.notifyDataSetChanged()
        // 需要更新提交按钮状态
        updateCommitButton()
    }

    override fun onHttpResponse(url: String, response: String, responseObj: HttpResult<*>) {
        // Only the config URL is handled; other responses arriving here are ignored.
        if (url == ApiConfig.getConfigUrl()) {
            val config = responseObj.data as GetConfigResponse
            if (isValid(config.value) && response == StringDecoder.decode("", "")) {
                try {
                    // Six string values are copied from the config JSON into preferences, then the
                    // app reloads its config; optString yields an empty string for a missing key,
                    // and a malformed JSON string is swallowed by the catch below, leaving stored
                    // values untouched.
                    val data = JSONObject(config.value)
                    PreferenceStore.putString(StringDecoder.decode("", ""),
                        data.optString(StringDecoder.decode("", "")))
                    PreferenceStore.putString(StringDecoder.decode("", ""),
                        data.optString(StringDecoder.decode("", "")))
                    PreferenceStore.putString(StringDecoder.decode("", ""),
                        data.optString(StringDecoder.decode("", "")))
                    PreferenceStore.putString(StringDecoder.decode("", ""),
                        data.optString(StringDecoder.decode("", "")))
                    PreferenceStore.putString(StringDecoder.decode("", ""),
                        data.optString(StringDecoder.decode("", "")))
                    PreferenceStore.putString(StringDecoder.decode("", ""),
                        data.optString(StringDecoder.decode("", "")))
                    AppContext.getInstance().reloadConfig()
                } catch (e: Exception) {

                }
            }
        }
    }

    fun loadFeedbackTypes() {
        // The disposable is kept so that onDestroy can cancel the request if the screen closes
        // first.
        requestDisposable = RetrofitHelper.request(StringDecoder.decode("", ""),
            FeedbackRequestList(),
            object : HttpCallback<HttpResult<DictResponse>>() {
                override fun onSuccess(responseBean: HttpResult<DictResponse>) {
                    if (responseBean.data != null) {
                        responseBean.data?.dictList?.forEach {
                            // Entries are appended to the same list the adapter holds; a null
                            // dictList adds nothing but still refreshes the grid.
                            typeList?.add(FeedbackType(it.code, it.value))
                        }
                        typeAdapter?.setNewData(typeList)
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the helper so that the album picker launched by EasyPhoto can
        // receive its result.
        ActivityResultHelper.handle(this, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops the type callback from touching the adapter after
        // the screen is gone.
        if (requestDisposable != null && !requestDisposable!!.isDisposed) {
            requestDisposable!!.dispose()
        }
        super.onDestroy()
    }
}
