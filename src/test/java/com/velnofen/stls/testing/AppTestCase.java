package com.velnofen.stls.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.tauth.Tencent;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.operator.Operator;
import com.velnofen.stls.operator.OperatorHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.StlsServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Shared set-up of the app's tests (the backend replacement in its seed state, no session) and their common helpers. */
public abstract class AppTestCase {

    @Before
    public void startBackend() throws ReflectiveOperationException {
        StlsServer.start(Integer.getInteger("stls.port", 8866));
        StlsServer.reset();
        SPUtils.getInstance().clear();
        OperatorHelper.setOperator(new Operator());
        PRouter.getInstance();
        // ButterKnife's static click debounce is lifted by a main-looper post that a test's end can drop
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    /** Leaves the user with this phone logged in as a login does: token stored, operator filled. */
    protected static String login(String phone) {
        String token = StlsServer.tokenFor(phone);
        SPUtils.getInstance().put("token", token);
        Operator operator = OperatorHelper.getInstance();
        operator.setToken(token);
        operator.setPhoneNumber(phone);
        operator.setLogin(true);
        return token;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Text of the latest toast, Android's own or utilcode's. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : textOf(t);
    }

    /** A toast's text: utilcode's sits in its own view, Android's own in Robolectric's shadow. */
    static String textOf(Toast t) {
        View v = t.getView();
        TextView message = v instanceof TextView ? (TextView) v : v == null ? null : v.findViewById(android.R.id.message);
        if (message != null) return message.getText().toString();
        try {
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return (String) text.get(Shadow.extract(t));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the device at a GPS fix whose geocoded address is that city and district (no address when district is null). */
    protected static void placeDevice(double lat, double lng, String city, String district) {
        Context app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setLocality(city);
        address.setSubLocality(district);
        shadowOf(AMapLocationClient.getGeocoder(app)).setFromLocation(district == null ? Collections.emptyList() : Collections.singletonList(address));
    }

    /** Puts a QQ app on the device that takes the QQ SDK's login requests. */
    protected static void installQq() {
        ComponentName login = new ComponentName(Tencent.QQ_PACKAGE, Tencent.QQ_PACKAGE + ".Login");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(login);
        IntentFilter filter = new IntentFilter(Tencent.ACTION_LOGIN);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(login, filter);
    }

    /** Hands the app's push receiver a message titled 新通知 with this content, as the push service does. */
    protected static void deliverPush(String content) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TYPE, "message").putExtra(MessageReceiver.EXTRA_TITLE, "新通知")
                .putExtra(MessageReceiver.EXTRA_CONTENT, content));
    }

    /** The user pulls the layout down: the spinner turns and the refresh listener runs. */
    protected static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** Posts JSON to the backend replacement as another client would (set-up and state checks); the reply. */
    protected static String post(String url, String json) {
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create(MediaType.get("application/json"), json))
                    .build()).execute().body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends View> T laidOut(T view) {
        return laidOut(view, 1920);
    }

    protected static <T extends View> T laidOut(T view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
        return view;
    }

    protected static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper (where HTTP callbacks arrive) until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
