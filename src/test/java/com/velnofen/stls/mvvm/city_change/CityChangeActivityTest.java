/*
 * Runs the city picker against the test backend with the operator's located district set to 市中区,
 * and checks the three ways a district can be chosen. Picking a grid item and confirming its
 * dialog, or tapping the located name, stores the district through CityModelHelper, loads its
 * weather into the header and closes the picker panel with RESULT_OK. A district whose weather
 * cannot be found is still stored, but the panel stays open and a toast appears.
 */
package com.velnofen.stls.mvvm.city_change;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.city_change.view.CityChangeActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.testing.AppTestCase;
import com.velnofen.stls.utils.CityModelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The city picker as the home tab starts it (no extras), against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CityChangeActivityTest extends AppTestCase {

    private CityChangeActivity open() {
        // Set before the screen starts, since tv_now_city shows this name.
        OperatorHelper.getInstance().setCityName("市中区");
        CityChangeActivity activity = Robolectric.buildActivity(CityChangeActivity.class).setup().get();
        // The screen is ready once the grid has laid out its three districts.
        waitFor(() -> ((GridView) activity.findViewById(R.id.gv_city)).getChildCount() == 3);
        return activity;
    }

    private static void pick(CityChangeActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gv_city);
        // Clicks the child at this position, passing the position as the row id too; the confirm
        // dialog this opens is then accepted, and the looper runs so the pick settles.
        grid.performItemClick(grid.getChildAt(position), position, position);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void pickedDistrictIsStoredAndShowsItsWeather() {
        CityChangeActivity activity = open();
        // Position 1 of the grid is 峨眉山, the district picked below.
        assertEquals("峨眉山", ((TextView) ((GridView) activity.findViewById(R.id.gv_city)).getChildAt(1)).getText().toString());
        pick(activity, 1);
        waitFor(() -> "峨眉山".equals(text(activity, R.id.tv_address)));
        // The stored model carries the weather code of the picked district.
        assertEquals("101271409", CityModelHelper.getInstance().getCityModel().getCode());
        assertEquals("18", text(activity, R.id.tv_temp));
        assertEquals("更新时间：08:00", text(activity, R.id.tv_time));
        assertEquals("现在小雨。当前温度15℃。空气质量：优", text(activity, R.id.tv_info));
        // Seven items in the forecast list for this district.
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.rv_weather)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_city_change).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void locatedDistrictIsPickedByItsName() {
        CityChangeActivity activity = open();
        assertEquals("市中区", text(activity, R.id.tv_now_city));
        activity.findViewById(R.id.tv_now_city).performClick();
        waitFor(() -> "市中区".equals(text(activity, R.id.tv_address)));
        // Picking by the located name resolves 市中区 to area id 1 in the stored model.
        assertEquals(1, CityModelHelper.getInstance().getCityModel().getAreaId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void districtWithoutWeatherKeepsThePickerOpen() {
        CityChangeActivity activity = open();
        pick(activity, 2);
        // Position 2 is 沙湾区, for which the weather lookup fails.
        waitFor(() -> "天气查询失败".equals(ShadowToast.getTextOfLatestToast()));
        // The district is stored even though its weather failed.
        assertEquals("沙湾区", CityModelHelper.getInstance().getCityModel().getName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_city_change).getVisibility());
    }
}
