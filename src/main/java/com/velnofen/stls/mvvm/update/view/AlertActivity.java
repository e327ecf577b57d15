/*
 * Shows the update prompt as a full-width dialog pinned to the bottom of the screen, hosted by its
 * own activity that finishes when the dialog goes away. onCreate reads the version model as the
 * serializable "data" entry of PRouter's bundle. The submit button sends an EventManager message
 * with code 6 and the bundle's "from" value. Close, submit and cancel each end the activity.
 */
package com.velnofen.stls.mvvm.update.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.event.EventManager;
import com.velnofen.stls.event.EventMessage;
import com.velnofen.stls.mvvm.setting.model.AppVersionModel;

public class AlertActivity extends AppCompatActivity {
    /**
     * Built on the first showAlterDialog call and reused afterward, so later calls only re-show it
     * with the text from the first model.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        ButterKnife.bind(this);

        Bundle mBundle = PRouter.getBundle();
        // The cast requires the "data" entry to be an AppVersionModel.
        AppVersionModel mAppVersionModel = (AppVersionModel) mBundle.getSerializable("data");
        showAlterDialog(mAppVersionModel);
    }

    public void showAlterDialog(final AppVersionModel mAppVersionModel) {
        try {
            if (dialog == null) {
                dialog = new Dialog(this, R.style.alter_dialog);
                // Back and other cancel paths close the dialog without going through the buttons,
                // so finishing here keeps the empty host activity from staying open.
                dialog.setOnCancelListener(d -> finish());
                View layout = LayoutInflater.from(this).inflate(
                        R.layout.dialog_app_version, null);
                RelativeLayout rl_bg = layout.findViewById(R.id.rl_bg);
                Button btn_submit = layout.findViewById(R.id.btn_submit);

                // 拦截背景点击
                rl_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                TextView tv_version = layout.findViewById(R.id.tv_version);
                tv_version.setText("版本号：v" + mAppVersionModel.getData().getAppVersion());

                TextView tv_content = layout.findViewById(R.id.tv_content);
                tv_content.setText(mAppVersionModel.getData().getRemark());

                //关闭
                ImageView iv_close = layout.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss does not fire the cancel listener, so the activity is finished
                        // explicitly.
                        dialog.dismiss();
                        AlertActivity.this.finish();
                    }
                });
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This click already runs on the UI thread, so runOnUiThread executes the
                        // runnable immediately and the event is sent before the dialog closes.
                        AlertActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EventMessage mEventMessage = EventManager.getDefaultMessage();
                                mEventMessage.setCode(6);
                                // "from" is read from PRouter's bundle at click time, not from the
                                // bundle read in onCreate.
                                mEventMessage.setFrom(PRouter.getBundle().getString("from"));
                                EventManager.sendMessage(mEventMessage);


                            }
                        });
                        dialog.dismiss();
                        AlertActivity.this.finish();
                    }
                });

                dialog.setContentView(layout);

                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);

                // 获取当前窗口的管理类
                WindowManager windowManager = getWindowManager();
                Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
                WindowManager.LayoutParams lp = window.getAttributes();
                // Makes the dialog as wide as the display, in pixels.
                lp.width = d.getWidth(); // 宽度设置为屏幕
                window.setAttributes(lp);

                // 获取对话框当前的参数值
                WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
                // With BOTTOM gravity, y is an offset from the bottom edge, so 0 keeps the dialog
                // flush with the bottom.
                p.y = 0;   //新位置Y坐标
                window.setAttributes(p);
                dialog.show();
            } else {
                dialog.show();
            }
        } catch (Exception e) {
            // Any exception while building or showing is only printed, which leaves the activity
            // open without a dialog.
            e.printStackTrace();
        }
    }
}
