package com.quaronia.finevideo.mvp.model;

import androidx.annotation.Keep;

import com.quaronia.finevideo.mvp.model.bean.VideoItem;

import java.io.Serializable;

/**
 * One template of a detail pager: its id, name, cover, video, kinds and lock type.
 * A Java bean, so Kotlin callers may use both its properties and its get/set/is methods.
 */
@Keep
public class VideoTemplateItem implements Serializable {
    private String id;
    private String name;
    private String coverUrl;
    private String videoUrl;
    private String templateId;
    private String templateName;
    private int templateType;
    private int videoType;
    private int itemType;
    private int lockType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    /** Whether this place of the list holds an ad rather than a template. */
    public boolean isAdItemType() {
        return itemType == 2;
    }

    /** Takes the id, name, cover, video, kind and lock type of a list item. */
    public void exchangeByVideoItem(VideoItem item) {
        id = item.getId();
        name = item.getName();
        coverUrl = item.getCoverUrl();
        videoUrl = item.getVideoUrl();
        templateId = item.getId();
        templateName = item.getName();
        itemType = item.getItemType();
        lockType = item.getLockType();
    }

    private int templateLockType;

    public int getTemplateLockType() {
        return templateLockType;
    }

    public void setTemplateLockType(int templateLockType) {
        this.templateLockType = templateLockType;
    }
}
