package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A picture or video on the device, as the pickers list it and hand it back: its path, size in bytes, when
 * it was last changed (ms), its kind (1 a picture, 2 a video), and for a face picture the face shape and the
 * gender the face check found.
 */
@Keep
public class LocalFile implements Serializable {
    private String path = "";
    private long size;
    private long lastModified;
    private int type = 1;
    /** The face shape the picker detected in a portrait (2 when not known). */
    private int faceShape = 2;
    private int gender;

    public LocalFile() {
    }

    public LocalFile(String path) {
        this.path = path;
    }

    public LocalFile(String path, long size, long lastModified) {
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFaceShape() {
        return faceShape;
    }

    public void setFaceShape(int faceShape) {
        this.faceShape = faceShape;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
