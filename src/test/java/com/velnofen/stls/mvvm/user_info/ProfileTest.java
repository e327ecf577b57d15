/*
 * Checks the profile screen and each edit screen it opens, signed in through AccountTestCase
 * against StlsServer. Each edit test changes a value through the UI and waits for the screen to
 * finish. It then asserts the same value on the local Operator, reached through op(), and on the
 * server's copy of the user read with serverUser(token). The token returned by signIn ties the two
 * together, so a test reads back the account it edited. Refused input is checked by its toast and
 * by the screen staying open or the stored value staying the same.
 */
package com.velnofen.stls.mvvm.user_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.login.AccountTestCase;
import com.velnofen.stls.mvvm.modify.area.view.AreaActivity;
import com.velnofen.stls.mvvm.modify.birthday.view.ModifyBirthdayActivity;
import com.velnofen.stls.mvvm.modify.gender.view.ModifyGenderActivity;
import com.velnofen.stls.mvvm.modify.nick_name.view.ModifyNickNameActivity;
import com.velnofen.stls.mvvm.modify.phone.view.ModifyPhoneActivity;
import com.velnofen.stls.mvvm.user_info.view.UserInfoActivity;
import com.velnofen.stls.operator.Operator;
import com.velnofen.stls.operator.OperatorHelper;

import com.zyyoona7.picker.DatePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StlsServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestCase {

    /**
     * Shortcut for the OperatorHelper singleton whose getters expose the signed-in user's profile
     * on the device.
     */
    private static final Operator op() {
        return OperatorHelper.getInstance();
    }

    @Test
    public void profileShowsTheUserAndItsRowsOpenTheEditScreens() {
        signIn("13800000001");
        UserInfoActivity a = open(UserInfoActivity.class);
        // These are the profile values expected for the 13800000001 account on the test server.
        assertEquals("乐山游客", text(a, R.id.nameTv));
        assertEquals("男", text(a, R.id.genderTv));
        assertEquals("1990-05-07", text(a, R.id.birthdayTv));
        assertEquals("13800000001", text(a, R.id.phoneTv));
        assertEquals("市中区", text(a, R.id.areaTv));
        // rows and screens are paired by index, and each row tap must start the matching edit
        // activity.
        int[] rows = {R.id.rl_name, R.id.rl_sex, R.id.rl_birthday, R.id.rl_phone, R.id.rl_area};
        Class<?>[] screens = {ModifyNickNameActivity.class, ModifyGenderActivity.class, ModifyBirthdayActivity.class,
                ModifyPhoneActivity.class, AreaActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(a, rows[i]);
            assertEquals(screens[i].getName(), nextStarted(a).getComponent().getClassName());
        }
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() {
        String token = signIn("13800000001");
        // Permissions are granted first, so confirming the sheet starts the picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity a = open(UserInfoActivity.class);
        click(a, R.id.rl_avatar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Confirming the sheet dismisses it and starts an ACTION_PICK for a result.
        sheet.findViewById(R.id.btn_confirm).performClick();
        assertFalse(sheet.isShowing());
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image Uri comes back as intent data, and the screen then starts the system
        // crop action for a result.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result is a 150 x 150 bitmap in the data extra. After it, the avatar must
        // become a URL under the server's /files/ path and equal headPortrait on the server.
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF3366CC);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitFor(() -> op().getAvatar() != null && op().getAvatar().startsWith(StlsServer.baseUrl() + "/files/"));
        assertEquals(op().getAvatar(), serverUser(token).get("headPortrait").getAsString());
    }

    @Test
    public void nicknameIsSavedAndAnEmptyOneIsRefused() {
        String token = signIn("13800000001");
        ModifyNickNameActivity a = open(ModifyNickNameActivity.class);
        assertEquals("乐山游客", text(a, R.id.nicknameEt));
        // An empty nickname is refused with a toast, and the screen stays open.
        type(a, R.id.nicknameEt, "");
        click(a, R.id.btnConfirm);
        assertEquals("昵称不能为空", toast());
        assertFalse(a.isFinishing());
        // A valid name finishes the screen and is stored both locally and on the server.
        type(a, R.id.nicknameEt, "峨眉猴子");
        click(a, R.id.btnConfirm);
        waitFor(a::isFinishing);
        assertEquals("峨眉猴子", op().getNickname());
        assertEquals("峨眉猴子", serverUser(token).get("nickname").getAsString());
    }

    @Test
    public void genderIsChosenAndSaved() {
        String token = signIn("13900000009");
        ModifyGenderActivity a = open(ModifyGenderActivity.class);
        // Confirming before any choice is refused. Tapping the woman layout swaps its icons to the
        // checked state, and the saved sex is 2 both locally and on the server.
        click(a, R.id.btnConfirm);
        assertEquals("请选择性别", toast());
        click(a, R.id.layout_woman);
        assertEquals(View.VISIBLE, a.findViewById(R.id.womanRadioCheckedIv).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.womanRadioUnCheckIv).getVisibility());
        click(a, R.id.btnConfirm);
        waitFor(a::isFinishing);
        assertEquals(2, op().getSex());
        assertEquals(2, serverUser(token).get("sex").getAsInt());
    }

    @Test
    public void birthdayIsShownInThePickerAndSavedZeroPadded() {
        String token = signIn("13900000009");
        // The birthday is set on the operator before the screen opens, and the picker must start
        // on 2001, month 3, day 9. Confirming it unchanged must send 2001-03-09, with month and
        // day zero-padded.
        op().setBirthday("2001-03-09");
        ModifyBirthdayActivity a = open(ModifyBirthdayActivity.class);
        DatePickerView picker = a.findViewById(R.id.dpv_default);
        assertEquals(2001, picker.getSelectedYear());
        assertEquals(3, picker.getSelectedMonth());
        assertEquals(9, picker.getSelectedDay());
        click(a, R.id.btnConfirm);
        waitFor(a::isFinishing);
        assertEquals("2001-03-09", serverUser(token).get("birthday").getAsString());
    }

    @Test
    public void phoneIsChangedWithACodeAndAWrongCodeChangesNothing() {
        String token = signIn("13800000001");
        ModifyPhoneActivity a = open(ModifyPhoneActivity.class);
        assertEquals("13800000001", text(a, R.id.phoneEt));
        // A 10-digit number is refused before any code is sent. An 11-digit one gets a code, shows
        // 59s on the button and disables it.
        type(a, R.id.phoneEt, "1390000000");
        click(a, R.id.getCodeBtn);
        assertEquals("请输入完整手机号", toast());
        type(a, R.id.phoneEt, "13900000009");
        click(a, R.id.getCodeBtn);
        waitToast("验证码已下发，请注意查收");
        assertEquals("59s", text(a, R.id.getCodeBtn));
        assertFalse(a.findViewById(R.id.getCodeBtn).isEnabled());
        // A wrong code leaves the operator's phone unchanged. StlsServer.lastCode gives the code
        // issued for the new number, which then completes the change locally and on the server.
        type(a, R.id.codeEt, "x");
        click(a, R.id.btnConfirm);
        waitToast("验证码错误");
        assertEquals("13800000001", op().getPhoneNumber());
        type(a, R.id.codeEt, StlsServer.lastCode("13900000009"));
        click(a, R.id.btnConfirm);
        waitFor(a::isFinishing);
        assertEquals("13900000009", op().getPhoneNumber());
        assertEquals("13900000009", serverUser(token).get("phoneNumber").getAsString());
    }

    @Test
    public void areaIsSearchedChosenAndSaved() {
        String token = signIn("13800000001");
        AreaActivity a = open(AreaActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The full list is loaded first, so the search result can be compared with its size.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int all = list.getAdapter().getItemCount();
        EditText search = a.findViewById(R.id.search_et);
        search.setText("峨眉");
        // Triggering the IME search action with the typed text must narrow the list to 2 items,
        // fewer than the full list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(all > 2);
        // Measuring and laying out the RecyclerView creates its rows. Without this, the tv_area
        // lookup and findViewHolderForAdapterPosition would find nothing.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("峨眉山市", text(a, R.id.tv_area));
        // The row at adapter position 1 is chosen and confirmed in an alert. The city is then
        // saved locally as the birth city and on the server as cityName.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        confirmAlert();
        waitFor(a::isFinishing);
        assertEquals("峨眉山市", op().getBirthCity());
        assertEquals("峨眉山市", serverUser(token).get("cityName").getAsString());
    }
}
