package com.velnofen.stls.base;

import android.app.Activity;

/**
 * What every screen hands its view model and StringCallback: its activity, the token, and the
 * loading dialog.
 */
public interface IMyBaseBiz {

    Activity getActivity();

    String getToken();

    void toActivity(Object... args);

    void showLoading();

    void closeLoading();
}
