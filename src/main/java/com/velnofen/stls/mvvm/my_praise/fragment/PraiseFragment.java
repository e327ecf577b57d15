/*
 * Shows one category's liked items as a list with pull-to-refresh and load-more, and hands
 * loading, item taps and deletion to a PraiseVM that it creates in init with itself as the IPraise
 * view. The hosting activity sets bizType before the fragment is shown. The fragment saves bizType
 * in its state and reads it back, so after recreation the view model requests the same category.
 * Edit mode is toggled from outside through onWriteOnClick and shows a bottom bar. That bar's
 * select-all and delete buttons act on the view model's shared dataList and adapter.
 */
package com.velnofen.stls.mvvm.my_praise.fragment;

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
import com.velnofen.stls.mvvm.my_praise.biz.IPraise;
import com.velnofen.stls.mvvm.my_praise.vm.PraiseVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PraiseFragment extends BaseFragment implements IPraise {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_all)
    TextView tv_all;

    private PraiseVM vm;

    public int bizType;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_praise;
    }

    @Override
    public void initBindInject(Object target, View view) {
        // Fills the annotated view fields and wires onClick; the view model created in init
        // reaches recyclerView and refreshLayout through this fragment, so they must be bound
        // first.
        ButterKnife.bind(target, view);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A fragment the system restores is built anew, so its bizType comes back from the state.
        if (savedInstanceState != null) bizType = savedInstanceState.getInt("bizType");
        // The view model wires the list and both refresh listeners, then sends the first request
        // for page 1.
        vm = new PraiseVM(this);
        vm.init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that init reads, so a recreated fragment keeps its category.
        outState.putInt("bizType", bizType);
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
    public void toActivity(Object... args) {

    }

    @Override
    public String getToken() {
        return null;
    }

    @OnClick({R.id.tv_all,R.id.tv_delete})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_all:
                // Select-all works as a toggle: the label's selected state flips and every row
                // already loaded is set to match. For example, with three rows and the label
                // unselected, one tap checks all three and a second tap unchecks them.
                tv_all.setSelected(!tv_all.isSelected());
                for (int i = 0; i < vm.dataList.size();i++){
                    vm.dataList.get(i).setChecked(tv_all.isSelected());
                }
                vm.adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // The rows are deleted only after the user confirms the dialog; deleteData sends
                // nothing if no row is checked.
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
     * Sets every loaded row's writing flag and redraws the list; the bottom bar with select-all
     * and delete is visible only while editing.
     */
    public void onWriteOnClick(Boolean isWriting) {
        for (int i = 0; i < vm.dataList.size();i++){
            vm.dataList.get(i).setWriting(isWriting);
        }
        vm.adapter.notifyDataSetChanged();
        rl_bottom.setVisibility(isWriting ? View.VISIBLE : View.GONE);
    }

    /**
     * The view model reads this on every request; 0 leaves out the category filter.
     */
    @Override
    public int getBizType() {
        return bizType;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
