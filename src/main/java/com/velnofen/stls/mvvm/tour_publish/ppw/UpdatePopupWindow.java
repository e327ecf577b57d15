package com.velnofen.stls.mvvm.tour_publish.ppw;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnofen.stls.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Progress of the tour's file uploads: the current file's percentage and its place in the
 * queue. Neither back nor an outside touch closes it; the cancel button runs the given listener.
 */
public class UpdatePopupWindow extends BasePopupWindow {
    private ProgressBar progressBar;
    private TextView currentUploadTv;

    public UpdatePopupWindow(Activity activity, View.OnClickListener onCancel) {
        super(activity);
        setContentView(onCreateContentView());
        setBackPressEnable(false);
        setAllowDismissWhenTouchOutside(false);
        progressBar = findViewById(R.id.progressBar);
        currentUploadTv = findViewById(R.id.currentUploadTv);
        findViewById(R.id.cancelBtn).setOnClickListener(onCancel);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.ppw_tour_upload);
    }

    /**
     * @param percent 0 to 100 of the current file
     * @param index   the current file, from 0
     * @param total   how many files are uploaded
     */
    public void setProgress(float percent, int index, int total) {
        progressBar.setProgress((int) percent);
        currentUploadTv.setText((index + 1) + "/" + total + "  " + (int) percent + "%");
    }
}
