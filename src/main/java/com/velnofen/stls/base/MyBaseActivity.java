package com.velnofen.stls.base;

import android.view.View;

import com.velnofen.plib.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: binds the ButterKnife fields and clicks as soon as the content is
 * set, so they are ready in initView.
 */
public abstract class MyBaseActivity extends BaseActivity {

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }
}
