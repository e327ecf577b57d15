// Stand-in for the QQ SDK (not served): only the members this app calls; it hands requests to an installed QQ app.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login and share start an activity of the QQ app for a result; with no QQ app the listener gets
 * onError at once. The login result carries its JSON (openid, access_token, expires_in) in the
 * string extra KEY_RESPONSE.
 */
public class Tencent {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_LOGIN = "com.tencent.tauth.LOGIN";
    public static final String KEY_RESPONSE = "key_response";

    private final String appId;
    private String openId;
    private String accessToken;
    private String expiresIn;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * Each call makes a new object and ignores the context, whereas the SDK's createInstance keeps
     * one shared instance for the same app id.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE)
                .putExtra("appid", appId).putExtra("scope", scope);
        return start(activity, intent, Constants.REQUEST_LOGIN, listener);
    }

    public int shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        return start(activity, shareIntent(params), Constants.REQUEST_QQ_SHARE, listener);
    }

    public int shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        return start(activity, shareIntent(params), Constants.REQUEST_QZONE_SHARE, listener);
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    /** Hands a result of this SDK's requests to the listener; false for any other request code. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN && requestCode != Constants.REQUEST_QQ_SHARE
                && requestCode != Constants.REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
        } else if (requestCode == Constants.REQUEST_LOGIN && (data == null || !data.hasExtra(KEY_RESPONSE))) {
            listener.onError(new UiError("QQ returned no login response"));
        } else {
            handleResultData(data, listener);
        }
        return true;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        try {
            listener.onComplete(response == null ? new JSONObject() : new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError("bad response from QQ"));
        }
    }

    /**
     * Only the title, the summary and the link are sent, as plain text; the image URL and app name
     * keys are ignored, whereas the SDK sends a share card that uses them.
     */
    private static Intent shareIntent(Bundle params) {
        String summary = params.getString(QQShare.SHARE_TO_QQ_SUMMARY);
        String url = params.getString(QQShare.SHARE_TO_QQ_TARGET_URL);
        String text = summary == null ? url : url == null ? summary : summary + "\n" + url;
        return new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getString(QQShare.SHARE_TO_QQ_TITLE))
                .putExtra(Intent.EXTRA_TEXT, text);
    }

    private static int start(Activity activity, Intent intent, int requestCode, IUiListener listener) {
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            if (listener != null) {
                listener.onError(new UiError("未安装QQ客户端"));
            }
            return -1;
        }
        activity.startActivityForResult(intent, requestCode);
        return 0;
    }
}
