package com.quaronia.finevideo.base

import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.ArrayRes
import androidx.appcompat.app.AlertDialog

/**
 * Base of the screens driven by presenters ([BasePresenter]); a [BaseActivity] whose views are set
 * up in [initView] or, by default from there, [initViews], and whose back goes on through
 * [handleBack] -> [closePage] before the result is set and the page finishes.
 */
abstract class BaseMvpActivity : BaseActivity() {

    /** Attaches [presenter] to [view]; it detaches itself when the page is destroyed. */
    fun <V> attachPresenter(view: V, presenter: BasePresenter<V>) {
        presenter.attachView(view)
    }

    fun <V> bindPresenter(view: V, presenter: BasePresenter<V>) = attachPresenter(view, presenter)

    override fun initView(savedInstanceState: Bundle?) {
        initViews(savedInstanceState)
    }

    open fun initViews(savedInstanceState: Bundle?) {}

    /** Loads again after a failed request; screens that offer a retry override it. */
    open fun onRetry() {}

    // region back
    override fun onBackClick() {
        handleBack()
    }

    open fun handleBack() {
        closePage()
    }

    open fun closePage() {
        finishWithResult()
    }
    // endregion

    // region names the page is tracked under (the analytics SDK is not served: nothing reads them here)
    open fun getSensorsEventId(): String? = null

    open fun getSensorsTitle(): String? = null

    open fun getSensorExtra(): String? = null

    open fun getSensorRefererName(): String? = null

    open fun getSensorPageUrl(): String? = null
    // endregion

    // region dialogs
    /** A dialog with [title], [message], a positive and a negative button. */
    fun showAlertDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        if (isFinishing || isDestroyed) return
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText ?: getString(android.R.string.ok), positiveListener)
            .setNegativeButton(negativeText ?: getString(android.R.string.cancel), negativeListener)
            .show()
    }

    /** A list of the strings in [items]; a tap reports the item's index and closes the dialog. */
    fun showListDialog(@ArrayRes items: Int, listener: DialogInterface.OnClickListener?) {
        if (isFinishing || isDestroyed) return
        AlertDialog.Builder(this).setItems(items, listener).show()
    }

    fun showItemsDialog(@ArrayRes items: Int, listener: DialogInterface.OnClickListener?) = showListDialog(items, listener)
    // endregion
}
