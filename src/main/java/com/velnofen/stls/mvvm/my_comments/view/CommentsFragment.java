/*
 * Shows one tab of the user's comments, filtered by bizType, and hands list loading to
 * MyCommentVM, which keeps the data and adapter it shares with this fragment. In edit mode a
 * bottom bar appears, with select-all and delete actions that act on vm.dataList and ask the view
 * model to delete.
 */
package com.velnofen.stls.mvvm.my_comments.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnofen.plib.base.BaseFragment;
import com.velnofen.plib.utils.AlertUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.my_comments.biz.IMyComment;
import com.velnofen.stls.mvvm.my_comments.vm.MyCommentVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentsFragment extends BaseFragment implements IMyComment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_all)
    TextView tv_all;

    private MyCommentVM vm;
    /**
     * Set by MyCommentsActivity before the fragment is shown, and saved in onSaveInstanceState so
     * it survives recreation.
     */
    public int bizType;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_comments;
    }

    @Override
    public void initBindInject(Object object, View view) {
        ButterKnife.bind(object, view);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A fragment the system restores is built anew, so its bizType comes back from the state.
        if (savedInstanceState != null) bizType = savedInstanceState.getInt("bizType");
        // The view model is created here, after the views are bound, because it reaches the
        // refresh layout and list through this fragment.
        vm = new MyCommentVM(this);
        vm.init();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("bizType", bizType);
    }

    @OnClick({R.id.tv_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Select-all is a toggle: its selected state is copied to every row, so a second
                // tap unchecks them all.
                tv_all.setSelected(!tv_all.isSelected());
                for (int i = 0; i < vm.dataList.size(); i++) {
                    vm.dataList.get(i).setChecked(tv_all.isSelected());
                }
                vm.adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Deletion only starts after the user confirms the dialog.
                AlertUtils.showAlert(getActivity(), "提示", "是否确认删除？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        vm.deleteData();
                    }
                });
                break;
        }
    }

    /**
     * Called by the activity when edit mode changes. Every row is redrawn with or without its
     * checkbox, and the bottom bar is shown only while editing.
     */
    public void onWriteOnClick(Boolean isWriting) {
        for (int i = 0; i < vm.dataList.size(); i++) {
            vm.dataList.get(i).setWriting(isWriting);
        }
        vm.adapter.notifyDataSetChanged();
        rl_bottom.setVisibility(isWriting ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public int getBizType() {
        return bizType;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Every answer, an error too, stops the pull-to-refresh and load-more spinners.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public void toActivity(Object... objects) {

    }
}
