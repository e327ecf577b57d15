package com.velnofen.stls.http.param;

import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every backend request carries: the platform and the saved token.
 */
public class HeaderHelper {

    public static HeaderHelper getInstance() {
        return new HeaderHelper();
    }

    public Map<String, String> get() {
        Map<String, String> headers = new HashMap<>();
        headers.put("platform", "android");
        headers.put("token", SPUtils.getInstance().getString("token"));
        return headers;
    }
}
