/*
 * Inflates two layouts through DataBindingUtil. The data-binding item layout must give its
 * generated binding class, accept an AreaModel as a variable and show the city name in its first
 * child. The plain platform layout must give no binding at all.
 */
package com.velnofen.stls.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.modify.area.model.AreaModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutTest {

    @Test
    public void itemLayoutShowsItsModelAndAnUnknownLayoutGetsNoBinding() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        AreaModel city = new Gson().fromJson("{\"cityCode\":\"511100\",\"cityName\":\"乐山市\"}", AreaModel.class);

        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.adapter_hot_area_item, null, false);
        assertTrue(binding instanceof AdapterHotAreaItemBinding);
        // Variable id 1 is the one this layout accepts; setVariable returns false for an id the
        // binding does not use.
        assertTrue(binding.setVariable(1, city));
        // Bindings are applied later unless forced, so the text is read only after this call.
        binding.executePendingBindings();
        assertEquals("乐山市", ((TextView) ((ViewGroup) binding.getRoot()).getChildAt(0)).getText().toString());

        // simple_list_item_1 has no layout tag, so no binding class exists for it and the result
        // is null.
        assertNull(DataBindingUtil.inflate(inflater, android.R.layout.simple_list_item_1, null, false));
    }
}
