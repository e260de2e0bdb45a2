package com.quaronia.finevideo.mvp.model.db;

import org.litepal.LitePalSupport;

/** A template making the user left unfinished, kept as a row of the local database (the mine page counts them). */
public class DraftTemplate extends LitePalSupport {

    private String templateId;

    public String getTemplateId() { return templateId; }
    public void setTemplateId(String templateId) { this.templateId = templateId; }
}
