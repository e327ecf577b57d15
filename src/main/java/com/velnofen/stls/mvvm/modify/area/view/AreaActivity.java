/*
 * Screen for picking a city. It hands itself to AreaVM as the IAreaBiz, sets up the list, loads
 * cities, and reloads them whenever the search field fires an editor action. The other members
 * supply the token, loading dialog, layout and activity that the base class and the VM ask for.
 */
package com.velnofen.stls.mvvm.modify.area.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.modify.area.biz.IAreaBiz;
import com.velnofen.stls.mvvm.modify.area.vm.AreaVM;
import com.velnofen.stls.operator.OperatorHelper;

public class AreaActivity extends MyBaseActivity implements IAreaBiz {

    private AreaVM vm;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.search_et) EditText search_et;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("选择所在地区");

        vm = new AreaVM(this);
        // initRecyclerView must run before requestCityList, because the request callback fills the
        // list and adapter that it creates.
        vm.initRecyclerView();
        vm.requestCityList();

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                vm.requestCityList();
                hideKeyboard();
                // Returning false leaves the action unconsumed, so the field's default handling
                // still runs.
                return false;
            }
        });

    }

    @Override
    public String getToken() {
        return OperatorHelper.getInstance().getToken();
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
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public String getKeyWord() {
        // Trimmed, so leading and trailing spaces are not sent as part of the query.
        return search_et.getText().toString().trim();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_area;
    }

    @Override
    public void toActivity(Object... obj) {

    }
}
