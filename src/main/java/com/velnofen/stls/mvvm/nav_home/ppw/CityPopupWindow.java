/*
 * Popup that tells the user which city they were located in and offers to switch to it. Tapping
 * the button passes that city name to IChangeCityBiz and closes the popup. Touching outside does
 * not dismiss it, so the button is the popup's own way to close. The background is set to a
 * transparent color resource.
 */
package com.velnofen.stls.mvvm.nav_home.ppw;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_home.biz.IChangeCityBiz;

import razerdp.basepopup.BasePopupWindow;

public class CityPopupWindow extends BasePopupWindow {

    private Activity mActivity;

    private IChangeCityBiz iChangeCityBiz;

    public CityPopupWindow(Activity activity, String cityName, IChangeCityBiz iChangeCityBiz) {
        super(activity);
        // The content view has to be set before the findViewById calls below, which search the
        // popup's content for the address text and the button.
        setContentView(onCreateContentView());
        this.iChangeCityBiz=iChangeCityBiz;
        this.mActivity = activity;
        setBackgroundColor(activity.getResources().getColor(R.color.transparency));
        setAllowDismissWhenTouchOutside(false);
        setAllowInterceptTouchEvent(false);

        TextView addressTv = findViewById(R.id.address_tv);
        // With a city name of "Hangzhou", this reads 定位显示你在Hangzhou, and the button below reads
        // 切换到Hangzhou.
        addressTv.setText("定位显示你在"+cityName);

        Button changeBtn = findViewById(R.id.change_btn);
        changeBtn.setText("切换到"+cityName);
        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback receives the name captured from the constructor before the popup
                // dismisses itself.
                iChangeCityBiz.changeCity(cityName);
                dismiss();
            }
        });

    }

    public View onCreateContentView() {
        return createPopupById(R.layout.ppw_city);
    }
}
