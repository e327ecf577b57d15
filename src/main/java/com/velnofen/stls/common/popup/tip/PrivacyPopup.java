/*
 * Shows a full-screen privacy-policy dialog over an Activity and reports the user's choice. The
 * constructor builds the whole popup in one pass: it inflates the layout, wires the two buttons,
 * then turns the "《隐私政策》" phrase in the tip text into a link that opens AboutUsActivity. Cancel
 * dismisses the popup, finishes the Activity and ends the process. Confirm dismisses it and calls
 * PrivacyListener.onAgree. Callers only need showPopupWindow to display it.
 */
package com.velnofen.stls.common.popup.tip;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.about_us.view.AboutUsActivity;

/**
 * @describe 隐私政策弹窗
 */
public class PrivacyPopup {

    private Activity mActivity;
    private PopupWindow popupWindow;
    private PrivacyListener listener;
    /**
     * Set in initPopup before initTip runs; initTip reads its layout text and replaces it with the
     * linked version.
     */
    private TextView tip_tv;

    public PrivacyPopup(Activity mActivity,PrivacyListener listener) {
        this.mActivity = mActivity;
        this.listener=listener;
        initPopup();
    }

    private void initPopup(){
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's own layout params are not applied and the
        // PopupWindow's MATCH_PARENT size decides its extent.
        View inflate = inflater.inflate(R.layout.popup_privacy, null, false);
        popupWindow.setContentView(inflate);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //弹窗动画
        popupWindow.setAnimationStyle(R.style.popup_window_anim_from_center);
        tip_tv = inflate.findViewById(R.id.tip_tv);
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            closePopupWindow();
            mActivity.finish();
            // The process exits right after the Activity finishes, so declining closes the app
            // instead of returning to an earlier screen.
            System.exit(0);
        });
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            closePopupWindow();
            // The popup is dismissed first and then the listener is told; listener must be
            // non-null or this click throws.
            listener.onAgree();
        });
        initTip();
    }

    private void initTip(){
        // The phrase is looked up in the layout's own text; if it is absent, indexOf gives -1 and
        // setSpan throws, so the layout text must contain 《隐私政策》.
        SpannableString noticeString = new SpannableString(tip_tv.getText());
        int indexOf = noticeString.toString().indexOf("《隐私政策》");
        //"隐私政策"部分
        noticeString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //跳转至隐私政策页面
                PRouter.getInstance()
                        .withString("title", "隐私政策")
                        .withString("code", "yszc")
                        .navigation(mActivity, AboutUsActivity.class);
            }
            @Override
            public void updateDrawState(TextPaint ds) {//自定义TextView的部分属性
                super.updateDrawState(ds);
                /** 设置一个类似与超链接的字符串特效(通常是文字下面加下划线，并换颜色) */
                ds.setColor(mActivity.getResources().getColor(R.color.color_main));
                /** 显示下划线 */
                ds.setUnderlineText(true);
            }

        }, indexOf, indexOf + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colour 0 is fully transparent, so tapping the link shows no highlight background.
        tip_tv.setHighlightColor(0);
        tip_tv.setText(noticeString);
        // LinkMovementMethod routes taps to the ClickableSpan; without it onClick would never
        // fire.
        tip_tv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public void showPopupWindow(View anchor){
        popupWindow.showAsDropDown(anchor);
    }

    public void closePopupWindow(){
        popupWindow.dismiss();
    }

}
