/*
 * Shows one tab of the collection list. The activity sets bizType before the fragment is shown,
 * and init builds a MyCollectVM that reads it through IMyCollect; the view model's dataList and
 * adapter back the list. Edit mode, switched through onWriteOnClick, marks every item and shows a
 * bottom bar with select-all and delete. Delete asks for confirmation and leaves the removal to
 * the view model.
 */
package com.velnofen.stls.mvvm.my_collect.view;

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
import com.velnofen.stls.mvvm.my_collect.biz.IMyCollect;
import com.velnofen.stls.mvvm.my_collect.vm.MyCollectVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectFragment extends BaseFragment implements IMyCollect {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @BindView(R.id.tv_all)
    TextView tv_all;

    private MyCollectVM vm;

    /**
     * Public so the activity can set it right after construction; it stays 0 if nothing sets it.
     */
    public int bizType;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_collect;
    }

    @Override
    public void initBindInject(Object object, View rootView) {
        ButterKnife.bind(object, rootView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A fragment the system restores is built anew, so its bizType comes back from the state.
        if (savedInstanceState != null) bizType = savedInstanceState.getInt("bizType");
        // The view model is built after bizType is restored, so it sees the right kind of
        // collection.
        vm = new MyCollectVM(this);
        vm.init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("bizType", bizType);
    }

    @Override
    public void toActivity(Object... obj) {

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


    @OnClick({R.id.tv_all, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                tv_all.setSelected(!tv_all.isSelected());
                // Every item gets tv_all's new state, so one tap selects all and the next clears
                // all; the adapter must be told to redraw the checkboxes.
                for (int i = 0; i < vm.dataList.size(); i++) {
                    vm.dataList.get(i).setChecked(tv_all.isSelected());
                }
                vm.adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                AlertUtils.showAlert(getActivity(), "提示", "是否确认删除？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removal happens only from the dialog's listener, not on the tap itself.
                        vm.deleteData();
                    }
                });

                break;
        }
    }


    /**
     * Takes a Boolean, so a null argument would throw when unboxed for setWriting.
     */
    public void onWriteOnClick(Boolean isWriting) {
        for (int i = 0; i < vm.dataList.size(); i++) {
            vm.dataList.get(i).setWriting(isWriting);
        }
        vm.adapter.notifyDataSetChanged();
        // The bottom bar with select-all and delete shows only in edit mode.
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
    public String getToken() {
        return null;
    }
}
