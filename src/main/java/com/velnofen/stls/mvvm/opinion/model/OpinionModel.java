package com.velnofen.stls.mvvm.opinion.model;

/**
 * One feedback tag and whether the user picked it.
 */
public class OpinionModel {

    private String title;
    private boolean checked;

    public OpinionModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
