package com.velnofen.stls.main;

/**
 * The backend's addresses and the app's fixed values.
 */
public class Constant {

    /** Base URL of the backend: the system property stls.server, else the backend replacement on this machine. */
    public static final String BASE_URL = System.getProperty("stls.server",
            "http://127.0.0.1:" + System.getProperty("stls.port", "8866"));
}
