/*
 * Screen with two RecyclerViews bound by ButterKnife; here it only supplies its layout and sets
 * the title.
 */
package com.velnofen.stls.mvvm.talk_online.view;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;

public class TalkOnlineActivity extends MyBaseActivity {
    @BindView(R.id.rv_talk)
    RecyclerView rv_talk;
    @BindView(R.id.rv_tag)
    RecyclerView rv_tag;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_talk_online;
    }

    /**
     * Sets only the title; neither list gets an adapter here.
     */
    @Override
    public void initView(Bundle bundle) {
        setTitle("在线咨询");

    }
}
