/*
 * Downloads the APK for a newer app version inside a popup the user cannot close by accident, then
 * hands the file to the system installer. The constructor inflates the layout, wires the cancel
 * button and starts the download right away, keeping the task id that cancel needs. Download
 * callbacks from FileDownloadCallback are posted to the UI thread with runOnUiThread before they
 * touch views. Progress updates the bar and percent text. Success dismisses the popup and launches
 * the install intent. Failure dismisses and shows a toast only if the popup is still showing.
 */
package com.velnofen.stls.mvvm.update.ppw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.plib.http.file.download.FileDownloadCallback;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.setting.model.AppVersionModel;

import java.io.File;

import razerdp.basepopup.BasePopupWindow;

/**
 * 更新app的popupWindow
 */
public class UpdatePopupWindow extends BasePopupWindow {
    /**
     * Held so the callbacks can post work to the UI thread and so the install intent can be
     * started from it.
     */
    private Activity mActivity;
    private ProgressBar progressBar;
    /**
     * Id returned by RetrofitClient.download; the cancel button passes it to cancelRequest to stop
     * this transfer.
     */
    private String taskId;
    private TextView currentUploadTv;

    public UpdatePopupWindow(Activity mActivity, AppVersionModel mAppVersionModel) {
        super(mActivity);
        setContentView(onCreateContentView());

        // The back key and outside taps cannot close the popup, so the user ends the download
        // through the cancel button.
        setBackPressEnable(false);
        setAllowDismissWhenTouchOutside(false);

        this.mActivity = mActivity;

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        currentUploadTv = (TextView) findViewById(R.id.currentUploadTv);

        Button cancelBtn = (Button) findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the running transfer by its task id before closing the popup.
                RetrofitClient.getInstance().cancelRequest(taskId);
                dismiss();
            }
        });

        // Runs last so that mActivity and the progress views are assigned before any callback can
        // use them.
        downloadApk(mAppVersionModel);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.ppw_download);
    }

    /**
     * Called from the download success callback, which may not be on the UI thread, so dismissal
     * and install are posted to the UI thread.
     */
    public void completed(final File apkFile) {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpdatePopupWindow.this.dismiss();

                    installAPK(mActivity, apkFile);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the external storage root plus Constant.APK_PATH; mkdirs also creates any missing
     * parent directories.
     */
    public File getDownloadPath() {
        File mPath = new File(Environment.getExternalStorageDirectory() + File.separator + Constant.APK_PATH);
        if (!mPath.exists()) {
            mPath.mkdirs();
        }
        return mPath;
    }
    /**
     * 下载
     *
     * @param mAppVersionModel
     */
    private void downloadApk(AppVersionModel mAppVersionModel) {
        // The name is a fixed prefix, then the server's appVersion, then .apk. For example,
        // version 2.1.0 gives the prefix plus "2.1.0.apk", so each version gets its own file.
        final String filePath = getDownloadPath().getPath() + File.separator + "智游乐山" + mAppVersionModel.getData().getAppVersion() + ".apk";

        taskId = RetrofitClient.getInstance().download(mAppVersionModel.getData().getFileUrl())
                .execute(filePath, new FileDownloadCallback<File>() {
                    @Override
                    public void onSuccess(File apkFile) {
                        completed(apkFile);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        Log.i("downloadOnFail", String.valueOf(t.getMessage()));
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A cancel has closed the popup already and ends here too.
                                if (UpdatePopupWindow.this.isShowing()) {
                                    UpdatePopupWindow.this.dismiss();
                                    ToastUtils.showShort("下载失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void onProgress(long currentLength, long totalLength) {
                        // Truncated integer percent. For example, 512 of 2048 bytes gives 0.25 *
                        // 100 = 25. The 1.0 factor forces floating-point division; plain long
                        // division would stay 0 until the last byte.
                        final int progress = (int) (currentLength * 1.0 / totalLength * 100);

                        try {
                            Log.i("download->", "progress:" + progress);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress(progress);
                                    currentUploadTv.setText(progress + "%");
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns null for a null file. Otherwise it builds an ACTION_VIEW intent with the APK MIME
     * type. Before Android N it uses a file uri; from N on it uses a FileProvider content uri with
     * read permission granted. NEW_TASK lets any Context start it.
     */
    private static Intent getInstallAppIntent(Context context, File file, String authority) {
        if (file == null) return null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            //7.0以前的方式
            uri = Uri.fromFile(file);
        else {
            //7.0及以上构造uri，用于解决FileUriExposedException
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, authority, file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * 安装app
     *
     * @param context
     * @param file
     */
    public void installAPK(Context context, File file) {
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws on Android N and later.
        context.startActivity(getInstallAppIntent(context, file, "PhotoPicker"));
    }
}
