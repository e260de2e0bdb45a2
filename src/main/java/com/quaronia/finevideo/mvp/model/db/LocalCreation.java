/*
 * Holds one saved creation as a LitePal row. The full constructor fills every field except the
 * export path and the output width and height, which stay null and 0 until their setters run. The
 * creation time is kept as epoch milliseconds and turned into a new Date on each read, so changing
 * a returned Date never changes the stored time.
 */
package com.quaronia.finevideo.mvp.model.db;

import org.litepal.LitePalSupport;

import java.io.Serializable;
import java.util.Date;

/**
 * A picture or GIF the user made from a template, kept as a row of the local database: what it was made
 * from (template, category, position) and where its file is.
 */
public class LocalCreation extends LitePalSupport implements Serializable {

    /** 1000 a picture, 1001 a GIF. */
    private int mediaType;
    private String title;
    private String coverUrl;
    private String fileName;
    private String filePath;
    /**
     * Neither constructor sets this, so it is null until setExportPath is called.
     */
    private String exportPath;
    private String templateId;
    private int templateType;
    private int templateLockType;
    private String categoryName;
    private int templateIndex;
    private String materialUrl;
    /**
     * Kept as epoch milliseconds rather than a Date, and 0 when no date was given.
     */
    private long createTime;
    /**
     * Both output sizes stay 0 until their setters run, because the constructor does not take
     * them.
     */
    private int outputWidth;
    private int outputHeight;

    /**
     * Leaves every field at its default: null texts, 0 numbers and a creation time of 0.
     */
    public LocalCreation() {
    }

    public LocalCreation(int mediaType, String title, String coverUrl, String fileName, String filePath,
                         String templateId, int templateType, int templateLockType, String categoryName,
                         int templateIndex, String materialUrl, Date createTime) {
        this.mediaType = mediaType;
        this.title = title;
        this.coverUrl = coverUrl;
        this.fileName = fileName;
        this.filePath = filePath;
        this.templateId = templateId;
        this.templateType = templateType;
        this.templateLockType = templateLockType;
        this.categoryName = categoryName;
        this.templateIndex = templateIndex;
        this.materialUrl = materialUrl;
        // A null date stores 0, so getCreateTime then returns the epoch instant instead of null.
        this.createTime = createTime == null ? 0 : createTime.getTime();
    }

    public int getMediaType() { return mediaType; }
    public String getTitle() { return title; }
    public String getCoverUrl() { return coverUrl; }
    public String getFileName() { return fileName; }
    public String getFilePath() { return filePath; }
    public String getExportPath() { return exportPath; }
    public void setExportPath(String exportPath) { this.exportPath = exportPath; }
    public String getTemplateId() { return templateId; }
    public int getTemplateType() { return templateType; }
    public int getTemplateLockType() { return templateLockType; }
    public String getCategoryName() { return categoryName; }
    public int getTemplateIndex() { return templateIndex; }
    public String getMaterialUrl() { return materialUrl; }
    /**
     * Builds a fresh Date from the stored milliseconds on every call.
     */
    public Date getCreateTime() { return new Date(createTime); }
    public int getOutputWidth() { return outputWidth; }
    public void setOutputWidth(int outputWidth) { this.outputWidth = outputWidth; }
    public int getOutputHeight() { return outputHeight; }
    public void setOutputHeight(int outputHeight) { this.outputHeight = outputHeight; }
}
