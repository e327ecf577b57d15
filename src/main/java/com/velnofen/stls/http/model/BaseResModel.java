package com.velnofen.stls.http.model;

/**
 * The backend's reply envelope: status "1" is success, message explains any other status.
 */
public class BaseResModel {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
