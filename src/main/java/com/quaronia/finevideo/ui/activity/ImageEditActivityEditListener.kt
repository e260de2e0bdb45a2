/*
 * Listens to edit events from the permission dialog and applies them to the view that opened it.
 * Most handlers act only when that view is an ImageEditView. They bump the activity's
 * materialUpdateCount, pass the action to the view, then report an analytics event built from the
 * activity's video detail, launch intent and source mode. The shared IntRef holds the last
 * reported progress, so progress reaches the view as deltas. Its starting value is treated as the
 * progress the view already shows.
 */
package com.quaronia.finevideo.ui.activity

import android.view.View
import com.quaronia.finevideo.ui.widget.ImageEditView
import kotlin.jvm.internal.Ref
import unnamed.PermissionManager
import unnamed.SensorsEventReporter
import unnamed.StringCipher

class ImageEditActivityEditListener(
    private val view: View,
    private val activity: ImageEditActivity,
    private val ref: Ref.IntRef
) : PermissionManager.EditListener {
    /**
     * Does nothing at all when the view is not an ImageEditView.
     */
    override fun onSelectionCleared() {
        if (view is ImageEditView) {
            activity.materialUpdateCount++
            view.clearSelection()
            // When no video detail is loaded, the id and name are sent as null and the lock type
            // falls back to 0.
            SensorsEventReporter.trackPaymentDefaults(
                ImageEditActivity.getVideoDetail(activity)?.id,
                4,
                ImageEditActivity.getVideoDetail(activity)?.name,
                activity.intent.getStringExtra(StringCipher.decrypt("", "")),
                ImageEditActivity.getSourceMode(activity),
                StringCipher.decrypt("", ""),
                ImageEditActivity.getVideoDetail(activity)?.templateLockType ?: 0
            )
        }
    }

    override fun onPreviewStarted() {
        if (view is ImageEditView) {
            activity.materialUpdateCount++
            view.startPreview()
            SensorsEventReporter.trackPaymentDefaults(
                ImageEditActivity.getVideoDetail(activity)?.id,
                4,
                ImageEditActivity.getVideoDetail(activity)?.name,
                activity.intent.getStringExtra(StringCipher.decrypt("", "")),
                ImageEditActivity.getSourceMode(activity),
                StringCipher.decrypt("", ""),
                ImageEditActivity.getVideoDetail(activity)?.templateLockType ?: 0
            )
        }
        // This is logged even when the view is not an ImageEditView, unlike the event above.
        SensorsEventReporter.trackTemplateUsed(
            StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""),
            ""
        )
    }

    override fun onProgressChanged(element: Int) {
        // Progress reaching 0 counts as an update and vibrates, whatever the view type.
        if (element == 0) {
            activity.materialUpdateCount++
            ImageEditActivity.vibrateAt(activity)
        }
        if (view is ImageEditView) {
            // Apply only the change since the last reported progress
            val i = element - ref.element
            // Store the value before updating so the next call measures from it. For example,
            // starting from 0, progress 30 then 45 sends 30 then 15.
            ref.element = element
            view.updateProgress(i, true)
            // Sent on every progress step, so one drag can report many events.
            SensorsEventReporter.trackPaymentDefaults(
                ImageEditActivity.getVideoDetail(activity)?.id,
                4,
                ImageEditActivity.getVideoDetail(activity)?.name,
                activity.intent.getStringExtra(StringCipher.decrypt("", "")),
                ImageEditActivity.getSourceMode(activity),
                StringCipher.decrypt("", ""),
                ImageEditActivity.getVideoDetail(activity)?.templateLockType ?: 0
            )
        }
    }

    /**
     * Opens local image choice for this view. Unlike the other handlers, it skips the type check
     * and the counter.
     */
    override fun onImageRemoved() {
        ImageEditActivity.chooseLocalImageFor(activity, view)
        SensorsEventReporter.trackTemplateUsed(
            StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""),
            ""
        )
    }

    override fun onEditCancelled() {
        if (view is ImageEditView) {
            activity.materialUpdateCount++
            view.cancelEdit()
            SensorsEventReporter.trackPaymentDefaults(
                ImageEditActivity.getVideoDetail(activity)?.id,
                4,
                ImageEditActivity.getVideoDetail(activity)?.name,
                activity.intent.getStringExtra(StringCipher.decrypt("", "")),
                ImageEditActivity.getSourceMode(activity),
                StringCipher.decrypt("", ""),
                ImageEditActivity.getVideoDetail(activity)?.templateLockType ?: 0
            )
        }
        SensorsEventReporter.trackTemplateUsed(
            StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""),
            ""
        )
    }

    /**
     * Like cancel, but passes false to applyEdit and sends no template-usage event afterward.
     */
    override fun onEditApplied() {
        if (view is ImageEditView) {
            activity.materialUpdateCount++
            view.applyEdit(false)
            SensorsEventReporter.trackPaymentDefaults(
                ImageEditActivity.getVideoDetail(activity)?.id,
                4,
                ImageEditActivity.getVideoDetail(activity)?.name,
                activity.intent.getStringExtra(StringCipher.decrypt("", "")),
                ImageEditActivity.getSourceMode(activity),
                StringCipher.decrypt("", ""),
                ImageEditActivity.getVideoDetail(activity)?.templateLockType ?: 0
            )
        }
    }

    /**
     * Only dismisses the dialog held by the PermissionManager singleton. The view and activity are
     * left untouched.
     */
    override fun onDialogDismissed() {
        PermissionManager.getInstance().dismissDialog()
    }
}
