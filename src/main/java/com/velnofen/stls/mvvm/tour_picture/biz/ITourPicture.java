/*
 * Contract a tour-picture screen implements so other code can reach its banner, title, content,
 * time, avatar and name views, its refresh layout and list, its like, collect and comment text
 * views, and getTravelsId's value.
 */
package com.velnofen.stls.mvvm.tour_picture.biz;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.plib.widget.CircleImageView;
import com.velnofen.stls.base.IMyBaseBiz;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public interface ITourPicture extends IMyBaseBiz {

    public Banner getBanner();

    public TextView getTitleView();

    public TextView getContentView();

    public TextView getTimeView();
    public CircleImageView getAvatarIV();
    public TextView getNameTv();

    SmartRefreshLayout getSmartRefreshLayout();

    int getTravelsId();

    RecyclerView getRecyclerView() ;

    TextView getZanTextView();

    TextView getCollectTextView();

    TextView getCommentTextView();

    TextView getCommentNumTextView();
}
