package com.velnofen.stls.mvvm.tour_publish.model;

/**
 * The API_UPLOAD_FILE reply: data is the uploaded file (fileId, filePath; coverId, coverUrl for a video).
 */
public class FileResModel {

    private FileChooseModel data;

    public FileChooseModel getData() {
        return data;
    }
}
