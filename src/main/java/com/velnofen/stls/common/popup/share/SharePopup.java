package com.velnofen.stls.common.popup.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.main.App;
import com.velnofen.stls.main.Constant;

import java.util.ArrayList;

/**
 * Bottom sheet that shares a link with its title, text and image to a WeChat chat or moments, QQ
 * or Qzone. The QQ results come back through the host's onActivityResult to mShareListener.
 */
public class SharePopup {

    public static IUiListener mShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            ToastUtils.showShort(App.getAppContext(), "分享成功");
        }

        @Override
        public void onError(UiError error) {
            ToastUtils.showShort(App.getAppContext(), "分享失败：" + error.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort(App.getAppContext(), "分享已取消");
        }
    };

    private final Activity activity;
    private final String title;
    private final String content;
    private final String imageUrl;
    private final String linkUrl;
    private final BottomSheetDialog dialog;

    public SharePopup(Activity activity, String title, String content, String imageUrl, String linkUrl) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.popup_share);
        dialog.findViewById(R.id.tv_wechat).setOnClickListener(v -> shareToWeChat(SendMessageToWX.Req.WXSceneSession));
        dialog.findViewById(R.id.tv_moments).setOnClickListener(v -> shareToWeChat(SendMessageToWX.Req.WXSceneTimeline));
        dialog.findViewById(R.id.tv_qq).setOnClickListener(v -> shareToQQ(false));
        dialog.findViewById(R.id.tv_qzone).setOnClickListener(v -> shareToQQ(true));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Shows the sheet at the bottom of the screen; the anchor only names the host.
     */
    public void showPopupWindow(View anchor) {
        dialog.show();
    }

    private void shareToWeChat(int scene) {
        dialog.dismiss();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constant.APP_ID_WX_LOGIN, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(activity, "您还没有安装微信");
            return;
        }
        api.registerApp(Constant.APP_ID_WX_LOGIN);
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(linkUrl));
        message.title = title;
        message.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private void shareToQQ(boolean qzone) {
        dialog.dismiss();
        Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, linkUrl);
        Tencent tencent = Tencent.createInstance(Constant.APP_ID_QQ_LOGIN, activity);
        if (qzone) {
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            ArrayList<String> images = new ArrayList<>();
            images.add(imageUrl);
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
            tencent.shareToQzone(activity, params, mShareListener);
        } else {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getString(R.string.app_name));
            tencent.shareToQQ(activity, params, mShareListener);
        }
    }
}
