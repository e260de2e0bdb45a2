/*
 * Stores one entry of the recently used history as a LitePal row. Every value is fixed by the
 * constructor and only read back, since there are no setters. ImageDetailPresenter.saveRecord
 * deletes any row with the same templateId and recordType before saving a new one, so a template
 * opened again replaces its earlier entry of that kind.
 */
package com.quaronia.finevideo.mvp.model.db;

import org.litepal.LitePalSupport;

import java.io.Serializable;

/**
 * A template the user opened to make a work from (the "recently used" history): what it is, where it was
 * opened from and when.
 */
public class Record extends LitePalSupport implements Serializable {
    /**
     * These are values for recordType. saveRecord keys its delete on templateId plus recordType,
     * so each kind keeps its own entry for a template.
     */
    public static final int VIDEO_TYPE = 1;
    public static final int IMAGE_TYPE = 2;
    public static final int EMOJI_TYPE = 3;

    private String templateId;
    private String title;
    private String coverUrl;
    private int recordType;
    private String categoryName;
    private int templateType;
    private int source;
    private String creationId;
    private int sequence;
    private int templateIndex;
    private int templatePosition;
    private long time;

    public Record() {
    }

    public Record(String templateId, String title, String coverUrl, int recordType, String categoryName,
                  int templateType, int source, String creationId, int sequence, int templateIndex,
                  int templatePosition) {
        this.templateId = templateId;
        this.title = title;
        this.coverUrl = coverUrl;
        this.recordType = recordType;
        this.categoryName = categoryName;
        this.templateType = templateType;
        this.source = source;
        this.creationId = creationId;
        this.sequence = sequence;
        this.templateIndex = templateIndex;
        this.templatePosition = templatePosition;
        // The time is stamped here rather than passed in, so it is the moment the object is built,
        // which saveRecord does just before save().
        this.time = System.currentTimeMillis();
    }

    public String getTemplateId() { return templateId; }
    public String getTitle() { return title; }
    public String getCoverUrl() { return coverUrl; }
    public int getRecordType() { return recordType; }
    public String getCategoryName() { return categoryName; }
    public int getTemplateType() { return templateType; }
    public int getSource() { return source; }
    public String getCreationId() { return creationId; }
    public int getSequence() { return sequence; }
    public int getTemplateIndex() { return templateIndex; }
    public int getTemplatePosition() { return templatePosition; }
    public long getTime() { return time; }
}
