/*
 * Tests the in-app update flow from MainActivity: the version check, the AlertActivity prompt, the
 * APK download with its progress popup, and the hand-off to the installer. The main field holds
 * the activity each test builds, and started() walks that activity's queue of started intents for
 * a given action or class. The version the server reports is set with StlsServer.setAppVersion
 * before the check it should affect. The cancel test serves a half-finished download from its own
 * socket, so progress and cancellation can be observed mid-transfer.
 */
package com.velnofen.stls.mvvm.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.main.view.MainActivity;
import com.velnofen.stls.mvvm.setting.model.AppVersionModel;
import com.velnofen.stls.mvvm.update.ppw.UpdatePopupWindow;
import com.velnofen.stls.mvvm.update.view.AlertActivity;
import com.velnofen.stls.testing.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.SocketException;
import java.nio.file.Files;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import backend.StlsServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTestCase {

    /**
     * Set by each test before started() is called, since started() reads this activity's queue of
     * started intents.
     */
    private MainActivity main;

    /**
     * Runs before every test, so the download and the APK read in the first test have storage
     * permission.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Returns true when the head of the queue is an intent whose action or component class name
     * equals what, and leaves that intent in place. Each other intent ahead of it is consumed. For
     * example, a queue of [other, AlertActivity] drops the first and returns true with
     * AlertActivity still at the head. An empty queue returns false, and recursion goes one level
     * deeper per skipped intent.
     */
    private boolean started(String what) {
        Intent next = shadowOf(main).peekNextStartedActivity();
        if (next != null && !what.equals(next.getAction()) && (next.getComponent() == null
                || !what.equals(next.getComponent().getClassName()))) {
            shadowOf(main).getNextStartedActivity();
            return started(what);
        }
        return next != null;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // The server reports 1.1, so MainActivity must start AlertActivity without any tap.
        StlsServer.setAppVersion("2", "1.1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> started(AlertActivity.class.getName()));
        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本号：v1.1", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复已知问题，优化使用体验", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        // Confirming finishes the prompt. Once the download completes, main starts an ACTION_VIEW
        // intent with the APK mime type.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(alert.isFinishing());
        waitFor(() -> started(Intent.ACTION_VIEW));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The Uri authority and file name are checked. The file under APK_PATH in external storage
        // must hold the server's content for 1.1.
        assertEquals("PhotoPicker", install.getData().getAuthority());
        String name = install.getData().getLastPathSegment();
        assertTrue(name.endsWith("1.1.apk"));
        File apk = new File(Environment.getExternalStorageDirectory(), Constant.APK_PATH + "/" + name);
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8)
                .startsWith("placeholder package for version 1.1"));
    }

    @Test
    public void sameVersionOffersNothingAndBackClosesThePrompt() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper repeatedly for 1.5 s of wall-clock time, not looper time, so the
        // startup version check can run. With the default version, no prompt may be queued.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!started(AlertActivity.class.getName()));

        StlsServer.setAppVersion("2", "1.1");
        // requestNewVersion() is called directly to repeat the check after the server version
        // changes.
        main.updatePresenter.requestNewVersion();
        waitFor(() -> started(AlertActivity.class.getName()));
        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        // A back press on the prompt's dialog, followed by idling the looper, must finish
        // AlertActivity.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alert.isFinishing());
    }

    @Test
    public void downloadShowsProgressAndCancelStopsIt() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the intents queued during startup, so the final check only sees what the
        // cancelled download starts.
        shadowOf(main).clearNextStartedActivities();
        // Port 0 lets the system choose a free port. The model's fileUrl points at that port, so
        // the popup downloads from this socket.
        try (ServerSocket slow = new ServerSocket(0)) {
            AppVersionModel model = new Gson().fromJson("{\"data\":{\"appVersion\":\"1.2\",\"fileUrl\":"
                    + "\"http://127.0.0.1:" + slow.getLocalPort() + "/stls.apk\"}}", AppVersionModel.class);
            UpdatePopupWindow popup = new UpdatePopupWindow(main, model);
            popup.showPopupWindow();
            // accept() blocks until the popup's download connects.
            try (Socket client = slow.accept()) {
                OutputStream out = client.getOutputStream();
                // The response announces 100 bytes but sends only 50, so the download stalls at 50
                // / 100 = 50%. The percentage text and the progress bar can then be read
                // mid-transfer.
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.write(new byte[50]);
                out.flush();
                TextView percent = popup.findViewById(R.id.currentUploadTv);
                waitFor(() -> "50%".equals(percent.getText().toString()));
                assertEquals(50, ((ProgressBar) popup.findViewById(R.id.progressBar)).getProgress());
                popup.findViewById(R.id.cancelBtn).performClick();
                // After cancel, the test reads until end of stream or a reset, either of which
                // shows the client closed the connection. If the connection stays open, the 5 s
                // timeout throws a SocketTimeoutException, which is not caught here.
                client.setSoTimeout(5000);
                try {
                    while (client.getInputStream().read(new byte[4096]) != -1) ;
                } catch (SocketException reset) {
                    // the cancelled call closed its connection
                }
                waitFor(() -> !popup.isShowing());
            }
        }
        // A cancelled download must not start the installer.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }
}
