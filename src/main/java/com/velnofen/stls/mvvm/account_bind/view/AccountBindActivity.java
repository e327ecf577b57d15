/*
 * Shows which sign-ins the current account has. The rows are filled in onResume rather than
 * initView, so a number bound in ModifyPhoneActivity already shows when the user comes back to
 * this screen.
 */
package com.velnofen.stls.mvvm.account_bind.view;

import android.os.Bundle;
import android.widget.TextView;

import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.modify.phone.view.ModifyPhoneActivity;
import com.velnofen.stls.operator.Operator;
import com.velnofen.stls.operator.OperatorHelper;

/**
 * 账号绑定：当前账号的手机号、微信、QQ 绑定状态；点手机号一行去绑定/更换手机号
 */
public class AccountBindActivity extends MyBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_bind;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("账号绑定");
        findViewById(R.id.rl_phone).setOnClickListener(v -> PRouter.getInstance().navigation(this, ModifyPhoneActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Operator operator = OperatorHelper.getInstance();
        // A null or empty number reads as unbound. The WeChat and QQ rows depend only on the
        // account's source, "4" for WeChat and "3" for QQ, so at most one of them can show as
        // bound.
        String phone = operator.getPhoneNumber();
        ((TextView) findViewById(R.id.phoneTv)).setText(phone == null || phone.isEmpty() ? "未绑定" : phone);
        ((TextView) findViewById(R.id.wxTv)).setText("4".equals(operator.getSource()) ? "已绑定" : "未绑定");
        ((TextView) findViewById(R.id.qqTv)).setText("3".equals(operator.getSource()) ? "已绑定" : "未绑定");
    }
}
