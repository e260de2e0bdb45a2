package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.quaronia.finevideo.R

/** Asks the user how they like the app: two answers, each handed to its listener with the tapped view. */
class AssessmentDialog(activity: Activity) : Dialog(activity) {

    var onRateListener: ((View) -> Unit)? = null

    var onFeedbackListener: ((View) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_assessment)
        findViewById<View>(R.id.tv_assessment_rate).setOnClickListener {
            dismiss()
            onRateListener?.invoke(it)
        }
        findViewById<View>(R.id.tv_assessment_feedback).setOnClickListener {
            dismiss()
            onFeedbackListener?.invoke(it)
        }
        findViewById<View>(R.id.iv_assessment_close).setOnClickListener { dismiss() }
    }
}
