/*
 * Keeps the pages' pop-up windows in one shared instance, which getInstance returns. There are
 * three slots: popup holds the bottom photo-source sheet or the made-video more-menu; menuPopup
 * holds the drop-down menus or the emoji preview; guidePopup holds the guide tip. Each show method
 * first dismisses what its slot holds, so a slot never has two of its own windows open. Each
 * dismiss method closes its window only while it is showing and then clears the field.
 * dismissDialog closes popup and menuPopup but leaves the guide. Menu entries are TextViews whose
 * clicks go straight to the caller's callbacks.
 */
package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.quaronia.finevideo.R

/**
 * The pages' small pop-ups. requestPermission shows the photo-source choice (take a photo, pick from the
 * album) by [anchor]; the tapped choice goes to the callback, which then asks for the permissions it needs.
 */
class PermissionManager private constructor() {
    /**
     * Holds the photo-source sheet or the made-video more-menu; both of their show methods call
     * dismiss first, so either one replaces the other.
     */
    private var popup: PopupWindow? = null

    /**
     * Inflates the photo-source layout. A tap on either choice goes to onChosen with the tapped
     * view, so the caller can tell the choices apart by that view. A tap does not close the sheet.
     */
    fun requestPermission(activity: Activity, anchor: View, onChosen: (View) -> Unit) {
        dismiss()
        val content = LayoutInflater.from(activity).inflate(R.layout.popup_photo_source, null)
        content.findViewById<View>(R.id.tv_take_photo).setOnClickListener(onChosen)
        content.findViewById<View>(R.id.tv_select_album).setOnClickListener(onChosen)
        // The window is focusable and as wide as the anchor's root view, measured in pixels at the
        // time it is shown. It is shown at the bottom of that root with no offset.
        popup = PopupWindow(content, anchor.rootView.width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            it.showAtLocation(anchor.rootView, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Does nothing to a window that is already closed. The field is cleared in either case, so the
     * next show starts with an empty slot.
     */
    fun dismiss() {
        popup?.takeIf { it.isShowing }?.dismiss()
        popup = null
    }

    /**
     * Holds the non-focusable guide tip. It has its own dismissGuide and is not closed by
     * dismissDialog.
     */
    private var guidePopup: PopupWindow? = null
    /**
     * Holds the drop-down menus and the emoji preview; showing either one closes the other.
     */
    private var menuPopup: PopupWindow? = null

    /** The choices of the image editor's picture menu, each told when the user takes it. */
    interface EditListener {
        fun onSelectionCleared()
        fun onPreviewStarted()
        fun onProgressChanged(element: Int)
        fun onImageRemoved()
        fun onEditCancelled()
        fun onEditApplied()
        fun onDialogDismissed()
    }

    /**
     * Builds one menu entry with dark grey text. The 12dp padding is turned into pixels by the
     * screen density: at density 2 it becomes 24px top and bottom and 48px left and right.
     */
    private fun menuItem(context: android.content.Context, textRes: Int, onClick: (View) -> Unit): android.widget.TextView {
        val item = android.widget.TextView(context)
        item.setText(textRes)
        item.setTextColor(android.graphics.Color.parseColor("#333333"))
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        item.setPadding(padding * 2, padding, padding * 2, padding)
        item.setOnClickListener(onClick)
        return item
    }

    /**
     * Replaces any open menu with a white vertical list of the items, shown as a focusable
     * drop-down below the anchor.
     */
    private fun showMenu(anchor: View, items: List<View>) {
        dismissPopup()
        val layout = android.widget.LinearLayout(anchor.context)
        layout.orientation = android.widget.LinearLayout.VERTICAL
        layout.setBackgroundColor(android.graphics.Color.WHITE)
        items.forEach { layout.addView(it) }
        menuPopup = PopupWindow(layout, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true).also { it.showAsDropDown(anchor) }
    }

    /** The menu of a picture layer that already has a picture: [onReplace] when the user picks another. */
    fun showMaterialMenu(context: android.content.Context, anchor: View, showEdit: Boolean, onReplace: () -> Unit) {
        // The only entry closes the menu before it calls onReplace.
        showMenu(anchor, listOf(menuItem(context, R.string.text_replace) { dismissPopup(); onReplace() }))
    }

    /** The more-menu of a finished work: edit it again, delete it, or give feedback. */
    fun showMorePopup(activity: Activity, anchor: View, showEdit: Boolean, onEdit: (View) -> Unit,
                      onDelete: (View) -> Unit, onFeedback: (View) -> Unit) {
        // The entries come in this order: edit (only with showEdit), delete, feedback. Their
        // clicks pass the entry view to the callbacks and do not close the menu.
        val items = ArrayList<View>()
        if (showEdit) items.add(menuItem(activity, R.string.text_edit, onEdit))
        items.add(menuItem(activity, R.string.text_delete, onDelete))
        items.add(menuItem(activity, R.string.text_feedback, onFeedback))
        showMenu(anchor, items)
    }

    fun dismissPopup() {
        menuPopup?.takeIf { it.isShowing }?.dismiss()
        menuPopup = null
    }

    /**
     * Closes the menu slot and the popup slot; the guide tip stays open.
     */
    fun dismissDialog() {
        dismissPopup()
        dismiss()
    }

    /** Shows once how a picture layer is moved and zoomed, over [rect] of [view]'s window. */
    fun showImageGuide(activity: Activity, view: View?, rect: android.graphics.Rect) {
        // Shows nothing when the view is null or the activity is finishing.
        if (view == null || activity.isFinishing) return
        dismissGuide()
        val tip = android.widget.TextView(activity)
        tip.setText(R.string.text_image_guide)
        tip.setTextColor(android.graphics.Color.WHITE)
        tip.setBackgroundColor(android.graphics.Color.parseColor("#B3000000"))
        // This padding is in raw pixels and is not scaled by density.
        tip.setPadding(24, 16, 24, 16)
        tip.setOnClickListener { dismissGuide() }
        // The window is not focusable, so the page below still receives input; a tap on the tip
        // closes it.
        guidePopup = PopupWindow(tip, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT, false).also {
            it.isOutsideTouchable = true
            // The tip's top-left corner goes at the rect's left and bottom in window coordinates.
            // For example, a rect of (40, 100, 300, 260) puts the tip at x 40, y 260, just under
            // the area.
            it.showAtLocation(view.rootView, Gravity.TOP or Gravity.START, rect.left, rect.bottom)
        }
    }

    fun dismissGuide() {
        guidePopup?.takeIf { it.isShowing }?.dismiss()
        guidePopup = null
    }

    /**
     * The preview of emoji [position] of [items]: its picture, with edit, save, QQ and WeChat actions told
     * to [listener].
     */
    fun showEmojiPreview(activity: Activity, anchor: View, items: List<com.quaronia.finevideo.mvp.model.bean.DiyTemplateItem>,
                         position: Int, listener: EmojiActionListener) {
        // A position outside the list shows nothing instead of throwing.
        val item = items.getOrNull(position) ?: return
        dismissPopup()
        val layout = android.widget.LinearLayout(activity)
        layout.orientation = android.widget.LinearLayout.VERTICAL
        layout.setBackgroundColor(android.graphics.Color.WHITE)
        val image = android.widget.ImageView(activity)
        // The cover is a 220dp square; at density 3 that is 660px on each side.
        val size = (220 * activity.resources.displayMetrics.density).toInt()
        layout.addView(image, android.widget.LinearLayout.LayoutParams(size, size))
        // Glide loads the cover into the image asynchronously and ties the load to the activity's
        // lifecycle.
        com.bumptech.glide.Glide.with(activity).load(item.coverUrl).into(image)
        val actions = android.widget.LinearLayout(activity)
        actions.orientation = android.widget.LinearLayout.HORIZONTAL
        // Each action closes the preview first and then passes the item found at position to the
        // listener.
        actions.addView(menuItem(activity, R.string.text_emoji_edit) { dismissPopup(); listener.onEdit(item) })
        actions.addView(menuItem(activity, R.string.text_emoji_save) { dismissPopup(); listener.onSave(item) })
        actions.addView(menuItem(activity, R.string.text_share_qq) { dismissPopup(); listener.onShareQQ(item) })
        actions.addView(menuItem(activity, R.string.text_share_wechat) { dismissPopup(); listener.onShareWeChat(item) })
        layout.addView(actions)
        // The preview shares menuPopup with the drop-down menus and is centred in the anchor's
        // root window.
        menuPopup = PopupWindow(layout, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            it.showAtLocation(anchor.rootView, Gravity.CENTER, 0, 0)
        }
    }

    /** Closes the pop-up left open when the page is left for another. */
    fun refresh() = dismiss()

    companion object {
        // Created once when the companion is loaded, so every caller of getInstance shares the
        // same three slots.
        private val manager = PermissionManager()

        @JvmStatic
        fun getInstance(): PermissionManager = manager
    }

    /**
     * The made-video page's "more" menu under [anchor]: edit (when [showEdit]), delete, and save (when
     * [showSave]); each option gets its view.
     */
    fun showMoreMenu(
        activity: Activity,
        anchor: View,
        showEdit: Boolean,
        showSave: Boolean,
        onEdit: (View) -> Unit,
        onDelete: (View) -> Unit,
        onSave: (View) -> Unit,
    ) {
        // Clears the popup slot, because this menu is stored in it and would otherwise overwrite
        // the photo-source sheet while it is still open.
        dismiss()
        val content = android.widget.LinearLayout(activity).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.WHITE)
        }
        // A local builder: each option is a black TextView with 48px and 32px raw padding that
        // passes its own view to its callback and does not close the menu.
        fun option(textRes: Int, onClick: (View) -> Unit) {
            content.addView(android.widget.TextView(activity).apply {
                setText(textRes)
                setTextColor(android.graphics.Color.BLACK)
                setPadding(48, 32, 48, 32)
                setOnClickListener(onClick)
            })
        }
        // The options come in the order edit (with showEdit), delete, save (with showSave), so the
        // menu holds one to three entries.
        if (showEdit) option(com.quaronia.finevideo.R.string.text_menu_edit, onEdit)
        option(com.quaronia.finevideo.R.string.text_menu_delete, onDelete)
        if (showSave) option(com.quaronia.finevideo.R.string.text_menu_save, onSave)
        popup = PopupWindow(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            it.showAsDropDown(anchor)
        }
    }
}
