package com.quaronia.finevideo.mvp.model.bean

import java.io.Serializable

/**
 * The config of an image template's material (the JSON file inside its zip): the canvas size, the
 * background picture [fileName] at layer [zIndex], and the replaceable [layers].
 */
class ImageConfigJson : Serializable {
    var width: Float = 0f
    var height: Float = 0f
    var fileName: String? = null
    var zIndex: Int = 0
    var layers: ArrayList<LayersBean>? = null

    /**
     * A layer: [form] 1 is a text, 2 a picture. [bound] is left, top, width, height on the canvas.
     */
    class LayersBean : Serializable {
        var form: Int = 0
        var zIndex: Int = 0
        var bound: List<Float>? = null
        var rotate: Float = 0f
        var placeholder: String? = null
        var text: String? = null
        var fontSize: Float = 0f
        var color: String? = null
        var bgcolor: String? = null
        var bgalpha: Float = 0f
        var align: Int = 0
        var max: Int = 0
        var nomalImg: String? = null
    }
}
