package com.velnofen.stls.tour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.plib.utils.MeasureUnitTranUtil;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.testing.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the tour tests: screens as the app starts them, their texts, dialogs and the server's answers. */
abstract class TourTestCase extends AppTestCase {

    /** The screen that from started last, which must be of this class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Every text shown under the view, joined by "|". */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root showing this text (with null: the first ImageView). */
    static View find(View root, String text) {
        if (text == null ? root instanceof ImageView : root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Scrolled from the top down, every row shown but the first has the layout's 220dp cover (the first one's is 160dp). */
    static void coversAfterTheFirstAreFull(RecyclerView list) {
        laidOut(list, 400).scrollToPosition(0);
        for (int step = 0; step < 40; step++) {
            laidOut(list, 400).scrollBy(0, 100);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (list.getChildAdapterPosition(row) > 0) {
                    assertEquals(MeasureUnitTranUtil.dip2px(list.getContext(), 220), row.findViewById(R.id.iv_cover).getLayoutParams().height);
                }
            }
        }
    }

    static void choose(String option) {
        ListView list = (ListView) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            if (option.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void publish(String token, String title) {
        post(Constant.PUBLISH_TOUR, "{\"token\":\"" + token + "\",\"data\":{\"type\":1,\"status\":1,\"title\":\"" + title + "\",\"content\":\"c\"}}");
    }
}
