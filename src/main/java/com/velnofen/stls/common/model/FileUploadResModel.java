package com.velnofen.stls.common.model;

import com.velnofen.stls.http.model.BaseResModel;

/**
 * 文件上传返回：data.fileId, data.filePath
 */
public class FileUploadResModel extends BaseResModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int fileId;
        private String filePath;

        public int getFileId() {
            return fileId;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
