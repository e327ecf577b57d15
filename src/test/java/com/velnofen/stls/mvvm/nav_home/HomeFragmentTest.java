/*
 * Robolectric tests of the home tab inside MainActivity, run against StlsServer. open() marks
 * consent as agreed, builds MainActivity and waits until the recommend list and the nav menu hold
 * data. It keeps the activity in a field so that the @After method can cancel the popup timer held
 * by the fragment's view model. Tests that depend on location call locateIn before open(). Helpers
 * click ButterKnife-bound views and then idle the looper, read the next started intent, turn
 * banners to their first page and scroll lists. Reflection reads the fragment's view model and its
 * fields, such as the page index.
 */
package com.velnofen.stls.mvvm.nav_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.about_us.view.AboutUsActivity;
import com.velnofen.stls.mvvm.city_change.view.CityChangeActivity;
import com.velnofen.stls.mvvm.login.view.LoginActivity;
import com.velnofen.stls.mvvm.main.view.MainActivity;
import com.velnofen.stls.mvvm.message_center.view.MessageCenterActivity;
import com.velnofen.stls.mvvm.nav_home.model.LiveModel;
import com.velnofen.stls.mvvm.nav_home.model.VRModel;
import com.velnofen.stls.mvvm.nav_home.view.HomeFragment;
import com.velnofen.stls.mvvm.other_web_view.view.OtherWebViewActivity;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.testing.AppTestCase;
import com.velnofen.stls.utils.CityModelHelper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import backend.StlsServer;

/** The home tab as MainActivity shows it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTestCase {

    /** Grants location and puts the device in the district (null: a fix the Geocoder has no address for). */
    private static void locateIn(String district) {
        // Fine and coarse location are both granted, so the app does not ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The coordinates are the same in every test; only the district returned for them changes.
        placeDevice(29.55, 103.76, "乐山市", district);
    }

    private MainActivity home;

    private MainActivity open() {
        // Setting the agreement first skips the consent dialog that consentDialogOnFirstOpen
        // exercises.
        SPUtils.getInstance().put("isAgree", true);
        MainActivity activity = home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Once both lists have data, the first load is done and tests can click rows at once.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recommendRv)).getAdapter().getItemCount() > 0
                && ((RecyclerView) activity.findViewById(R.id.gv_nav)).getChildCount() > 0);
        return activity;
    }

    private static Object vm(MainActivity activity) throws Exception {
        // The home fragment is taken as the first fragment in the manager, and its private vm
        // field is found by field() up the class chain.
        return field(activity.getSupportFragmentManager().getFragments().get(0), "vm");
    }

    /** The "switch city?" popup closes itself on a timer thread after 20 s: stop it before another test runs. */
    @After
    public void stopPopupTimer() throws Exception {
        // The timer is read through getField, which finds public fields only; a null timer means
        // no popup was scheduled.
        Timer timer = home == null ? null : (Timer) vm(home).getClass().getField("timer").get(vm(home));
        if (timer != null) {
            timer.cancel();
        }
    }

    private static void waitForText(Activity activity, int id, String expected) {
        // Texts are set asynchronously, so poll until the view shows the expected text.
        waitFor(() -> expected.equals(text(activity, id)));
    }

    /** Clicks a view bound by ButterKnife, whose clicks stay off until the main looper runs once more. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void assertOpened(Activity activity, Class<?> screen, String url) {
        // Each call takes the next started intent off the queue, so after a click it sees exactly
        // the intent that click started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    /** The first page of a banner, turned to as a user swipes. */
    private static View page(Activity activity, int bannerId) {
        Banner banner = activity.findViewById(bannerId);
        // Item 1 is the page the helper returns; false makes the change immediate, with no scroll
        // animation.
        banner.setCurrentItem(1, false);
        // 100 ms of looper time lets ViewPager2 lay out the page before its holder is looked up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The ViewPager2's first child is its inner RecyclerView, and the holder at the current
        // item gives the page view.
        return ((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView;
    }

    private static View scrolledTo(RecyclerView rv, int position) {
        // Scrolling first makes sure a holder exists for positions past the visible rows; without
        // it findViewHolderForAdapterPosition would return null.
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void locationShowsTheDistrictsWeatherAndTopBanner() {
        // This district sets the address, weather, city code and top banner checked below.
        locateIn("市中区");
        MainActivity activity = open();
        waitForText(activity, R.id.tv_address, "市中区");
        assertEquals("晴", text(activity, R.id.tv_weather));
        assertEquals("22℃", text(activity, R.id.tv_temperature));
        // The city code and the operator city name are stored, not only shown.
        assertEquals("101271401", CityModelHelper.getInstance().getCityModel().getCode());
        assertEquals("市中区", OperatorHelper.getInstance().getCityName());
        BannerAdapter<?, ?> top = (BannerAdapter<?, ?>) ((Banner) activity.findViewById(R.id.top_banner)).getAdapter();
        // Wait until the first real item is a String, which is the image URL from the server.
        waitFor(() -> top.getRealData(0) instanceof String);
        assertEquals(StlsServer.baseUrl() + "/img/top_szq.jpg", top.getRealData(0));
    }

    @Test
    public void locatedInAnotherDistrictOffersTheSwitch() {
        // The saved city differs from the located district, so home keeps showing the saved city
        // and offers a switch popup.
        CityModelHelper.getInstance().setCityModel(2, "峨眉山", "101271409", "");
        locateIn("市中区");
        MainActivity activity = open();
        waitForText(activity, R.id.tv_address, "峨眉山");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("定位显示你在市中区", ((TextView) popup.findViewById(R.id.address_tv)).getText().toString());
        // Accepting the switch moves home to the located district, and the saved area id changes
        // from 2 to 1.
        popup.findViewById(R.id.change_btn).performClick();
        waitForText(activity, R.id.tv_address, "市中区");
        assertEquals(1, CityModelHelper.getInstance().getCityModel().getAreaId());
    }

    @Test
    public void weatherLookupFailureAndFailedFix() {
        // The weather lookup fails for this district, so the temperature shows the dash
        // placeholder.
        locateIn("沙湾区");
        MainActivity activity = open();
        waitForText(activity, R.id.tv_temperature, "-℃");
        assertEquals("-", text(activity, R.id.tv_weather));

        // Clearing preferences drops the agreement and any saved city, and the city name is
        // blanked, so the second open starts from nothing; open() sets the agreement again.
        SPUtils.getInstance().clear();
        OperatorHelper.getInstance().setCityName("");
        locateIn(null);
        activity = open();
        // One second lets any location callback run. Afterwards the address still shows the
        // placeholder and no city name is stored.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("定位中", text(activity, R.id.tv_address));
        assertEquals("", OperatorHelper.getInstance().getCityName());
    }

    @Test
    public void withoutPermissionTheReasonComesFirst() {
        // No locateIn here, so location permission is missing and an explanation dialog comes
        // before the system request.
        MainActivity activity = open();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(alert).getMessage().toString().contains("位置信息"));
        // The positive button leads to the permission request, which Robolectric records without
        // showing it.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0].contains("LOCATION"));
    }

    @Test
    public void menusOpenTheirPagesBehindTheirGates() {
        MainActivity activity = open();
        RecyclerView menu = activity.findViewById(R.id.gv_nav);
        String base = StlsServer.baseUrl() + "/h5";
        // Menu item 0 needs a login, so while logged out it opens the login screen.
        scrolledTo(menu, 0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        String token = login("13800000001");
        scrolledTo(menu, 0).performClick();
        // Once logged in, item 0 opens a web page whose URL carries the token.
        assertOpened(activity, WebActivity.class, base + "/ticket?token=" + token);
        scrolledTo(menu, 3).performClick();
        assertOpened(activity, WebActivity.class, base + "/snow");
        // Item 3 also needs a bound phone; without one it opens the bind-phone page.
        OperatorHelper.getInstance().setPhoneNumber(null);
        scrolledTo(menu, 3).performClick();
        assertOpened(activity, WebActivity.class, Constant.WEB_BASE + Constant.BIND_PHONE);
        scrolledTo(menu, 4).performClick();
        assertOpened(activity, OtherWebViewActivity.class, Constant.WEB_BUILDING);

        GridView hot = activity.findViewById(R.id.gv_hot);
        // performItemClick calls the grid's item click listener with the given position and id.
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        assertOpened(activity, WebActivity.class, base + "/live?tab=1");
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        assertOpened(activity, OtherWebViewActivity.class, Constant.WEB_BUILDING);

        // ll_admin becomes visible only after a load, so wait before clicking it; using tv_admin
        // then hides that entry again.
        waitFor(() -> activity.findViewById(R.id.ll_admin).getVisibility() == View.VISIBLE);
        click(activity, R.id.ll_admin);
        activity.findViewById(R.id.tv_admin).performClick();
        assertOpened(activity, WebActivity.class, base + "/mailbox");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_admin).getVisibility());
    }

    @Test
    public void bannersAndCarouselsOpenTheirPages() {
        MainActivity activity = open();
        String base = StlsServer.baseUrl() + "/h5";
        // More than one banner item and non-empty live text show that the later home sections have
        // loaded.
        waitFor(() -> ((Banner) activity.findViewById(R.id.banner_xczx)).getAdapter().getItemCount() > 1
                && ((TextView) activity.findViewById(R.id.live_tv)).length() > 0);
        page(activity, R.id.banner).performClick();
        assertOpened(activity, OtherWebViewActivity.class, Constant.WEB_BASE + "/homeBanner/1");
        page(activity, R.id.banner_xczx).performClick();
        assertOpened(activity, WebActivity.class, base + "/xczx/1");
        // VR and live pages hold items side by side, and each slot opens its own item.
        page(activity, R.id.banner_vr).findViewById(R.id.right_ll).performClick();
        Intent vr = shadowOf(activity).getNextStartedActivity();
        assertEquals(base + "/vr/22", vr.getStringExtra("url"));
        assertTrue(vr.getBooleanExtra("isNeedBack", false));
        page(activity, R.id.banner_5g).findViewById(R.id.left_ll).performClick();
        assertOpened(activity, WebActivity.class, Constant.WEB_LIVE_5G + "/11");
        // The live image opens the same page as the first live slot, id 11.
        click(activity, R.id.live_iv);
        assertOpened(activity, WebActivity.class, Constant.WEB_LIVE_5G + "/11");
        page(activity, R.id.banner_video).performClick();
        assertOpened(activity, WebActivity.class, Constant.WEB_VIDEO_DETAIL + "/31");
        page(activity, R.id.banner_luxian).performClick();
        assertOpened(activity, WebActivity.class, Constant.WEB_BASE + Constant.WEB_LUXIAN_DETAIL + "41");

        View crowd = page(activity, R.id.banner_jingqu);
        assertEquals("乐山大佛", ((TextView) crowd.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("42.17%", ((TextView) crowd.findViewById(R.id.progress_tv)).getText().toString());
        assertEquals("舒适", ((TextView) crowd.findViewById(R.id.status_tv)).getText().toString());
        // getRealCount counts the data pages, which is three here.
        assertEquals(3, ((Banner) activity.findViewById(R.id.banner_jingqu)).getRealCount());
    }

    /**
     * Pages are bound by hand to check slots that have no item: a VR page with fewer videos than
     * slots, a live page with one video, and the live image clicked with no live data.
     */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void carouselPageWithFewerVideosAndLiveImageWithoutData() throws Exception {
        MainActivity activity = open();
        Banner vrBanner = activity.findViewById(R.id.banner_vr);
        Banner liveBanner = activity.findViewById(R.id.banner_5g);
        // The backend gives two VR pages and one live page.
        waitFor(() -> vrBanner.getRealCount() == 2 && liveBanner.getRealCount() == 1);
        BannerAdapter vr = (BannerAdapter) vrBanner.getAdapter();
        // One holder is created and bound twice, so binding a short page after a full one shows
        // whether the old slot content is cleared.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) vr.onCreateHolder(vrBanner, 0);
        // pair is whichever VR page holds exactly two items. For example, if page 0 has two, pair
        // is 0 and page 1 is bound second, and its right slot must be empty.
        int pair = ((VRModel) vr.getRealData(0)).getArrayList().size() == 2 ? 0 : 1;
        vr.onBindView(holder, vr.getRealData(pair), pair, 2);
        vr.onBindView(holder, vr.getRealData(1 - pair), 1 - pair, 2);
        assertEmptySlot(activity, holder.itemView, R.id.tv_right, R.id.tip_right, R.id.right_ll);

        BannerAdapter live = (BannerAdapter) liveBanner.getAdapter();
        holder = (RecyclerView.ViewHolder) live.onCreateHolder(liveBanner, 0);
        LiveModel page = (LiveModel) live.getRealData(0);
        // A one-item copy of the first live page, bound after the full page, must leave the center
        // and right slots empty.
        LiveModel one = new LiveModel();
        one.getArrayList().add(page.getArrayList().get(0));
        live.onBindView(holder, page, 0, 2);
        live.onBindView(holder, one, 1, 2);
        assertEmptySlot(activity, holder.itemView, R.id.tv_center, R.id.tip_center, R.id.center_ll);
        assertEmptySlot(activity, holder.itemView, R.id.tv_right, R.id.tip_right, R.id.right_ll);

        // Setting the fragment's private liveModel to null checks that the live image starts
        // nothing without data.
        Field liveModel = HomeFragment.class.getDeclaredField("liveModel");
        liveModel.setAccessible(true);
        liveModel.set(activity.getSupportFragmentManager().getFragments().get(0), null);
        click(activity, R.id.live_iv);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertEmptySlot(Activity activity, View page, int name, int tip, int slot) {
        // An empty slot shows no name, hides its tip and starts nothing when clicked.
        assertEquals("", ((TextView) page.findViewById(name)).getText().toString());
        assertEquals(View.GONE, page.findViewById(tip).getVisibility());
        page.findViewById(slot).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recommendAndNewsListsOpenTheirRows() throws Exception {
        MainActivity activity = open();
        RecyclerView recommend = activity.findViewById(R.id.recommendRv);
        assertEquals("乐山大佛", ((TextView) scrolledTo(recommend, 0).findViewById(R.id.titleTv)).getText().toString());
        scrolledTo(recommend, 0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login("13800000001");
        scrolledTo(recommend, 0).performClick();
        assertOpened(activity, WebActivity.class, Constant.WEB_BASE + Constant.WEB_JINGDIAN_DETAIL + "11?backApp=1");

        RecyclerView news = activity.findViewById(R.id.zixunRv);
        assertEquals(3, news.getAdapter().getItemCount());
        scrolledTo(news, 0).performClick();
        assertOpened(activity, WebActivity.class, Constant.WEB_BASE + Constant.WEB_KUAIBAO_DETAIL + "31");

        // A page shorter than 10 ends paging: scrolling to the end asks for no page 2.
        Object vm = vm(activity);
        View scroll = activity.findViewById(R.id.bounceScrollView);
        scroll.scrollTo(0, 100000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // pageIndex is still 2 after scrolling to the end; the first page held 3 rows.
        assertEquals(2, vm.getClass().getField("pageIndex").getInt(vm));
        // Scrolled far down, the title bar background is fully opaque, with alpha 255.
        assertEquals(255, ((ColorDrawable) activity.findViewById(R.id.title_bar).getBackground()).getAlpha());

        // Pull-to-refresh reloads page 1 in place of the list.
        pull(activity.findViewById(R.id.refresh_layout));
        waitFor(() -> !((SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout)).isRefreshing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Still 3 rows, not 6, so the refreshed page replaced the list.
        assertEquals(3, recommend.getAdapter().getItemCount());
    }

    private static Object field(Object owner, String name) throws Exception {
        // Walks from the object's class up through its superclasses, because the field may be
        // declared on a parent. The first class that declares the name supplies the value, and a
        // name found in none of them throws NoSuchFieldException.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Test
    public void headerShortcutsAndTheMessageBell() throws Exception {
        MainActivity activity = open();
        click(activity, R.id.tv_search);
        assertOpened(activity, WebActivity.class, Constant.WEB_SEARCH);
        click(activity, R.id.tv_more_video);
        assertOpened(activity, WebActivity.class, Constant.WEB_LIVE + "?tab=3");
        click(activity, R.id.tv_more_jingqu);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.iv_message);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ImageView bell = activity.findViewById(R.id.iv_message);
        // While logged out, the bell shows the plain icon, not the dot one.
        assertEquals(R.drawable.ic_message_white_normal, shadowOf(bell.getDrawable()).getCreatedFromResId());

        // The first activity's timer is stopped here because open() below replaces home, and the
        // @After method would only see the new activity.
        stopPopupTimer();
        login("13800000001");
        MainActivity signedIn = open();
        ImageView dot = signedIn.findViewById(R.id.iv_message);
        // Once logged in, the bell changes to the dot icon after its data loads.
        waitFor(() -> shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.ic_message_white_dot);
        click(signedIn, R.id.iv_message);
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(signedIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cityPickerResultRelocatesHome() {
        locateIn("市中区");
        MainActivity activity = open();
        waitForText(activity, R.id.tv_address, "市中区");
        click(activity, R.id.ll_address);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CityChangeActivity.class.getName(), request.intent.getComponent().getClassName());
        // The result below is delivered back against this request.
        assertEquals(233, request.requestCode);

        // The chosen city reaches the activity through CityModelHelper, not through the result
        // intent: the city is set first, then RESULT_OK is delivered with no data.
        CityModelHelper.getInstance().setCityModel(2, "峨眉山", "101271409", "");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitForText(activity, R.id.tv_address, "峨眉山");
        assertEquals("15℃", text(activity, R.id.tv_temperature));
    }

    @Test
    public void consentDialogOnFirstOpen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tip = dialog.findViewById(R.id.tv_tip);
        // The span over characters 93 to 99 of the tip is the link that opens AboutUsActivity.
        ClickableSpan[] link = ((Spanned) tip.getText()).getSpans(93, 99, ClickableSpan.class);
        link[0].onClick(tip);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("yszc", privacy.getStringExtra("code"));
        // Agreeing saves the flag and closes the dialog.
        dialog.findViewById(R.id.submit_btn).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("isAgree"));
        assertFalse(dialog.isShowing());

        // With the flag false the dialog shows again; cancelling finishes the activity and leaves
        // the flag false.
        SPUtils.getInstance().put("isAgree", false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("isAgree"));
    }

    @Test
    public void pushedUrlOpensOnce() {
        // PUSH_URL is static: the activity opens it on start and then sets it to null, so it opens
        // only once.
        Constant.PUSH_URL = Constant.WEB_BASE + "/notice/1";
        SPUtils.getInstance().put("isAgree", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertOpened(activity, WebActivity.class, Constant.WEB_BASE + "/notice/1");
        assertNull(Constant.PUSH_URL);
    }
}
