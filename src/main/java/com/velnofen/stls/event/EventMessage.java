package com.velnofen.stls.event;

/**
 * A message on the app's event bus: code says what happened, object carries its data.
 */
public class EventMessage {

    private int code;
    private Object object;
    private String from;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
