package com.velnofen.stls.http.param;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one request's parameters; each getInstance() starts an empty map, which callers may
 * still change after get().
 */
public class ParamHelper {

    private final Map<String, Object> params = new LinkedHashMap<>();

    public static ParamHelper getInstance() {
        return new ParamHelper();
    }

    public ParamHelper add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> get() {
        return params;
    }
}
