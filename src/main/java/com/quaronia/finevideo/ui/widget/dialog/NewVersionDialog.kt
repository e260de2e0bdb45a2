package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import razerdp.basepopup.BasePopupWindow

/**
 * Tells of a new app version with its name and size: "update" hands the update to the page, "cancel"
 * tells the page whether the update was a forced one (the pages then close the app).
 * Each page listens under its own names, so the dialog takes any of the three listeners.
 */
class NewVersionDialog private constructor(
    activity: Activity,
    private val config: CheckVersionResponse.Config,
    private val source: String,
    private val onUpdate: () -> Unit,
    private val onCancel: (forceUpdate: Boolean) -> Unit,
) : BasePopupWindow(activity) {

    /** The settings page's listener. */
    interface UpdateDialogListener {
        fun onUpdateDialogResult(agreeInstall: Boolean)

        fun installUpdate()
    }

    /** The new settings page's listener. */
    interface OnUpdateActionListener {
        fun onUpdateDialogAction(open: Boolean)

        fun startApkUpdate()
    }

    /** The VIP page's listener. */
    interface VipLauncher {
        fun checkAndInstallUpdate()

        fun onCancelUpdate(isForceUpdate: Boolean)
    }

    constructor(activity: Activity, config: CheckVersionResponse.Config, source: String, listener: UpdateDialogListener) :
        this(activity, config, source, { listener.installUpdate() }, { listener.onUpdateDialogResult(it) })

    constructor(activity: Activity, config: CheckVersionResponse.Config, source: String, listener: OnUpdateActionListener) :
        this(activity, config, source, { listener.startApkUpdate() }, { listener.onUpdateDialogAction(it) })

    constructor(activity: Activity, config: CheckVersionResponse.Config, source: String, listener: VipLauncher) :
        this(activity, config, source, { listener.checkAndInstallUpdate() }, { listener.onCancelUpdate(it) })

    init {
        setContentView(createPopupById(R.layout.dialog_new_version))
        val forceUpdate = config.forceUpdate == 1
        setOutSideDismiss(!forceUpdate)
        setBackPressEnable(!forceUpdate)
        findViewById<TextView>(R.id.tv_version_name).text = config.versionName.orEmpty()
        findViewById<TextView>(R.id.tv_version_size).text = config.size.orEmpty()
        findViewById<View>(R.id.tv_update).setOnClickListener { onUpdate() }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { onCancel(forceUpdate) }
    }
}
