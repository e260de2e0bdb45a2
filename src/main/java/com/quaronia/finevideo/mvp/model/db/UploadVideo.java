/*
 * Holds one made video as a LitePal row, with a plain getter and setter per field and no logic
 * beyond the creation date. There is no constructor, so each value stays at its default (null
 * text, 0, false) until its setter runs. The date is kept as epoch milliseconds: the setter turns
 * a null Date into 0, and the getter builds a new Date on each call.
 */
package com.quaronia.finevideo.mvp.model.db;

import org.litepal.LitePalSupport;

import java.io.Serializable;
import java.util.Date;

/**
 * A video the user made or exported, kept as a row of the local database —
 * what it was made from and where its files are.
 */
public class UploadVideo extends LitePalSupport implements Serializable {

    private String title;
    private String templateId;
    private String templateName;
    private int creationType;
    private String fileName;
    private String filePath;
    private String coverUrl;
    /**
     * This is a JSON text kept whole in one field. This class never parses it, so readers must
     * parse it themselves.
     */
    private String faceMakingInfoJson;
    /**
     * Kept as epoch milliseconds, and 0 both when never set and when set to null. getCreateDate
     * returns the epoch instant in either case, so the two cases can't be told apart.
     */
    private long createDate;
    /**
     * This is false until setNeedPonit runs, since nothing else sets it.
     */
    private boolean needPonit;
    private int templateLockType;
    private String categoryName;
    private int templateIndex;
    private String sharePath;
    private String sharePicUrl;
    private String originalId;
    private String userWorkId;
    /**
     * The four album paths are told apart only by the WaterMask, NoWaterMask and 720 parts of
     * their names. Each is null until its own setter runs, and setting one leaves the others
     * unchanged.
     */
    private String albumWaterMaskFilePath;
    private String albumNoWaterMaskFilePath;
    private String albumNo720WaterMaskFilePath;
    /**
     * Both sizes stay 0 until they are set, because nothing here derives them from the file.
     */
    private int materialWidth;
    private int materialHeight;
    private int tryType;
    /**
     * This is the fourth album path. Like the other three, it is null until
     * setAlbum720WaterMaskFilePath runs.
     */
    private String album720WaterMaskFilePath;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTemplateId() { return templateId; }
    public void setTemplateId(String templateId) { this.templateId = templateId; }
    public String getTemplateName() { return templateName; }
    public void setTemplateName(String templateName) { this.templateName = templateName; }
    public int getCreationType() { return creationType; }
    public void setCreationType(int creationType) { this.creationType = creationType; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public String getFaceMakingInfoJson() { return faceMakingInfoJson; }
    public void setFaceMakingInfoJson(String faceMakingInfoJson) { this.faceMakingInfoJson = faceMakingInfoJson; }
    /**
     * Returns a fresh Date on each call, so changing the returned object never changes the stored
     * time.
     */
    public Date getCreateDate() { return new Date(createDate); }
    /**
     * For example, a null argument stores 0, and getCreateDate then gives the epoch instant rather
     * than null.
     */
    public void setCreateDate(Date createDate) { this.createDate = createDate == null ? 0 : createDate.getTime(); }
    public boolean getNeedPonit() { return needPonit; }
    public void setNeedPonit(boolean needPonit) { this.needPonit = needPonit; }
    public int getTemplateLockType() { return templateLockType; }
    public void setTemplateLockType(int templateLockType) { this.templateLockType = templateLockType; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public int getTemplateIndex() { return templateIndex; }
    public void setTemplateIndex(int templateIndex) { this.templateIndex = templateIndex; }
    public String getSharePath() { return sharePath; }
    public void setSharePath(String sharePath) { this.sharePath = sharePath; }
    public String getSharePicUrl() { return sharePicUrl; }
    public void setSharePicUrl(String sharePicUrl) { this.sharePicUrl = sharePicUrl; }
    public String getOriginalId() { return originalId; }
    public void setOriginalId(String originalId) { this.originalId = originalId; }
    public String getUserWorkId() { return userWorkId; }
    public void setUserWorkId(String userWorkId) { this.userWorkId = userWorkId; }
    public String getAlbumWaterMaskFilePath() { return albumWaterMaskFilePath; }
    public void setAlbumWaterMaskFilePath(String path) { this.albumWaterMaskFilePath = path; }
    public String getAlbumNoWaterMaskFilePath() { return albumNoWaterMaskFilePath; }
    public void setAlbumNoWaterMaskFilePath(String path) { this.albumNoWaterMaskFilePath = path; }
    public String getAlbumNo720WaterMaskFilePath() { return albumNo720WaterMaskFilePath; }
    public void setAlbumNo720WaterMaskFilePath(String path) { this.albumNo720WaterMaskFilePath = path; }
    public int getMaterialWidth() { return materialWidth; }
    public void setMaterialWidth(int materialWidth) { this.materialWidth = materialWidth; }
    public int getMaterialHeight() { return materialHeight; }
    public void setMaterialHeight(int materialHeight) { this.materialHeight = materialHeight; }
    public int getTryType() { return tryType; }
    public void setTryType(int tryType) { this.tryType = tryType; }
    public String getAlbum720WaterMaskFilePath() { return album720WaterMaskFilePath; }
    public void setAlbum720WaterMaskFilePath(String album720WaterMaskFilePath) { this.album720WaterMaskFilePath = album720WaterMaskFilePath; }
}
