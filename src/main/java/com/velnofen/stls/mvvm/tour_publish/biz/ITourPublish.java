package com.velnofen.stls.mvvm.tour_publish.biz;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.base.IMyBaseBiz;

/**
 * The publish screen as its view model sees it: the file grid, the inputs, the tag and which tour.
 */
public interface ITourPublish extends IMyBaseBiz {

    RecyclerView getRecyclerView();

    /**
     * 1 a picture tour, 2 a video tour.
     */
    int getType();

    TextView getTagTextView();

    TextView getTitleView();

    TextView getContentView();

    /**
     * The tour being edited, 0 for a new one.
     */
    int getTravelsId();

    /**
     * The id sent as the tour's travelsId when publishing.
     */
    int getBizId();
}
