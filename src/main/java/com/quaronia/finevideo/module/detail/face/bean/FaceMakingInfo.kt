/*
 * Holds everything about one face-making job: the template's identifiers and types, its info list
 * and width-height pair, the chosen local faces, and whether the output is video. The two output
 * paths are vars with empty defaults, so they can be set after the object exists. The export type
 * and watermark flag are fixed per instance, and clone is the way to change them. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.quaronia.finevideo.module.detail.face.bean

import androidx.annotation.Keep
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import unnamed.FaceModel

@Keep
data class FaceMakingInfo(
        val templateName: String,
        val templateId: String,
        val templateType: Int,
        val lockType: Int,
        val videoType: Int,
        val modelId: String,
        val projectId: String,
        val coverImg: String,
        val coverGifImg :String,
        val videoId: String,
        val id: String,
        val templateFaceId: String,
        val templateInfoList: List<FuseFaceTemplateInfoItem>,
        val templateWidthHeightPair: Pair<Int, Int>,
        val localFaceList: List<FaceModel>,

        // 该格式是否 video
        val isVideo: Boolean,

        // 私有目录视频输出路径
        var privateOutputFilePath: String = "",

        // 公共目录文件输出路径
        var publicOutputFilePath: String = "",

        val exportType: FaceMakingExportType = FaceMakingExportType.STORE_TO_DCIM,

        // 是否加了水印
        val hasWatermark: Boolean = false,

        // the maker is not a VIP: the result page offers the purchase
        val importFreeForVip: Boolean = false
) {

    /**
     * Copies every field but replaces the export type and watermark flag, and it carries over the
     * current output paths. The lists and the size pair are shared with this instance rather than
     * copied. Arguments are passed by position, so their order must match the constructor and any
     * new field must be added here.
     */
    fun clone(modifiedExportType: FaceMakingExportType, modifiedHasWatermark: Boolean): FaceMakingInfo {
        return FaceMakingInfo(
                templateName,
                templateId,
                templateType,
                lockType,
                videoType,
                modelId,
                projectId,
                coverImg,
                coverGifImg,
                videoId,
                id,
                templateFaceId,
                templateInfoList,
                templateWidthHeightPair,
                localFaceList,
                isVideo,
                privateOutputFilePath,
                publicOutputFilePath,
                modifiedExportType,
                modifiedHasWatermark,
                importFreeForVip
        )
    }
}
