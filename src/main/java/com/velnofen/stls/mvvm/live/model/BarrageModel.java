package com.velnofen.stls.mvvm.live.model;

/**
 * One barrage (live chat) line: type 0 and type 1 rows are styled apart by the row layout.
 */
public class BarrageModel {

    private int type;
    private String name;
    private String content;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
