package com.velnofen.plib.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PRouterTest {

    public static class Target extends Activity {
        String url;
        int id;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            url = PRouter.getString("url");
            id = PRouter.getInt("id");
        }
    }

    private Target follow(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(Target.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(Target.class, started).setup().get();
    }

    @Test
    public void extrasReachTargetAndDoNotLeakIntoNextChain() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PRouter.getInstance().withString("url", "http://x/page").withInt("id", 7).navigation(from, Target.class);
        Target target = follow(from);
        assertEquals("http://x/page", target.url);
        assertEquals(7, target.id);

        PRouter.getInstance().navigation(from, Target.class);
        assertNull(follow(from).url);
    }

    @Test
    public void navigationFromTimerThreadFinishesCaller() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Thread timer = new Thread(() -> PRouter.getInstance().withInt("id", 3).navigation(from, Target.class, true));
        timer.start();
        timer.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, follow(from).id);
        assertTrue(from.isFinishing());
    }
}
