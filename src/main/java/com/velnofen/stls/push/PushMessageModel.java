package com.velnofen.stls.push;

import java.util.Map;

/**
 * A pass-through push message's JSON content: type 1 a notice, 2 a topic page; customParams carry router, id, url.
 */
public class PushMessageModel {

    private int type;
    private String content;
    private Map<String, Object> customParams;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public Map<String, Object> getCustomParams() {
        return customParams;
    }
}
