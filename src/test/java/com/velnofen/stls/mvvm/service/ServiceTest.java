/*
 * Opens the service screen, waits for its three rows, and checks the first row's title and text
 * and the third row's text. A tap on row 1 must start a dial intent for the service number, and a
 * tap on row 0 must open the feedback screen.
 */
package com.velnofen.stls.mvvm.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.ListsTestCase;
import com.velnofen.stls.mvvm.opinion.view.OpinionActivity;
import com.velnofen.stls.mvvm.service.view.ServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends ListsTestCase {

    /**
     * Reads the text of the view with the given id inside the row at that adapter position.
     */
    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    @Test
    public void firstRowOpensFeedbackOthersDial() {
        ServiceActivity a = start(ServiceActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        // Rows are polled for rather than read at once, so the text checks only run once all three
        // exist.
        waitFor(() -> rows(rv) == 3);
        assertEquals("意见反馈", text(rv, 0, R.id.titleTv));
        assertEquals("快速响应", text(rv, 0, R.id.contentTv));
        assertEquals("一键拨号", text(rv, 2, R.id.contentTv));

        row(rv, 1).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08332345678", dial.getDataString());
        row(rv, 0).performClick();
        assertEquals(OpinionActivity.class.getName(), next().getComponent().getClassName());
    }
}
