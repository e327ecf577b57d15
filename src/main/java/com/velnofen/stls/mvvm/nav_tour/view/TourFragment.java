/*
 * Hosts the tour screen: it binds the layout's views and hands them to a TourVm through the
 * ITourBiz getters, and it forwards taps to that view model. init builds the view model and wires
 * its lists and listeners, then starts the recommendation and tag requests. onResume reloads the
 * first page of the tour list each time the fragment resumes. The sort toggle and onResume both
 * reset pageIndex before calling requestData, so the response replaces the list instead of adding
 * to it.
 */
package com.velnofen.stls.mvvm.nav_tour.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnofen.plib.base.BaseFragment;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_tour.biz.ITourBiz;
import com.velnofen.stls.mvvm.nav_tour.vm.TourVm;
import com.velnofen.stls.utils.WindowHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TourFragment extends BaseFragment implements ITourBiz {

    @BindView(R.id.rv_hot)
    RecyclerView hotRv;

    @BindView(R.id.rv_all)
    RecyclerView allRv;

    @BindView(R.id.fakeView)
    View fakeView;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.tv_tag)
    TextView tv_tag;

    @BindView(R.id.tv_time_tag)
    TextView tv_time_tag;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    private TourVm vm;

    @Override
    public void initBindInject(Object container, View view) {
        // Fills the @BindView fields and hooks onClick; vm.init reads these fields through the
        // getters, so they must be bound before init runs.
        ButterKnife.bind(container, view);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        WindowHelper.setFakeStatusBar(mContext, fakeView);
        // vm.init must run before any request, because the response handlers write into the lists
        // and adapters that init creates.
        vm = new TourVm(this);
        vm.init();
        vm.requestRecommendTypeList();
        vm.requestTag();
    }

    @OnClick({R.id.iv_add, R.id.tv_tag, R.id.tv_time_tag})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                vm.showAlterDialog();
                break;
            case R.id.tv_tag:
                vm.showTagPicker();
                break;
            case R.id.tv_time_tag:
                // The selected state doubles as the sort flag: the first tap sets it true, so
                // requestData sends "asc"; the next tap flips it back to "desc".
                tv_time_tag.setSelected(!tv_time_tag.isSelected());
                vm.isAsc = tv_time_tag.isSelected();
                // Page 1 makes the response clear the list first, so the new sort order is not
                // appended after the old rows.
                vm.pageIndex = 1;
                vm.requestData();
                break;
        }
    }

    @Override
    public RecyclerView getHotRv() {
        return hotRv;
    }

    @Override
    public RecyclerView getAllRv() {
        return allRv;
    }

    @Override
    public EditText getSearchEditText() {
        return et_search;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refresh_layout;
    }

    @Override
    public String getKeyword() {
        // Trimmed, so input made only of spaces is sent as an empty keyword.
        return et_search.getText().toString().trim();
    }

    @Override
    public TextView getTagTv() {
        return tv_tag;
    }

    @Override
    public LinearLayout getTopView() {
        return ll_top;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while init has not yet created the view model.
        if (vm != null) {
            vm.pageIndex = 1;
            // Runs on every resume, so returning from a detail or publish screen refetches the
            // first page.
            vm.requestData();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tour;
    }

    @Override
    public String getToken() {
        return "";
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

}
