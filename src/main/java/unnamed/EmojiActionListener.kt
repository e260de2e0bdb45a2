package unnamed

import com.quaronia.finevideo.mvp.model.bean.DiyTemplateItem

/** The actions of the emoji preview: edit the emoji, save it, share it to QQ or WeChat. */
interface EmojiActionListener {
    fun onEdit(item: DiyTemplateItem?)

    fun onSave(item: DiyTemplateItem?)

    fun onShareQQ(item: DiyTemplateItem?)

    fun onShareWeChat(item: DiyTemplateItem?)
}
