package com.velnofen.stls.mvvm.tour_publish.model;

import com.velnofen.stls.base.BaseModel;

/**
 * One cell of a file grid: type 0 is the add cell, 1 an image, 2 a video. Also the data of an
 * upload reply, where fileId 0 means not uploaded yet and a video gets its cover's id and URL.
 */
public class FileChooseModel extends BaseModel {

    private int type;
    private String filePath;
    private int fileId;
    private int coverId;
    private String coverUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getCoverId() {
        return coverId;
    }

    public void setCoverId(int coverId) {
        this.coverId = coverId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
