/*
 * Runs the login screen, which offers four ways to sign in: phone number with a verification code,
 * account with a password, WeChat, and QQ. Clicks are checked on the screen, and then the work
 * goes to LoginVm, which reads the input back through the ILoginBiz getters and drives the loading
 * dialog and code countdown through this activity. A QQ login result comes back through
 * onActivityResult into BaseUiListener, which hands the token to vm.openLogin. A successful login
 * arrives as an EventBus message with code 2 while the screen is started. The screen then either
 * finishes with RESULT_OK or opens BindPhoneActivity for result 1000, and a RESULT_OK from that
 * also finishes this screen.
 */
package com.velnofen.stls.mvvm.login.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.utils.LogUtils;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.event.EventManager;
import com.velnofen.stls.event.EventMessage;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.about_us.view.AboutUsActivity;
import com.velnofen.stls.mvvm.login.biz.ILoginBiz;
import com.velnofen.stls.mvvm.login.vm.LoginVm;
import com.velnofen.stls.mvvm.service_info.view.ServiceInfoActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.WindowHelper;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆页面
 */
public class LoginActivity extends MyBaseActivity implements ILoginBiz {

    @BindView(R.id.fakeView)
    View fakeView;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.codeTv)
    TextView codeTv;
    @BindView(R.id.accountEt)
    EditText accountEt;
    @BindView(R.id.psdEt)
    EditText psdEt;
    /**
     * Only one of phoneLL and accountLL is visible at a time, and the changeTv click swaps them.
     */
    @BindView(R.id.phoneLL)
    LinearLayout phoneLL;
    @BindView(R.id.accountLL)
    LinearLayout accountLL;
    @BindView(R.id.changeTv)
    TextView changeTv;
    @BindView(R.id.tip_tv)
    TextView tip_tv;
    /**
     * The selected state of agreeBtn records that the user accepted the terms, and phone, WeChat
     * and QQ login all check it before going on.
     */
    @BindView(R.id.agreeBtn)
    Button agreeBtn;

    /**
     * vm is created in initView, and onDestroy reads its countdown handler and runnable.
     */
    private LoginVm vm;

    /**
     * mTencent is created the first time the QQ button is clicked, so onComplete only runs after
     * it exists.
     */
    private Tencent mTencent;
    /**
     * The same listener goes to mTencent.login and to the result dispatch in onActivityResult, so
     * both paths end in the same callbacks.
     */
    private BaseUiListener mListener = new BaseUiListener();
    private IWXAPI wxApi;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getToken() {
        return "";
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTransparent(true);
        WindowHelper.setFakeStatusBar(this, fakeView);
        hideTitleBar();
        initTip();
        // The false argument turns off the SDK's signature check. wxApi must exist before any
        // WeChat click, because the click handler calls it without a null check.
        wxApi = WXAPIFactory.createWXAPI(this, Constant.APP_ID_WX_LOGIN, false);
        vm = new LoginVm(this);
    }

    /**
     * One handler serves all eleven clickable views, and each case returns early with a toast on
     * the first failed check.
     */
    @OnClick({R.id.agreeBtn, R.id.escIv, R.id.iv_close, R.id.iv_close_account, R.id.codeTv, R.id.changeTv, R.id.wxLoginTv, R.id.qqLoginTv, R.id.loginBtn, R.id.loginSelfBtn, R.id.ll_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreeBtn:
                agreeBtn.setSelected(!agreeBtn.isSelected());
                break;
            case R.id.changeTv:
                // The selected state names the mode the next click switches to. When selected, the
                // account form is showing and the label offers the phone form.
                changeTv.setSelected(!changeTv.isSelected());
                changeTv.setText(changeTv.isSelected() ? "切换手机号登录" : "切换账号密码登录");
                if (phoneLL.getVisibility() == View.VISIBLE) {
                    phoneLL.setVisibility(View.GONE);
                    accountLL.setVisibility(View.VISIBLE);
                } else {
                    phoneLL.setVisibility(View.VISIBLE);
                    accountLL.setVisibility(View.GONE);
                }
                break;
            case R.id.codeTv:
                // The phone text is not trimmed, so the check needs exactly 11 characters, spaces
                // included. For example, a 10-digit entry shows the toast and no code is
                // requested.
                if (getPhone().length() != 11) {
                    ToastUtils.showShort(this, "手机格式不正确");
                    return;
                }
                // LoginVm reads the number back through getPhone and uses getVerifyCodeTv for the
                // countdown on codeTv.
                vm.getVerifyCode();
                break;
            case R.id.wxLoginTv:
                if (!agreeBtn.isSelected()) {
                    ToastUtils.showShort(this, "请查看并同意《服务协议》和《隐私政策》");
                    return;
                }
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.showLong(this, "您还未安装微信客户端");
                    return;
                }
                // The SDK returns state with the auth response so that the receiver can match the
                // reply to this request. The scope asks for user info.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "stls_wx_login";
                wxApi.sendReq(req);
                break;
            case R.id.qqLoginTv:
                if (!agreeBtn.isSelected()) {
                    ToastUtils.showShort(this, "请查看并同意《服务协议》和《隐私政策》");
                    return;
                }
                //登录QQ
                if (mTencent == null) {
                    mTencent = Tencent.createInstance(Constant.APP_ID_QQ_LOGIN, this);
                }
                // The "all" scope requests every permission, and mListener receives the outcome.
                mTencent.login(this, "all", mListener);
                break;
            case R.id.loginBtn:
                // The checks run in a fixed order: phone length, then a non-empty code, then
                // agreement. Only the first failure is reported. The code length itself is not
                // checked.
                if (getPhone().length() != 11) {
                    ToastUtils.showShort(this, "手机格式不正确");
                    return;
                }
                if (getCode().length() == 0) {
                    ToastUtils.showShort(this, "请输入完整验证码");
                    return;
                }
                if (!agreeBtn.isSelected()) {
                    ToastUtils.showShort(this, "请查看并同意《服务协议》和《隐私政策》");
                    return;
                }
                vm.login();
                break;
            case R.id.loginSelfBtn:
                // Account and password are trimmed in their getters, so input made only of
                // whitespace is rejected here.
                if (getAccount().length() == 0) {
                    ToastUtils.showShort(this, "请输入账号");
                    return;
                }
                if (getPsd().length() == 0) {
                    ToastUtils.showShort(this, "请输入密码");
                    return;
                }
                vm.requestLoginByPsd();
                break;
            case R.id.ll_tip:
                PRouter.getInstance().navigation(this, ServiceInfoActivity.class);
                break;
            case R.id.iv_close:
                phoneEt.setText("");
                break;
            case R.id.iv_close_account:
                accountEt.setText("");
                break;
            case R.id.escIv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The tip text from the layout is wrapped so that two ranges become links. Each link opens
     * AboutUsActivity with a title and a code extra.
     */
    private void initTip() {
        SpannableString tip = new SpannableString(tip_tv.getText());
        ClickableSpan xy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PRouter.getInstance()
                        .withString("title", "服务协议")
                        .withString("code", "fwxy")
                        .navigation(LoginActivity.this, AboutUsActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_main));
                ds.setUnderlineText(true);
            }
        };
        // The range is end-exclusive, so it covers characters 5 through 10, six characters in all.
        // Changing the tip text in the layout means moving these offsets, and text shorter than 18
        // characters makes setSpan throw IndexOutOfBoundsException.
        tip.setSpan(xy, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan yinsi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PRouter.getInstance()
                        .withString("title", "隐私政策")
                        .withString("code", "yszc")
                        .navigation(LoginActivity.this, AboutUsActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_main));
                ds.setUnderlineText(true);
            }
        };
        tip.setSpan(yinsi, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight removes the colored background that would otherwise flash when a
        // link is tapped.
        tip_tv.setHighlightColor(Color.TRANSPARENT);
        tip_tv.setText(tip);
        // Without LinkMovementMethod, the ClickableSpans would draw but never get their onClick.
        tip_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code that onMessageEvent uses for BindPhoneActivity, so an OK result
        // from it ends the login flow with RESULT_OK for the caller.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            //QQ登陆回调
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
            if (requestCode == 10100) {
                if (requestCode == Constants.REQUEST_LOGIN) {
                    Tencent.handleResultData(data, mListener);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // If no phone number is recorded yet, the user must bind one first, and the result comes
        // back through onActivityResult with code 1000.
        if (message.getCode() == 2) {//登录成功
            if (OperatorHelper.getInstance().getPhoneNumber() == null) {//手机号未授权
                //跳转绑定手机号页面
                PRouter.getInstance().navigation(this, BindPhoneActivity.class, 1000);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscription lives only between onStart and onStop, so login events posted while the
        // screen is stopped do not reach onMessageEvent.
        EventManager.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventManager.unregister(this);
    }

    @Override
    public String getPhone() {
        return phoneEt.getText().toString();
    }

    @Override
    public String getCode() {
        return codeEt.getText().toString();
    }

    @Override
    public String getAccount() {
        return accountEt.getText().toString().trim();
    }

    @Override
    public String getPsd() {
        return psdEt.getText().toString().trim();
    }

    /**
     * This TextView is handed to LoginVm so that it can show the code countdown on it.
     */
    @Override
    public TextView getVerifyCodeTv() {
        return codeTv;
    }

    @Override
    public void toActivity(Object... objects) {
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
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the countdown from firing after the activity and its
        // views are destroyed.
        if (vm.countdownHandler != null && vm.countdownRunnable != null) {
            vm.countdownHandler.removeCallbacks(vm.countdownRunnable);
        }
    }

    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            try {
                // If the response lacks one of these keys, JSONException is thrown. The catch only
                // prints it, so no login request is made and the user sees nothing.
                JSONObject obj = (JSONObject) response;
                String openID = obj.getString("openid");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(obj.getString("access_token"), obj.getString("expires_in"));
                // The access token and openid from the QQ response go to LoginVm, with an empty
                // second argument and "3" as passed.
                vm.openLogin(obj.getString("access_token"), "", obj.getString("openid"), "3");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onError(UiError uiError) {
            // The SDK's error message is appended to the failure toast.
            ToastUtils.showShort(LoginActivity.this, "登录失败，" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            LogUtils.d("已取消");
        }
    }


}
