/*
 * Receives WeChat pay results. onCreate and onNewIntent both pass their intent to the same API
 * instance, which calls back onResp. Only pay-type responses are handled: onResp records the error
 * code, shows a toast, hands a bundle holding RESULT_CODE 0, -1 or -2 to PRouter, and finishes.
 * showAlter shows a dialog when drawing over other apps is possible, and falls back to a toast
 * otherwise.
 */
package com.velnofen.stls.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.utils.PayUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * This starts at -2, the same value as a cancel, and is overwritten by each pay response.
     */
    private int errCode = -2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        // The API is kept in a field because onNewIntent reuses it.
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID_WX_LOGIN);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newer one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are ignored, and the activity stays open for them.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            errCode = resp.errCode;
            LogUtils.d("WeChart:errCode:"+resp.errCode);

            /**
             * int ERR_COMM = -1;       //一般错误
             * int ERR_OK = 0;          //正常返回
             * int ERR_USER_CANCEL = -2; //用户取消
             */
            switch (resp.errCode) {
                // 0 and -2 are handled as such; -1 and any other code count as a failure.
                case 0:
                    ToastUtils.showShort("支付成功！");
                    Bundle bundle = new Bundle();
                    bundle.putInt(PayUtil.RESULT_CODE, 0);
                    // The outcome reaches the rest of the app only through this PRouter bundle.
                    // Each branch follows the same pattern with its own code.
                    PRouter.getInstance().withBundle(bundle);
                    finish();
                    break;
                case -1:
                default:
                    ToastUtils.showShort("支付失败！");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt(PayUtil.RESULT_CODE, -1);
                    PRouter.getInstance().withBundle(bundle1);
                    finish();
                    break;
                case -2:
                    ToastUtils.showShort("交易取消！");
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt(PayUtil.RESULT_CODE, -2);
                    PRouter.getInstance().withBundle(bundle2);
                    finish();
                    break;
            }
        }
    }

    public void showAlter(String title,String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // From API 23 onward a system-alert window needs overlay permission. Without that
        // permission only a toast with the message is shown, and the title is dropped.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                ToastUtils.showShort(message);
            } else {
                if (!dialog.isShowing())
                    dialog.show();
            }
        } else {
            if (!dialog.isShowing())
                dialog.show();
        }
    }
}
