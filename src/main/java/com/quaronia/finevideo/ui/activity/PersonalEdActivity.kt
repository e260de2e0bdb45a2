/*
 * Lets the user edit their profile (avatar, nickname, gender, address and description) and submit
 * it through PersonEdPresenter. On start it reads the cached login response and either asks the
 * presenter for fresh details when online or fills the views from the cache. Results arrive in
 * onRequestResult, which either fills the form or, after a successful update, posts an event and
 * closes. Camera photos come back under request 1001 and are cropped (1002) before upload. Album
 * picks through EasyPhoto are compressed and uploaded from its file callback, and the URL from the
 * background OSS upload goes into avatarUrl for the next update. A shared edited flag is set by
 * every change and cleared after filling or saving; it gates the save button and the
 * unsaved-changes dialog on close or back. Companion functions act as dialog callbacks and write
 * straight into the activity's private fields.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider

import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UpdateUserRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.mvp.model.CityModel
import com.quaronia.finevideo.mvp.model.DistrictModel
import com.quaronia.finevideo.mvp.model.ProvinceModel
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.presenter.PersonEdPresenter
import com.quaronia.finevideo.utils.DialogUtils
import com.quaronia.finevideo.utils.EasyPhoto
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.io.File

import org.json.JSONObject

import top.zibin.luban.OnCompressListener

import unnamed.AddressPicker
import unnamed.ApiConfig
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.GlideImageLoader
import unnamed.ImageCompressor
import unnamed.KeyboardHelper
import unnamed.NetworkUtils
import unnamed.PermissionHelper.PermissionListener
import unnamed.PermissionManager
import unnamed.PreferenceStore
import unnamed.StringDecoder
import unnamed.UserSessionManager

class PersonalEdActivity : BaseMvpActivity(), View.OnClickListener, PermissionListener {
    /**
     * Created lazily and attached to this view in initViews, before any request is sent.
     */
    private val presenter by lazy { PersonEdPresenter() }
    /**
     * Starts as the cached login response and is replaced by the detail response when one arrives.
     */
    private var userInfo: LoginResponse? = null
    /**
     * The image currently in the avatar flow. It is set before the camera starts so that the 1001
     * result can find the file the camera wrote to. It is replaced by the compressed file on the
     * album path.
     */
    private var pickedFile: File? = null
    /**
     * Stays null until an upload succeeds, so a save without a new avatar sends null here.
     */
    private var avatarUrl: String? = null
    /**
     * True once any field changes. It is cleared after filling from server data, after a
     * successful save and on confirmed exit.
     */
    private var edited = false
    /**
     * Dispatches on the action string. One branch casts to HttpResult and fills the form only when
     * the data is not null. The other treats code 0 as success, posts event 10002, clears the
     * edited flag and closes the screen; any other code leaves the screen open with nothing shown.
     */
    override fun onRequestResult(action: String, result: IHttpResult<*>) {
        when (action) {
            StringDecoder.decode("", "") -> {
                val data = (result as HttpResult<*>).data as LoginResponse?
                userInfo = data
                if (data != null) {
                    fillUserInfo(data)
                }
            }
            StringDecoder.decode("", "") -> {
                if (result.code == 0) {
                    showToast(StringDecoder.decode("", ""))
                    EventBus2.getDefault().post(EventMessage<Any>(10002))
                    edited = false
                    finish()
                }
            }
        }
    }

    //裁剪
    private fun startCrop(file: File) {
        // When buildCropIntent yields null, no crop is launched; otherwise the crop result returns
        // under request code 1002.
        val cropIntent = buildCropIntent(file) ?: return
        startActivityForResult(cropIntent, 1002)
    }

    /**
     * Uses the app-specific external files directory, which can be null when external storage is
     * unavailable; callers then skip the camera. The result of mkdirs is not checked.
     */
    private fun getPhotoDir(): File? {
        val base = AppContext.getInstance()
            .getExternalFilesDir(StringDecoder.decode("", ""))
            ?: return null
        if (!base.exists()) {
            base.mkdirs()
        }
        return base
    }

    private fun createPhotoFile(): File? {
        val dir = getPhotoDir() ?: return null
        // The name is a decoded prefix, then the current milliseconds, then a decoded suffix. At
        // millis 123456 the middle part is "123456", so each capture gets a new name unless two
        // fall in the same millisecond.
        return File(dir, StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", ""))
    }

    /**
     * The album callback compresses the chosen image first. Only an existing compressed file
     * becomes pickedFile and is uploaded. onStart and onError do nothing, so a failed compression
     * leaves the avatar unchanged without telling the user.
     */
    private val easyPhoto by lazy {
        EasyPhoto().setFileCallback { file ->
            ImageCompressor.compress(this@PersonalEdActivity, file.absolutePath, object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(file: File?) {
                    if (file != null && file.exists()) {
                        pickedFile = file
                        uploadAvatar()
                    }
                }

                override fun onError(e: Throwable?) {}
            })
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<LinearLayout>(R.id.ll_mine_nike).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_mine_sex).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_mine_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_mine_head).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_mine_address).setOnClickListener(this)
        findViewById<TextView>(R.id.iv_mine_ok).setOnClickListener(this)
        presenter.attachView(this) // 绑定 Presenter 和 View
        // The config result comes back asynchronously in onConfigResult, which stores the upload
        // settings that uploadAvatar later reads.
        getConfigByKey(StringDecoder.decode("", ""))
        findViewById<EditText>(R.id.et_mine_des).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length followed by a decoded suffix; a 12-character
                // description shows "12" plus that suffix. setText in fillUserInfo also fires this
                // watcher.
                findViewById<TextView>(R.id.tv_mine_number).text =
                    "${findViewById<EditText>(R.id.et_mine_des).text.length}${StringDecoder.decode("", "")}"
                edited = true
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // With no cached login response nothing is requested, and the views keep their layout
        // defaults.
        val session = UserSessionManager
        val userInfo1 = session.getLoginResponse()
        userInfo1?.let { u ->
            userInfo = u
            // When online, the form is filled only once the detail response arrives in
            // onRequestResult; offline, it is filled from the cache at once.
            if (NetworkUtils.checker.isConnected(AppContext.getInstance())) {
                presenter.getUserDetail(UserDeRequest(session.getUserId()))
            } else {
                fillUserInfo(u)
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.iv_mine_close -> {
                    // With unsaved edits a confirm dialog opens instead of closing. The click is
                    // tracked here because the early return skips the tracking call at the end.
                    if (checkUnsavedChanges()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    finish()
                }
                R.id.iv_mine_head -> {
                    showAvatarPicker(v)
                }
                R.id.iv_mine_ok -> {
                    if (edited) {
                        // Gender code 0 stays when the label matches neither decoded text; the
                        // first match gives 1 and the second gives 2, the same codes fillUserInfo
                        // maps back to labels.
                        var sex = 0
                        val sexText = findViewById<TextView>(R.id.tv_mine_sex).text.toString()
                        if (sexText == StringDecoder.decode("", "")) {
                            sex = 1
                        } else if (sexText == StringDecoder.decode("", "")) {
                            sex = 2
                        }
                        // province, city and district are set only by the address picker, not from
                        // the loaded profile, so they are null here unless an address was picked
                        // in this session.
                        presenter.updateUser(
                            UpdateUserRequest(
                                avatarUrl,
                                sex,
                                findViewById<TextView>(R.id.tv_mine_nike).text.toString(),
                                province,
                                city,
                                district,
                                findViewById<EditText>(R.id.et_mine_des).text.toString()
                            )
                        )
                    } else {
                        showToast(StringDecoder.decode("", ""))
                    }
                }
                R.id.ll_mine_nike -> {
                    val nikeStr = findViewById<TextView>(R.id.tv_mine_nike).text.toString()
                    DialogUtils.showInput(
                        v.context,
                        nikeStr,
                        object : DialogUtils.InputCallback {
                            override fun onConfirm(input: String?): Boolean {
                                // Rejects empty input with a toast. Any input of more than 10
                                // characters is also rejected, so 10 characters pass and 11 do
                                // not.
                                if (isTextEmpty(input)) {
                                    showToast(getString(R.string.toast_nickname_can_not_null))
                                    return false
                                }
                                if (input!!.length > 10) {
                                    showToast(getString(R.string.toast_nickname_can_not_more_than8))
                                    return false
                                } else {
                                    findViewById<TextView>(R.id.tv_mine_nike).text = input
                                    edited = true
                                    return true
                                }
                            }

                            override fun onDismiss() {
                            }
                        })

                }
                R.id.ll_mine_sex -> {
                    // The chosen index from R.array.gender goes to onSexChosen, which maps indexes
                    // 0 and 1 to labels.
                    showItemsDialog(R.array.gender) { dialog, which ->
                        onSexChosen(this, dialog, which)
                    }
                }
                R.id.tv_mine_address -> {
                    // The picker hands back model objects; onAddressChosen copies their names into
                    // the fields used by the update request.
                    val picker =
                        AddressPicker(this) { province, city, district ->
                            onAddressChosen(this, province, city, district)
                        }
                    picker.show()
                }
            }
        }
        // Reached by every branch except the early return on close with unsaved edits.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private var province: String? = null
    private var city: String? = null
    private var district: String? = null
    /**
     * Cached by fillUserInfo so that a later avatar reload after upload keeps the same tinting.
     */
    private var isVip: Boolean = false
    /**
     * Written by showPhotoSelector and read inside its dialog callback to choose between camera
     * and album.
     */
    private var clickedView: View? = null


    /**
     * Ignores results for any other API. A null payload throws outside the try block, and an empty
     * config value ends processing.
     */
    override fun onConfigResult(k: String, t: String, res: HttpResult<*>) {
        if (k != ApiConfig.getConfigApi()) return
        val r = res.data ?: throw NullPointerException(StringDecoder.decode("", ""))
        val r1 = r as GetConfigResponse

        if (!isTextNotEmpty(r1.value)) {
            return
        }
        // For the matching type the value is parsed as JSON, and six of its entries are copied
        // into PreferenceStore; optString yields an empty string for a missing key. initOss runs
        // only after all six writes. A parse error is swallowed, and OSS is then not
        // re-initialised.
        if (t == StringDecoder.decode("", "")) {
            try {
                val js = JSONObject(r1.value)
                val s = StringDecoder.decode("", "")
                val string = js.optString(StringDecoder.decode("", ""))
                PreferenceStore.putString(s, string)
                val s1 = StringDecoder.decode("", "")
                val string1 = js.optString(StringDecoder.decode("", ""))
                PreferenceStore.putString(s1, string1)
                val s2 = StringDecoder.decode("", "")
                val string2 = js.optString(StringDecoder.decode("", ""))
                PreferenceStore.putString(s2, string2)
                val s3 = StringDecoder.decode("", "")
                val string3 = js.optString(StringDecoder.decode("", ""))
                PreferenceStore.putString(s3, string3)
                val s4 = StringDecoder.decode("", "")
                val string4 = js.optString(StringDecoder.decode("", ""))
                PreferenceStore.putString(s4, string4)
                val s5 = StringDecoder.decode("", "")
                val string5 = js.optString(StringDecoder.decode("", ""))
                PreferenceStore.putString(s5, string5)
                AppContext.getInstance().initOss()
            } catch (e: Exception) {
            }
        }
    }

    private fun fillUserInfo(loginResponse: LoginResponse) {
        // Computed before the avatar load because the loader takes it as an argument.
        isVip = isVip(loginResponse)
        if (isTextNotEmpty(loginResponse.avatarUrl) == true) {
            GlideImageLoader.loadTintedAvatar(
                this, loginResponse.avatarUrl, findViewById(R.id.iv_mine_head), true, isVip
            )
        } else {
            findViewById<ImageView>(R.id.iv_mine_head).setImageResource(
                R.mipmap.ic_empty_head
            )
        }
        // Empty server values leave whatever text the view already shows.
        if (isTextEmpty(loginResponse.nickname) == false) {
            findViewById<TextView>(R.id.tv_mine_nike).text = loginResponse.nickname
        }
        // Codes 1 and 2 get their own labels; 0 or any other value falls to the third label.
        val sex = when (loginResponse.gender) {
            1 -> StringDecoder.decode("", "")
            2 -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
        findViewById<TextView>(R.id.tv_mine_sex).text = sex
        // Shown only when both parts are non-empty and joined without a separator, so province "A"
        // and city "B" show "AB".
        if (isTextEmpty(loginResponse.province) == false && isTextEmpty(loginResponse.city) == false) {
            findViewById<TextView>(R.id.tv_mine_address).text =
                "${loginResponse.province}${loginResponse.city}"
        }
        if (isTextEmpty(loginResponse.describe) == false) {
            findViewById<EditText>(R.id.et_mine_des).setText(loginResponse.describe)
        }
        // Must come after setText on the description, because that call fires the text watcher,
        // which sets edited to true.
        edited = false
    }

// --------------------------- Upload logic -----------------------------

    private fun uploadAvatar() {
        // The bucket name comes from the preferences filled by onConfigResult. pickedFile is
        // asserted non-null, and both callers check it before calling.
        val bucket = PreferenceStore.getString(StringDecoder.decode("", ""))
        uploadToOss(bucket, FileUtils.getFileName(pickedFile!!), pickedFile!!.absolutePath)
    }

    private fun uploadToOss(
        bucketName: String, displayName: String, filePath: String
    ) {
        val prefix = PreferenceStore.getString(StringDecoder.decode("", ""))
        // The object key is a decoded prefix, the current milliseconds, a dot and the file's
        // extension. A "photo.jpg" uploaded at millis 5000 becomes the prefix followed by
        // "5000.jpg".
        val objectKey = StringDecoder.decode(
            "",
            ""
        ) + System.currentTimeMillis() + "." + FileUtils.getFileExtension(filePath)
        val request = PutObjectRequest(bucketName, objectKey, filePath)
        val metadata = ObjectMetadata().apply {
            setHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            setHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        request.metadata = metadata
        // putObject blocks, so it runs on a new thread. When getOss returns null, nothing is
        // uploaded and nothing changes on screen. Exceptions are only printed, and the user sees
        // no message.
        Thread {
            try {
                if (AppContext.getInstance().getOss()?.putObject(request) != null) {
                    // The URL is a decoded scheme, the bucket, a dot, the stored prefix, a slash
                    // and the key. Bucket "b", prefix "p" and key "k.jpg" give the scheme followed
                    // by "b.p/k.jpg".
                    val url = "${StringDecoder.decode("", "")}$bucketName.$prefix/$objectKey"

                    // 上传成功
                    runOnUiThread {
                        // View and field updates are posted to the UI thread because this callback
                        // runs on the upload thread. Setting edited lets the save button send the
                        // new URL.
                        avatarUrl = url
                        edited = true
                        GlideImageLoader.loadTintedAvatar(
                            this, url, findViewById(R.id.iv_mine_head), true, isVip
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    override fun handleBack() {
        // Back is consumed while the unsaved-changes dialog is showing.
        if (checkUnsavedChanges()) return
        super.handleBack()
    }

    /**
     * Returns true only when it has shown the confirm dialog, telling the caller not to close. The
     * positive action goes to onExitConfirmed, and the negative action has no callback.
     */
    private fun checkUnsavedChanges(): Boolean {
        if (edited) {
            showConfirmDialog(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                { dialog, which ->
                    onExitConfirmed(this, dialog, which)
                },
                StringDecoder.decode("", ""),
                null
            )
            return true
        }
        return false
    }

    override fun getLayoutId() = R.layout.activity_person_info

    override fun getSensorEventId(): String = getString(R.string.sensor_event_id_edit_info)
    override fun getSensorTitle(): String = getString(R.string.sensor_title_edit_info)
    override fun getSensorPageUrl(): String? = null
    private fun isVip(loginResponse: LoginResponse?): Boolean {
        // Requires a positive vip value and a non-empty expiry text; the expiry is not compared to
        // the current time.
        return loginResponse != null && loginResponse.vip > 0 && isTextNotEmpty(loginResponse.vipExpireTime)
    }

    private fun launchCamera(photoFile: File) {
        // The photo URI is passed as an extra so the camera writes into the prepared file, and the
        // result returns under request code 1001.
        val intent = Intent(StringDecoder.decode("", ""))
        val photoUri = getPhotoUri(photoFile)
        intent.putExtra(StringDecoder.decode("", ""), photoUri)
        startActivityForResult(intent, 1001)
    }

    private fun openAlbum() {
        val intent = Intent(StringDecoder.decode("", ""), MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode("", ""))
        // Results for request code 1000 are handled in onActivityResult by converting the URI to a
        // file and cropping it.
        startActivityForResult(intent, 1000)
    }

    private fun getPhotoUri(photoFile: File): Uri {
        // From Android N, a FileProvider content URI is used, whose authority is the package name
        // plus a decoded suffix. That authority must match a provider declared for the app. Older
        // versions use a plain file URI.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                AppContext.getInstance(),
                AppContext.getInstance().packageName + StringDecoder.decode("", ""),
                photoFile
            )
        } else {
            Uri.fromFile(photoFile)
        }
    }

    /**
     * The read and write grants from Android N let the cropping app open the content URI. The
     * source URI is also sent as an extra, and the 1002 handler reads pickedFile instead of the
     * returned data.
     */
    private fun buildCropIntent(source: File): Intent? {
        val sourceUri = getFileUri(source) ?: return null
        return Intent(StringDecoder.decode("", "")).apply {
            setDataAndType(sourceUri, StringDecoder.decode("", ""))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            putExtra(StringDecoder.decode("", ""), sourceUri)
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), true)
            putExtra(StringDecoder.decode("", ""), 1)
            putExtra(StringDecoder.decode("", ""), 1)
            putExtra(StringDecoder.decode("", ""), false)
            putExtra(StringDecoder.decode("", ""), Bitmap.CompressFormat.JPEG.toString())
        }
    }

    private fun getFileUri(file: File): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                AppContext.getInstance(),
                AppContext.getInstance().packageName + StringDecoder.decode("", ""),
                file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    private fun showAvatarPicker(anchor: View) {
        // The selector opens only through the permission manager's callback, which passes the view
        // on to showPhotoSelector.
        PermissionManager.getInstance().requestPermission(this, anchor) { view ->
            showPhotoSelector(this, view)
        }
    }

    override fun onActivityResult(reqCode: Int, resCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resCode, data)
        when (reqCode) {
            // 拍照返回
            1001 -> {
                // Relies on the file existing, not on the result code, to decide whether a capture
                // happened.
                val f = pickedFile
                if (f != null && f.exists()) startCrop(f!!)
            }
            // 相册返回
            1000 -> if (resCode == Activity.RESULT_OK && data?.data != null) {
                // The conversion can return null, and that case is skipped without a message.
                val file = UriUtils.uri2File(data.data!!)
                if (file != null && file.exists()) {
                    pickedFile = file
                    startCrop(file)
                }
            }
            // 裁剪返回
            1002 -> if (resCode == Activity.RESULT_OK && data != null) {
                val f = pickedFile
                // Uploads the same pickedFile that was sent to the crop, and only when it still
                // exists.
                if (f != null && f.exists()) uploadAvatar()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard from the focused view whenever the screen leaves the foreground.
        KeyboardHelper.hideKeyboard(this, currentFocus)
    }

    companion object {
        /**
         * 显示拍照/相册选择弹窗，并根据所点击的视图启动拍照或打开相册。
         */
        @SensorsDataInstrumented
        fun showPhotoSelector(act: PersonalEdActivity, t: View) {
            // Dismisses the permission UI before showing the bottom dialog, and stores the view
            // whose id the dialog callback checks.
            PermissionManager.getInstance().dismiss()
            act.clickedView = t
            val btns = listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            act.showBottomSelectDialog(
                btns,
                StringDecoder.decode("", ""),
                {
                    when (act.clickedView?.id) {
                        R.id.tv_take_photo -> {
                            // When no photo directory is available, createPhotoFile returns null,
                            // and the camera does not start.
                            act.createPhotoFile()?.let { f ->
                                act.pickedFile = f
                                act.launchCamera(f)
                            }
                        }

                        R.id.tv_select_album -> {
                            act.easyPhoto.openAlbum(act)
                        }
                    }
                },
                { _: List<String> -> },
                true
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(t)

        }

        @SensorsDataInstrumented
        fun onSexChosen(act: PersonalEdActivity, dialog: DialogInterface?, which: Int) {
            // Sets the fallback label first; index 0 or 1 then replaces it, and any other index
            // keeps the fallback.
            act.findViewById<TextView>(R.id.tv_mine_sex).text = StringDecoder.decode("", "")
            if (which == 0) {
                act.findViewById<TextView>(R.id.tv_mine_sex).text =
                    StringDecoder.decode("", "")
            }
            if (which == 1) {
                act.findViewById<TextView>(R.id.tv_mine_sex).text =
                    StringDecoder.decode("", "")
            }
            act.edited = true
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }

        @SensorsDataInstrumented
        fun onExitConfirmed(act: PersonalEdActivity, dialog: DialogInterface?, which: Int) {
            // Cleared before finishing so that the screen closes without the unsaved-changes
            // check.
            act.edited = false
            act.finish()
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }

        /**
         * 地址选择回调，更新UI和内部状态
         *
         * @param act 当前 Activity 实例
         * @param province 所选省份
         * @param city 所选城市
         * @param district 所选区县，可为空
         */
        fun onAddressChosen(
            act: PersonalEdActivity,
            province: ProvinceModel,
            city: CityModel,
            district: DistrictModel?,
        ) {
            // Province and city are always replaced, but district is replaced only when one was
            // picked, so an earlier district stays when the new pick has none.
            act.province = province.name
            act.city = city.name
            if (district != null) {
                act.district = district.name
            }
            // Both names must be non-null for the label to change; they are joined without a
            // separator.
            if (province.name != null && city.name != null) {
                act.findViewById<TextView>(R.id.tv_mine_address).text =
                    "${province.name}${city.name}"
            }
            act.edited = true
        }
    }
}
