/*
 * Shows a detail page whose data loading and actions live in a TourPictureActivityVM, with this
 * activity acting as its view through the ITourPicture getters. initView reads the routed "id",
 * builds the view model with this activity and calls its init, so the view model reaches titles,
 * counts, banner, comment list and refresh layout only through these getters. onClick turns taps
 * into view-model calls, and for the comment entry points it sets the view model's parentId and
 * bizId fields before opening the dialog.
 */
package com.velnofen.stls.mvvm.tour_picture.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.widget.CircleImageView;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.tour_picture.biz.ITourPicture;
import com.velnofen.stls.mvvm.tour_picture.vm.TourPictureActivityVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * 旅拍-详情页
 *
 */

public class TourPictureActivity extends MyBaseActivity implements ITourPicture {


    @BindView(R.id.tv_zan_num)
    TextView tv_zan_num;
    @BindView(R.id.tv_star_num)
    TextView tv_star_num;
    @BindView(R.id.tv_comment_person_num)
    TextView tv_comment_person_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.rv_comment)
    RecyclerView commentRv;
    @BindView(R.id.banner)
    Banner  banner;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.civ_avatar)
    CircleImageView civ_avatar;
    /**
     * Created in initView and used by every onClick branch except back, so those branches need
     * initView to have run first.
     */
    private TourPictureActivityVM vm;
    /**
     * Stays 0 until initView reads the routed value, so getTravelsId returns 0 if called before
     * that.
     */
    private int id = 0;



    /**
     * Each view getter returns a field that the binding class fills in its constructor and sets
     * back to null in unbind, so callers get null outside that span.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return commentRv;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public TextView getContentView() {
        return tv_content;
    }

    @Override
    public TextView getTimeView() {
        return tv_time;
    }

    @Override
    public Banner getBanner() {
        return banner;
    }

    @Override
    public int getTravelsId() {
        return id;
    }

    @Override
    public TextView getZanTextView() {
        return tv_zan_num;
    }

    @Override
    public TextView getCollectTextView() {
        return tv_star_num;
    }

    @Override
    public TextView getCommentTextView() {
        return tv_comment_num;
    }

    @Override
    public TextView getCommentNumTextView() {
        return tv_comment_person_num;
    }

    @Override
    public TextView getNameTv() {
        return tv_name;
    }

    @Override
    public CircleImageView getAvatarIV() {
        return civ_avatar;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Hands out this instance as the Activity, so the view model needs no separate reference to
     * it.
     */
    @Override
    public Activity getActivity() {
        return TourPictureActivity.this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tour_picture;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }


    @Override
    public void toActivity(Object... objects) {

    }
    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        // Read before the view model is built, so anything init reads through getTravelsId sees
        // the routed id rather than 0.
        id = PRouter.getInt("id");
        vm = new TourPictureActivityVM(this);
        vm.init();
    }

    /**
     * These ids must match the views the binding class wires up, since each reaches this method
     * only through the debounced listener set there.
     */
    @OnClick({R.id.iv_back, R.id.iv_more,R.id.tv_star_num, R.id.ll_write,R.id.tv_zan_num,R.id.tv_comment_num})
    public void onClick(View view){
        int viewId = view.getId();
        switch (viewId){
            case R.id.tv_star_num:
                // The selected state of the count view acts as the collected flag: selected means
                // already collected, so a tap cancels it, and otherwise it adds it.
                if (tv_star_num.isSelected()){
                    vm.cancelCollect();
                }else {
                    vm.addCollect();
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // findViewById returns null when the current content has no view with this id, and
                // that value is passed on unchecked.
                vm.showPopWindow(findViewById(R.id.layout));
                break;
            case R.id.ll_write:
                // Sets parentId to 0 and bizId to the routed id before showing the dialog. The
                // tv_comment_num branch runs the same three steps.
                vm.parentId = 0;
                vm.bizId = id;
                vm.showAlterDialog();
                break;
            case R.id.tv_zan_num:
                // Same toggle as collect, driven by the like count's selected state. The page id
                // is passed with false to both calls.
                if (tv_zan_num.isSelected()){
                    vm.cancelPraise(false, id);
                }else {
                    vm.addPraise(false, id);
                }
                break;
            case R.id.tv_comment_num:
                vm.parentId = 0;
                vm.bizId = id;
                vm.showAlterDialog();
                break;
            default:
                break;

        }
    }

    @Override
    public String getToken() {
        return "YOUR_TOKEN_HERE";
    }

}
