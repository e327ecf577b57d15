/*
 * Contract that the opinion view model calls back into: it supplies the tag layouts, the image
 * grid, the typed feedback text and the permission request.
 */
package com.velnofen.stls.mvvm.opinion.biz;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.base.IMyBaseBiz;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public interface IOpinionBiz extends IMyBaseBiz {

    QMUIFloatLayout getLayoutTopFloat();

    QMUIFloatLayout getLayoutBottomFloat();

    RecyclerView getRecyclerView();

    void reqPermission();

    String getContent();

}
