package com.quaronia.finevideo.http.bean;

import androidx.annotation.Keep;

import com.quaronia.finevideo.mvp.model.bean.AdInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The app's own ad slots from the backend config; each slot holds the ads to show in it. */
@Keep
public class AdResponse implements Serializable {
    /** The hover ad of the emoji collection page. */
    private List<AdInfo> emojiClassifyHover = new ArrayList<>();

    public List<AdInfo> getEmojiClassifyHover() {
        return emojiClassifyHover;
    }

    public void setEmojiClassifyHover(List<AdInfo> emojiClassifyHover) {
        this.emojiClassifyHover = emojiClassifyHover;
    }
}
