package com.velnofen.stls.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.operator.Operator;
import com.velnofen.stls.operator.OperatorHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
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

    /** Text of the latest toast, Android's own or utilcode's (whose text sits in its own view). */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View v = t.getView();
        TextView message = v instanceof TextView ? (TextView) v : v == null ? null : v.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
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
