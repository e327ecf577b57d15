/*
 * Hosts the feedback screen: it builds an OpinionVm over itself and hands it the bound tag
 * layouts, image grid and text through IOpinionBiz. The confirm button checks login and non-empty
 * text before the view model submits. Tapping the grid's add slot makes the view model call
 * reqPermission. Once access is granted, permissionSucceed opens the image picker, and
 * onActivityResult passes the picked URIs back to the view model.
 */
package com.velnofen.stls.mvvm.opinion.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.opinion.biz.IOpinionBiz;
import com.velnofen.stls.mvvm.opinion.vm.OpinionVm;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.GifSizeFilter;
import com.velnofen.stls.utils.MyPicassoEngine;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class OpinionActivity extends MyBaseActivity implements IOpinionBiz {

    @BindView(R.id.layoutTopFloat)
    QMUIFloatLayout layoutTopFloat;

    @BindView(R.id.layoutBottomFloat)
    QMUIFloatLayout layoutBottomFloat;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.contentEt)
    EditText contentEt;

    private OpinionVm vm;

    /**
     * These request codes route the two callbacks: the permission grant is matched against this
     * one, and the picker's result against REQUEST_CODE_CHOOSE.
     */
    private int PERMISSION_REQUEST_CODE = 1000;
    private int REQUEST_CODE_CHOOSE = 233;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_opinion;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("意见反馈");
        // The view model is created before both init calls, which fill the tag rows and set up the
        // image grid through this activity's getters.
        vm = new OpinionVm(this);
        vm.initFloatLayout();
        vm.initRecyclerView();
    }

    @OnClick(R.id.confirmBtn)
    public void click(View v) {
        if (!OperatorHelper.getInstance().isLogin()) {
            ToastUtils.showShort("请先登录");
            return;
        }
        // Only an empty string is refused here, so text made only of spaces goes on to submission.
        if (getContent().length() == 0) {
            ToastUtils.showShort("请输入反馈意见");
            return;
        }
        vm.confirmSubmit();
    }

    @Override
    public void permissionSucceed(int requestCode) {
        super.permissionSucceed(requestCode);
        // A grant for any other code does nothing here beyond the base call. The picker's cap of
        // nine matches OpinionVm, which drops its trailing plain cell once nine images fill the
        // grid.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            Matisse.from(this)
                    .choose(MimeType.ofImage()) // 选择mime的类型
                    .countable(true) // true:选中后显示数字;false:选中后显示对号
                    .maxSelectable(9) // 可选的最大数
                    .captureStrategy(new CaptureStrategy(true, "PhotoPicker"))
                    .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K)) //过滤
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 图像选择和预览活动所需的方向
                    .thumbnailScale(0.85f) //缩放比例
                    .imageEngine(new MyPicassoEngine()) //图片加载引擎
                    .showPreview(true)
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or another request code leaves the grid and the earlier selection
        // untouched, while a successful pick replaces both.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            vm.chooseResult(Matisse.obtainResult(data));
        }
    }

    @Override
    public QMUIFloatLayout getLayoutTopFloat() {
        return layoutTopFloat;
    }

    @Override
    public QMUIFloatLayout getLayoutBottomFloat() {
        return layoutBottomFloat;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /////////////////////biz相关///////////////////////////

    @Override
    public void reqPermission() {
        // Storage and camera access are asked for together under PERMISSION_REQUEST_CODE, which
        // permissionSucceed checks before opening the picker.
        requestPermission(new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE"},
                PERMISSION_REQUEST_CODE);
    }

    @Override
    public String getContent() {
        return contentEt.getText().toString();
    }

    @Override
    public String getToken() {
        // Reads the saved login token from the default shared preferences. OpinionVm puts it in
        // the submit body, and a missing key yields an empty string.
        return SPUtils.getInstance().getString("token");
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void closeLoading() {
        closeDialog();
    }

    @Override
    public Activity getActivity() {
        // The view model uses this activity to inflate tag views, resolve file paths and finish
        // the screen after a successful submit.
        return this;
    }

    @Override
    public void toActivity(Object... objects) {

    }

}
