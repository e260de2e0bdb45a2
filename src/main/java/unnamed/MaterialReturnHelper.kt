package unnamed

import android.app.Activity
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile

/** Takes the photo the material page returned to the hairstyle guide on to the hairstyle edit page. */
object MaterialReturnHelper {

    fun handleSelectedFile(
        activity: Activity,
        localFile: LocalFile,
        trackInfo: AIEffectTrackInfo,
        requestId: String,
        styleName: String,
    ) = AIEffectLauncher.launchHairStyle(activity, localFile, trackInfo, requestId, styleName)
}
