/*
 * Message center screen with two tabs, two lists and an edit footer. List setup, loading,
 * selection and deletion are handed to MessageCenterVm, which reads views and state back through
 * the IMessageCenterBiz methods below. Data and unread counts are requested again on every
 * onResume. The title bar's more button toggles edit mode; switching tabs first leaves edit mode,
 * then stores the new type, then tells the view model.
 */
package com.velnofen.stls.mvvm.message_center.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.base.BaseActivity;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.message_center.biz.IMessageCenterBiz;
import com.velnofen.stls.mvvm.message_center.vm.MessageCenterVm;

/**
 * 消息中心
 */
public class MessageCenterActivity extends MyBaseActivity implements BaseActivity.OnTitleBarListener, IMessageCenterBiz {

    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.left_line)
    View left_line;

    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.right_line)
    View right_line;

    @BindView(R.id.user_recyclerView)
    RecyclerView user_recyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @BindView(R.id.tv_left_num)
    TextView tv_left_num;
    @BindView(R.id.tv_right_num)
    TextView tv_right_num;

    private MessageCenterVm vm;
    /**
     * Selected tab: 1 for the left tab, which is the default, and 2 for the right. The view model
     * reads it through getType.
     */
    private int type = 1;
    private boolean isEdit = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("消息中心");
        showMoreTv(this);
        setMoreTv("编辑");
        setMoreTvTextColor(getResources().getColor(R.color.base_text));

        // onResume calls into vm, so it depends on this creation having run first.
        vm = new MessageCenterVm(this);
        vm.initRecyclerView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        vm.requestData();
        vm.requestUnReadMsg();
    }

    @Override
    public void clickMore(View view) {
        // Edit mode shows 取消 on the button and shows the footer. Normal mode shows 编辑 and hides
        // the footer.
        isEdit = !isEdit;
        setMoreTv(isEdit ? "取消" : "编辑");
        vm.doEdit(isEdit);
        rl_bottom.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.tv_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                vm.delete();
                break;

            // Tapping the tab that is already selected does nothing. Otherwise edit mode is
            // dropped before type changes, so changeSelectStatus sees the new tab outside edit
            // mode.
            case R.id.tv_left:
                if (type != 1) {
                    cancelEdit();
                    type = 1;
                    vm.changeSelectStatus();
                }
                break;

            case R.id.tv_right:
                if (type != 2) {
                    cancelEdit();
                    type = 2;
                    vm.changeSelectStatus();
                }
                break;

            case R.id.tv_all:
                // The selected state of 全选 also serves as the select-all flag passed to checkAll,
                // and cancelEdit clears it.
                tv_all.setSelected(!tv_all.isSelected());
                vm.checkAll(tv_all.isSelected());
                break;

            default:
                break;
        }
    }

    @Override
    public void toActivity(Object... objs) {

    }

    @Override
    public TextView getLeftTv() {
        return tv_left;
    }

    @Override
    public View getLeftLine() {
        return left_line;
    }

    @Override
    public TextView getLeftNumTv() {
        return tv_left_num;
    }

    @Override
    public TextView getRightTv() {
        return tv_right;
    }

    @Override
    public View getRightLine() {
        return right_line;
    }

    @Override
    public TextView getRightNumTv() {
        return tv_right_num;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView getUserRecyclerView() {
        return user_recyclerView;
    }

    @Override
    public RelativeLayout getLayoutBottom() {
        return rl_bottom;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean getIsEdit() {
        return isEdit;
    }

    /**
     * Leaves edit mode in the activity: resets the flag, the button text, the footer and 全选.
     */
    @Override
    public void cancelEdit() {
        isEdit = false;
        setMoreTv("编辑");
        rl_bottom.setVisibility(View.GONE);
        tv_all.setSelected(false);
    }

    @Override
    public String getToken() {
        // The token is read from SPUtils storage under the key token.
        return SPUtils.getInstance().getString("token");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }
}
