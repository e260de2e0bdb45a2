package unnamed

import android.app.Activity
import android.content.Intent
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.allagegeneration.AIEffectAllAgeGenerationEditActivity
import com.quaronia.finevideo.module.aieffect.cartoon.AIEffectCartoonEditActivity
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.convertphoto.AIEffectConvertPhotoEditActivity
import com.quaronia.finevideo.module.aieffect.facepretty.AIEffectFacePrettyEditActivity
import com.quaronia.finevideo.module.aieffect.gender.AIEffectSwapGenderEditActivity
import com.quaronia.finevideo.module.aieffect.styletrans.AIEffectStyleTransEditActivity
import com.quaronia.finevideo.mvp.model.bean.LocalFile

/**
 * Opens the edit page of an AI effect for the photo the user picked: the page of [actionType]
 * (1 cartoon, 2 face pretty, 3 all age, 4 convert photo, 6 gender, 9 style transfer) with the photo,
 * the track info, and the styles the preview page had (with the one to select).
 */
object AIEffectLauncher {

    const val EXTRA_LOCAL_FILE = "ai_effect_local_file"
    const val EXTRA_TRACK_INFO = "ai_effect_track_info"

    /** The edit page of [actionType], or null for an action that has no such page. */
    fun editPageOf(actionType: Int): Class<out Activity>? = when (actionType) {
        1 -> AIEffectCartoonEditActivity::class.java
        2 -> AIEffectFacePrettyEditActivity::class.java
        3 -> AIEffectAllAgeGenerationEditActivity::class.java
        4 -> AIEffectConvertPhotoEditActivity::class.java
        6 -> AIEffectSwapGenderEditActivity::class.java
        9 -> AIEffectStyleTransEditActivity::class.java
        else -> null
    }

    fun launch(
        activity: Activity,
        actionType: Int,
        localFile: LocalFile,
        trackInfo: AIEffectTrackInfo,
        classifyItems: List<AIEffectClassifyInfoItem>?,
        specifyClassifyUrl: String?,
    ) {
        val page = editPageOf(actionType) ?: return
        val intent = Intent(activity, page)
        intent.putExtra(EXTRA_LOCAL_FILE, localFile)
        intent.putExtra(EXTRA_TRACK_INFO, trackInfo)
        if (!classifyItems.isNullOrEmpty()) {
            intent.putParcelableArrayListExtra(StringDecoder.decode("", ""), ArrayList(classifyItems))
        }
        if (specifyClassifyUrl != null) {
            intent.putExtra(StringDecoder.decode("", ""), specifyClassifyUrl)
        }
        activity.startActivity(intent)
    }

    /** The hairstyle edit page (named by class name: it joins the build with the other edit pages). */
    const val HAIR_STYLE_EDIT_PAGE = "com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleEditActivity"

    /**
     * Opens the hairstyle edit page for the picked photo, with the style to select ([requestId], [styleName]).
     * The photo goes last: the extras share their key, and the page needs the photo.
     */
    fun launchHairStyle(
        activity: Activity,
        localFile: LocalFile,
        trackInfo: AIEffectTrackInfo,
        requestId: String,
        styleName: String,
    ) {
        val intent = Intent().setClassName(activity, HAIR_STYLE_EDIT_PAGE)
        intent.putExtra(StringDecoder.decode("", ""), requestId)
        intent.putExtra(StringDecoder.decode("", ""), styleName)
        intent.putExtra(EXTRA_TRACK_INFO, trackInfo)
        intent.putExtra(StringDecoder.decode("", ""), localFile)
        activity.startActivity(intent)
    }
}
