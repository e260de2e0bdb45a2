/*
 * Stand-in for kotlin-android-extensions' synthetic views (a compiler plugin, not served): the views of
 * layout activity_image_edit as properties of the activity, each found by its id.
 */
package kotlinx.android.synthetic.main.activity_image_edit

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.view.View
import com.quaronia.finevideo.R

/**
 * Each read here calls findViewById again, whereas the plugin's properties on a Kotlin activity
 * look each view up once and keep it in a per-activity cache.
 */
val Activity.rl_video_edit: RelativeLayout
    get() = findViewById(R.id.rl_video_edit)

val Activity.scrollview: ScrollView
    get() = findViewById(R.id.scrollview)

val Activity.tv_replace_tips: TextView
    get() = findViewById(R.id.tv_replace_tips)

val Activity.fl_container: FrameLayout
    get() = findViewById(R.id.fl_container)

val Activity.fl_material: FrameLayout
    get() = findViewById(R.id.fl_material)

val Activity.tv_author: TextView
    get() = findViewById(R.id.tv_author)

val Activity.rv_materials: RecyclerView
    get() = findViewById(R.id.rv_materials)

val Activity.btn_make: TextView
    get() = findViewById(R.id.btn_make)

val Activity.ll_text_material: LinearLayout
    get() = findViewById(R.id.ll_text_material)

val Activity.mask_text_material: View
    get() = findViewById(R.id.mask_text_material)

val Activity.et_text_material: EditText
    get() = findViewById(R.id.et_text_material)

val Activity.tv_text_count: TextView
    get() = findViewById(R.id.tv_text_count)

val Activity.tv_confirm: TextView
    get() = findViewById(R.id.tv_confirm)

val Activity.rg_selector: RadioGroup
    get() = findViewById(R.id.rg_selector)

val Activity.rv_text_material: RecyclerView
    get() = findViewById(R.id.rv_text_material)

val Activity.rg_align: RadioGroup
    get() = findViewById(R.id.rg_align)

val Activity.mask_keyboard: View
    get() = findViewById(R.id.mask_keyboard)
