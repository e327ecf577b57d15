package com.velnofen.stls.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.operator.Operator;
import com.velnofen.stls.operator.OperatorHelper;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.StlsServer;
import butterknife.internal.DebouncingOnClickListener;

/** Shared set-up of the app's tests: the backend replacement in its seed state, no session, and waiting on the main looper. */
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
