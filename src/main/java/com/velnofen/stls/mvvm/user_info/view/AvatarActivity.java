/*
 * Screen that only inflates activity_avatar through MyBaseActivity; initView does nothing, so the
 * layout shows with no behavior.
 */
package com.velnofen.stls.mvvm.user_info.view;

import android.os.Bundle;

import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;

public class AvatarActivity extends MyBaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_avatar;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
