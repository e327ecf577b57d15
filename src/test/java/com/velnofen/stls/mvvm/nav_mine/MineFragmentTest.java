/*
 * Robolectric tests for the mine tab of MainActivity. mineTab() marks consent as agreed, starts
 * MainActivity, taps the mine item, removes one started intent with next(), and returns the
 * MineFragment's view. opened() and row() tap an element and return the next started intent. While
 * logged out, the header asks for login and each checked entry opens LoginActivity. While logged
 * in, the header shows nickname and phone, the bell gets its dot and entries open their screens or
 * web pages; without a phone number, coupons open phone binding.
 */
package com.velnofen.stls.mvvm.nav_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.ListsTestCase;
import com.velnofen.stls.mvvm.login.view.LoginActivity;
import com.velnofen.stls.mvvm.main.view.MainActivity;
import com.velnofen.stls.mvvm.message_center.view.MessageCenterActivity;
import com.velnofen.stls.mvvm.my_tour.view.MyTourActivity;
import com.velnofen.stls.mvvm.nav_mine.view.MineFragment;
import com.velnofen.stls.mvvm.service.view.ServiceActivity;
import com.velnofen.stls.mvvm.setting.view.SettingActivity;
import com.velnofen.stls.mvvm.user_info.view.UserInfoActivity;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.velnofen.stls.operator.OperatorHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends ListsTestCase {

    /** The app's main screen with the mine tab chosen in the bottom bar; its view. */
    private static View mineTab() {
        // Set before start so the consent dialog does not appear.
        SPUtils.getInstance().put("isAgree", true);
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.mine));
        // Removing this intent means later next() calls see only the intents the tests cause.
        next();
        // The fragment is found by type because the manager may hold other fragments.
        return main.getFm().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    private static String opened(View tab, int id) {
        tap(tab.findViewById(id));
        return next().getComponent().getClassName();
    }

    private static Intent row(View tab, int list, int position) {
        // Uses the inherited row(RecyclerView, int) to get the row view, then clicks it.
        row((RecyclerView) tab.findViewById(list), position).performClick();
        return next();
    }

    @Test
    public void loggedOutHeaderAndGatedEntries() {
        View tab = mineTab();
        assertEquals("登录/注册", ((TextView) tab.findViewById(R.id.nicknameTv)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.loginTv).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.infoTv).getVisibility());
        assertEquals(LoginActivity.class.getName(), opened(tab, R.id.loginTv));
        assertEquals(LoginActivity.class.getName(), opened(tab, R.id.messageIv));
        // Order row 0 and menu rows 0 and 1 all need a login.
        assertEquals(LoginActivity.class.getName(), row(tab, R.id.orderRv, 0).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), row(tab, R.id.menuRv, 0).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), row(tab, R.id.menuRv, 1).getComponent().getClassName());
    }

    @Test
    public void loggedInHeaderBellAndMenus() {
        login("13800000001");
        // The nickname set here is what the header must show.
        OperatorHelper.getInstance().setNickname("乐山游客");
        View tab = mineTab();
        ImageView bell = tab.findViewById(R.id.messageIv);
        // The dot icon appears only after the message data loads, so wait for it.
        waitFor(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == R.drawable.ic_message_white_dot);
        assertEquals("乐山游客", ((TextView) tab.findViewById(R.id.nicknameTv)).getText().toString());
        assertEquals("13800000001", ((TextView) tab.findViewById(R.id.phoneTv)).getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.loginTv).getVisibility());

        assertEquals(UserInfoActivity.class.getName(), opened(tab, R.id.infoTv));
        assertEquals(SettingActivity.class.getName(), opened(tab, R.id.setIv));
        assertEquals(MessageCenterActivity.class.getName(), opened(tab, R.id.messageIv));
        assertEquals(Constant.WEB_BASE + Constant.WEB_ORDER, row(tab, R.id.orderRv, 0).getStringExtra("url"));
        assertEquals(ServiceActivity.class.getName(), row(tab, R.id.orderRv, 1).getComponent().getClassName());
        Intent coupons = row(tab, R.id.menuRv, 0);
        assertEquals(WebActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals(Constant.WEB_BASE + Constant.COUPONS, coupons.getStringExtra("url"));
        assertEquals(MyTourActivity.class.getName(), row(tab, R.id.menuRv, 1).getComponent().getClassName());
        // Menu row 2 shows a dialog instead of opening a screen.
        row(tab, R.id.menuRv, 2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void couponsWithoutPhoneOpenPhoneBinding() {
        login("13800000001");
        // Clearing the phone after login sends coupons to the bind-phone page.
        OperatorHelper.getInstance().setPhoneNumber(null);
        assertEquals(Constant.WEB_BASE + Constant.BIND_PHONE, row(mineTab(), R.id.menuRv, 0).getStringExtra("url"));
    }
}
