/*
 * Screen that shows a tour list with two tabs, a search box and an edit mode. initView creates
 * MyTourVM with this activity as its IMyTour, and the view model reads the list, refresh layout
 * and keyword back through the getters. Switching tabs, a search action and each onResume reset
 * vm.pageIndex to 1 before calling requestData, so the list restarts from the first page. Edit
 * mode flips vm.isWriting, copies it into every item and shows the bottom bar, where select-all
 * and delete act on vm.dataList.
 */
package com.velnofen.stls.mvvm.my_tour.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.plib.base.BaseActivity;
import com.velnofen.plib.utils.AlertUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.my_tour.biz.IMyTour;
import com.velnofen.stls.mvvm.my_tour.vm.MyTourVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTourActivity extends MyBaseActivity implements BaseActivity.OnTitleBarListener, TextWatcher,
        TextView.OnEditorActionListener, IMyTour {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search_hint)
    TextView tv_search_hint;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.left_line)
    View left_line;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.right_line)
    View right_line;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    private MyTourVM vm;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_tour;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("我的游记");
        showMoreTv(this);
        setMoreTv("编辑");
        setMoreTvTextColor(getResources().getColor(R.color.base_text));

        et_search.addTextChangedListener(this);
        et_search.setOnEditorActionListener(this);
        // The view model receives this activity as IMyTour, which is how it reaches the views
        // returned by the getters below.
        vm = new MyTourVM(this);
        vm.init();

    }


    @Override
    public void clickMore(View view) {
        // Items are changed in place, so notifyDataSetChanged is needed for the rows to rebind in
        // the new mode.
        vm.isWriting = !vm.isWriting;
        setMoreTv(vm.isWriting ? "取消" : "编辑");
        for (int i = 0; i < vm.dataList.size(); i++) {
            vm.dataList.get(i).setWriting(vm.isWriting);
        }
        vm.adapter.notifyDataSetChanged();
        // The bottom bar with select-all and delete is visible only while editing.
        rl_bottom.setVisibility(vm.isWriting ? View.VISIBLE : View.GONE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @OnClick({R.id.ll_left, R.id.ll_right, R.id.tv_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // Tapping either tab leaves edit mode first, even when it is already the current
                // tab. The reload below runs only if the tab was not already selected, so tapping
                // the current tab does not fetch again.
                vm.isWriting = false;
                setMoreTv("编辑");
                rl_bottom.setVisibility(vm.isWriting ? View.VISIBLE : View.GONE);
                for (int i = 0; i < vm.dataList.size(); i++) {
                    vm.dataList.get(i).setWriting(false);
                }
                vm.adapter.notifyDataSetChanged();
                if (tv_left.isSelected() == false) {
                    tv_left.setSelected(true);
                    tv_right.setSelected(false);
                    left_line.setVisibility(View.VISIBLE);
                    right_line.setVisibility(View.GONE);
                    // The left tab requests status 2 and the right tab status 0. The page is reset
                    // to 1 so the new list replaces the old one from its first page.
                    vm.status = 2;
                    vm.pageIndex = 1;
                    vm.requestData();
                }
                break;
            case R.id.ll_right:
                vm.isWriting = false;
                setMoreTv("编辑");
                rl_bottom.setVisibility(vm.isWriting ? View.VISIBLE : View.GONE);
                for (int i = 0; i < vm.dataList.size(); i++) {
                    vm.dataList.get(i).setWriting(false);
                }
                vm.adapter.notifyDataSetChanged();
                if (tv_right.isSelected() == false) {
                    tv_left.setSelected(false);
                    tv_right.setSelected(true);
                    left_line.setVisibility(View.GONE);
                    right_line.setVisibility(View.VISIBLE);
                    vm.status = 0;
                    vm.pageIndex = 1;
                    vm.requestData();
                }
                break;
            case R.id.tv_all:
                // Each tap flips the select-all state and copies it into every item's checked
                // flag. For example, tapping while it is selected clears all checks.
                tv_all.setSelected(!tv_all.isSelected());
                for (int i = 0; i < vm.dataList.size(); i++) {
                    vm.dataList.get(i).setChecked(tv_all.isSelected());
                }
                vm.adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // deleteData runs only from the dialog's confirm button; dismissing the dialog
                // deletes nothing.
                AlertUtils.showAlert(MyTourActivity.this, "提示", "是否确认删除？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        vm.deleteData();
                    }
                });
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so input of only spaces counts as empty and the hint and icon stay
        // visible.
        if (et_search.getText().toString().trim().length() > 0) {
            tv_search_hint.setVisibility(View.GONE);
            iv_search.setVisibility(View.GONE);
        } else {
            tv_search_hint.setVisibility(View.VISIBLE);
            iv_search.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed, by returning true. Any other action
        // returns false so the default handling still applies.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            hideKeyboard();
            vm.pageIndex = 1;
            vm.requestData();
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refresh_layout;
    }

    @Override
    public String getKeyword() {
        // The keyword is trimmed, giving an empty string when the box is blank or holds only
        // spaces.
        return et_search.getText().toString().trim();
    }

    @Override
    public String getToken() {
        return null;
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
    public void toActivity(Object... object) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // vm is null until initView has run. After that, every resume, including a return from
        // another screen, reloads page 1 so the list is current.
        if (vm != null) {
            vm.pageIndex = 1;
            vm.requestData(); // 请求数据，获取最新我的游记列表
        }
    }
}
