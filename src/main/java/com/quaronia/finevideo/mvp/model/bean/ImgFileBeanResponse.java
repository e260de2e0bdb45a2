package com.quaronia.finevideo.mvp.model.bean;

import java.io.File;

/** A picture slot of the feedback page: itemType 1 a picked picture (its file), 2 the "add a picture" slot. */
public class ImgFileBeanResponse {
    private final File file;
    private final int itemType;

    public ImgFileBeanResponse(File file, int itemType) {
        this.file = file;
        this.itemType = itemType;
    }

    public ImgFileBeanResponse(int itemType) {
        this(null, itemType);
    }

    public File getFile() {
        return file;
    }

    public int getItemType() {
        return itemType;
    }
}
