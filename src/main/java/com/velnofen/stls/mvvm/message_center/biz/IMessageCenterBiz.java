/*
 * View contract that the message center view model reads: tab labels, underlines and counts, both
 * lists, the edit footer, the current tab type, the edit flag, and a way to leave edit mode.
 */
package com.velnofen.stls.mvvm.message_center.biz;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.base.IMyBaseBiz;

public interface IMessageCenterBiz extends IMyBaseBiz {
    TextView getLeftTv();

    View getLeftLine();

    TextView getLeftNumTv();

    TextView getRightTv();

    View getRightLine();

    TextView getRightNumTv();

    RecyclerView getRecyclerView();

    RecyclerView getUserRecyclerView();

    RelativeLayout getLayoutBottom();

    int getType();

    boolean getIsEdit();

    void cancelEdit();
}
