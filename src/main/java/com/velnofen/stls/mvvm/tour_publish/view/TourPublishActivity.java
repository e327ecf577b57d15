/*
 * Hosts the tour publish screen and hands its logic to TourPublishVM, which reaches the screen
 * through the ITourPublish getters. initView reads the extras, builds the view model and wires the
 * tag, rules, draft and publish controls to it. Permission and activity results are forwarded the
 * same way. The draft and publish buttons both call uploadFile with 0 first and differ only in the
 * second argument: 0 for the draft, 1 for publish.
 */
package com.velnofen.stls.mvvm.tour_publish.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.tour_publish.biz.ITourPublish;
import com.velnofen.stls.mvvm.tour_publish.vm.TourPublishVM;
import com.velnofen.stls.operator.OperatorHelper;

/**
 * 发布游记: a new picture or video tour (extra isVideo), or a draft to edit (extra id).
 */
public class TourPublishActivity extends MyBaseActivity implements ITourPublish {

    private TourPublishVM vm;
    private int type;
    private int travelsId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tour_publish;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // type and travelsId are set before the view model is created, so any getter it calls
        // during init already has them.
        type = PRouter.getBoolean("isVideo") ? 2 : 1;
        travelsId = PRouter.getInt("id");
        setTitle(type == 2 ? "发布视频游记" : "发布图片游记");
        vm = new TourPublishVM(this);
        vm.init();
        getTagTextView().setOnClickListener(v -> vm.showOptionsPicker());
        findViewById(R.id.tv_rule).setOnClickListener(v -> {
            // isTip tells the shared dialog which control opened it: true from the rules link
            // here, false from the publish button.
            vm.isTip = true;
            vm.showAlterDialog();
        });
        findViewById(R.id.btn_draft).setOnClickListener(v -> vm.uploadFile(0, 0));
        findViewById(R.id.btn_publish).setOnClickListener(v -> {
            vm.isTip = false;
            // Once the isReadPublishTip preference is true, the notice is skipped and publishing
            // starts at once. Until then the dialog is shown instead of uploading.
            if (SPUtils.getInstance().getBoolean("isReadPublishTip")) {
                vm.uploadFile(0, 1);
            } else {
                vm.showAlterDialog();
            }
        });
    }

    @Override
    public void permissionSucceed(int requestCode) {
        vm.permissionSucceed(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the view model sees every result, whatever the request code.
        vm.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return findViewById(R.id.rv_file);
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public TextView getTagTextView() {
        return findViewById(R.id.tv_tag);
    }

    @Override
    public TextView getTitleView() {
        return findViewById(R.id.et_title);
    }

    @Override
    public TextView getContentView() {
        return findViewById(R.id.et_content);
    }

    @Override
    public int getTravelsId() {
        return travelsId;
    }

    @Override
    public int getBizId() {
        return travelsId;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getToken() {
        return OperatorHelper.getInstance().getToken();
    }

    @Override
    public void toActivity(Object... args) {
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    /**
     * Also closes the upload progress, which is this screen's loading view while publishing.
     */
    @Override
    public void closeLoading() {
        closeDialog();
        // vm is null until initView has run, so this check keeps an earlier call from failing.
        if (vm != null) {
            vm.getUpdatePopupWindow().dismiss();
        }
    }
}
