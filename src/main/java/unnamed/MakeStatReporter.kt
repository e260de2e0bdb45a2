/*
 * Collects one image make's figures into the properties of a single "image_make_stat" event and
 * sends it through SensorsEventReporter.
 */
package unnamed

import org.json.JSONObject

/** Reports how an image work was made (the make statistics), through the app's analytics. */
object MakeStatReporter {
    @JvmStatic
    fun reportImageMake(
        success: Boolean, duration: Long, templateId: String?, templateType: Int, templateName: String?,
        materialCount: Int, textCount: Int, filterCount: Int, alignCount: Int, colorCount: Int, fontCount: Int,
        lockType: Int?, creationId: String?, sequence: Int, source: Int
    ) {
        // For the nullable arguments (templateId, templateName, lockType, creationId), a null
        // makes JSONObject.put drop the key, so the event omits that property rather than sending
        // null.
        val properties = JSONObject()
            .put("success", success).put("duration", duration).put("template_id", templateId)
            .put("template_type", templateType).put("template_name", templateName)
            .put("material_count", materialCount).put("text_count", textCount).put("filter_count", filterCount)
            .put("align_count", alignCount).put("color_count", colorCount).put("font_count", fontCount)
            .put("lock_type", lockType).put("creation_id", creationId).put("sequence", sequence)
            .put("source", source)
        SensorsEventReporter.track("image_make_stat", properties)
    }
}
