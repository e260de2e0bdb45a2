package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.quaronia.finevideo.mvp.model.bean.LocalFolder

/**
 * The folder list of the picture pickers (shown in a list pop-up): each row is a folder's name and its
 * number of pictures. The first folder (all pictures) is the one the pickers show first.
 */
class FolderAdapter(
    private val context: Context,
    private val folders: List<LocalFolder>,
) : BaseAdapter() {

    override fun getCount(): Int = folders.size

    override fun getItem(position: Int): LocalFolder = folders[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = convertView as? TextView ?: TextView(context).apply {
            val padding = DensityUtil.dp2px(16f)
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(0xFF222222.toInt())
        }
        val folder = getItem(position)
        row.text = "${folder.name} (${folder.localFiles.size})"
        return row
    }

    /** The folder the pickers show first: all pictures, or null when there are none. */
    fun getCurrentFolder(): LocalFolder? = folders.firstOrNull()

    /** The same as [getCurrentFolder], as the batch import names it. */
    fun getSelectedFolder(): LocalFolder? = getCurrentFolder()
}
