/*
 * Lays out home menu entries in a three-column grid. Each cell gets a minimum width of a third of
 * the usable screen width and is filled with the entry's label and an icon loaded by Picasso.
 */
package com.velnofen.stls.mvvm.nav_home.adapter;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velnofen.plib.utils.MeasureUnitTranUtil;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_home.model.HomeMenuModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GridViewHomeMenuAdapter extends BaseQuickAdapter<HomeMenuModel, BaseViewHolder> {

    public GridViewHomeMenuAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuModel item) {
        try {

            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Subtracts 26 dp (28 - 2 * 1), converted to pixels, from the display width. For
            // example, on a 1080 px display where that conversion gives 78 px, 1002 px remain, so
            // each of the three cells is at least 334 px wide.
            int screenWidth = display.getWidth()- MeasureUnitTranUtil.dip2px(mContext, 28 - 2 * 1);
            int itemWidth = screenWidth / 3;
            LinearLayout linearLayout = helper.getView(R.id.layout);
            linearLayout.setMinimumWidth(itemWidth);

            helper.setText(R.id.menu, item.getMenu());
            Picasso.get().load(item.getIcon())
                    .into((ImageView) helper.getView(R.id.icon));

        } catch (Exception e) {
            // Any exception during binding is printed and swallowed, so a row that fails midway is
            // left partly bound instead of stopping the list.
            e.printStackTrace();
        }
    }
}
