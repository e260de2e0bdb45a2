package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quaronia.finevideo.R
import razerdp.basepopup.BasePopupWindow

/**
 * Asks whether to leave a making page. The positive button runs [doOnPositive] (which stops the
 * making) and closes the dialog; the negative one only closes it. [needReload] tells that the making
 * was started again from a draft.
 */
class ExitTemplateMakingDialog(
    context: Context,
    val needReload: Boolean = false,
    val doOnPositive: () -> Unit
) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.dialog_exit_template_making))
        setOutSideDismiss(false)
        setBackPressEnable(true)
        setPopupGravity(android.view.Gravity.CENTER)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<TextView>(R.id.tv_btn_negative).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_btn_positive).setOnClickListener {
            doOnPositive()
            dismiss()
        }
    }
}
