/*
 * Runs the settings screen. initView shows the installed version name, shows the account,
 * delete-account and logout entries only for a logged-in user, then builds a SettingVM with this
 * activity as its ISetting and calls findVersion. A single onClick handles every bound view: most
 * open another screen through PRouter, and three reuse AboutUsActivity with different title and
 * code extras. setApkUrl stores a link that a later tap on the version label opens. Logout and
 * cache clearing both wait for a confirmation dialog before acting.
 */
package com.velnofen.stls.mvvm.setting.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.utils.AlertUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.about_us.view.AboutUsActivity;
import com.velnofen.stls.mvvm.account_bind.view.AccountBindActivity;
import com.velnofen.stls.mvvm.delete_account.view.DeleteAccountActivity;
import com.velnofen.stls.mvvm.service_info.view.ServiceInfoActivity;
import com.velnofen.stls.mvvm.setting.biz.ISetting;
import com.velnofen.stls.mvvm.setting.vm.SettingVM;
import com.velnofen.stls.operator.Operator;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.VersionCodeUtil;
import com.just.agentweb.AgentWebConfig;

public class SettingActivity extends MyBaseActivity implements ISetting {
    @BindView(R.id.versionTv)
    TextView versionTv;
    @BindView(R.id.btn_logout)
    Button btn_logout;
    @BindView(R.id.rl_account)
    RelativeLayout rl_account;
    @BindView(R.id.rl_delete_account)
    RelativeLayout rl_delete_account;

    /**
     * Created once in initView and given this activity as its ISetting.
     */
    private SettingVM vm;
    /**
     * Stays empty until setApkUrl is called; a tap on versionTv opens it only once it holds a
     * link.
     */
    private String apkUrl = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("设置");
        String verName = VersionCodeUtil.getVerName(this);
        versionTv.setText("v" + verName);
        // Visibility is set only here, so it reflects the login state at the time the screen is
        // built.
        rl_account.setVisibility(OperatorHelper.getInstance().isLogin()? View.VISIBLE : View.GONE);
        btn_logout.setVisibility(OperatorHelper.getInstance().isLogin()? View.VISIBLE : View.GONE);
        rl_delete_account.setVisibility( OperatorHelper.getInstance().isLogin()? View.VISIBLE : View.GONE);
        vm = new SettingVM(this);
        // Runs after the version label already shows the local version name.
        vm.findVersion();
    }

    @Override
    public void toActivity(Object... vs) {

    }

    @Override
    public String getToken() {
        // Returns null, unlike ServiceInfoActivity, which reads the stored token.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

   @OnClick({R.id.rl_service, R.id.rl_about, R.id.rl_policy, R.id.rl_instructions, R.id.btn_logout,R.id.versionTv,R.id.clearCacheRl,R.id.rl_account,R.id.rl_delete_account})
    public void onClick(View v){
        // Each id here is one of the nine the binding class listens on; an id with no case falls
        // through and does nothing.
        switch (v.getId()){
            case R.id.rl_account:
                PRouter.getInstance().navigation(this, AccountBindActivity.class);
                break;
            case R.id.rl_delete_account:
                PRouter.getInstance().navigation(this, DeleteAccountActivity.class);
                break;
            case R.id.rl_service:
                PRouter.getInstance().navigation(this, ServiceInfoActivity.class);
                break;
            case R.id.rl_about:
                // AboutUsActivity serves three rows; only the title and code extras differ between
                // them.
                PRouter.getInstance().withString("title","关于我们")
                        .withString("code","gywm")
                        .navigation(this, AboutUsActivity.class);
                break;
            case R.id.rl_policy:
                PRouter.getInstance().withString("title","隐私政策")
                        .withString("code","yszc")
                        .navigation(this, AboutUsActivity.class);
                break;
            case R.id.rl_instructions:
                PRouter.getInstance().withString("title","免责声明")
                        .withString("code","mzsm")
                        .navigation(this, AboutUsActivity.class);
                break;
            // Hands apkUrl to whatever app handles ACTION_VIEW for that URL's scheme; without a
            // link from the version check there is nothing to open.
            case R.id.versionTv:
                if (TextUtils.isEmpty(apkUrl)) break;
                Intent intent = new Intent();
                // This action string is the value of Intent.ACTION_VIEW; Uri.parse does not check
                // the link's form.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(apkUrl));
                startActivity(intent);
                break;
            case R.id.btn_logout:
                // The listener runs only after the user confirms. The logged-out state here has
                // two parts: the stored token and the Operator held by OperatorHelper. Both are
                // reset before finish() closes the screen.
                AlertUtils.showAlert(this, "系统提示", "是否注销当前账号？", (dialog, which) -> {
                    SPUtils.getInstance().put("token","");
                    OperatorHelper.setOperator(new Operator());
                    ToastUtils.showShort("注销成功");
                    finish();
                });
                break;
            case R.id.clearCacheRl:
                AlertUtils.showAlert(this, "系统提示", "是否清除程序缓存？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDialog();
                        // The dialog stays up for a fixed 1500 ms, so the wait does not depend on
                        // how long clearing takes. The Handler is created on the UI thread, so the
                        // delayed code runs there as well.
                        new Handler().postDelayed(() -> {
                            closeDialog();
                            // What counts as cache is left to AgentWebConfig; the stored token is
                            // not touched here.
                            AgentWebConfig.clearDiskCache(SettingActivity.this);
                            ToastUtils.showShort("清除成功");
                        }, 1500);
                    }
                });
                break;
        }
    }

    @Override
    public TextView getVersionTv() {
        // The same label initView filled, handed out so its text can be changed.
        return versionTv;
    }

    @Override
    public int getVersion() {
        // The numeric version code, not the version name shown in the label.
        return VersionCodeUtil.getVerCode(this);
    }

    @Override
    public void setApkUrl(String apkUrl) {
        // Stored as given; a null or empty value keeps the version-label tap doing nothing.
        this.apkUrl = apkUrl;
    }
}
