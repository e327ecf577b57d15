/*
 * Screen for editing the user's birthday: it seeds a date picker from the stored birthday, or from
 * today when none is stored. It then mirrors each picker selection into its year, month and day
 * fields. Pressing confirm hands off to ModifyBirthdayVm, which reads those fields back through
 * the IModifyBirthdayBiz getters. The fields must therefore hold the latest selection when confirm
 * is pressed.
 */
package com.velnofen.stls.mvvm.modify.birthday.view;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.modify.birthday.biz.IModifyBirthdayBiz;
import com.velnofen.stls.mvvm.modify.birthday.vm.ModifyBirthdayVm;
import com.velnofen.stls.operator.OperatorHelper;
import com.zyyoona7.picker.DatePickerView;

import java.util.Calendar;

public class ModifyBirthdayActivity extends MyBaseActivity implements IModifyBirthdayBiz {
    @BindView(R.id.dpv_default)
    DatePickerView defaultDpv;

    private ModifyBirthdayVm vm;

    /**
     * Month is kept 1-based, as the Calendar branch adds one and the parsed "MM" field is already
     * 1-based.
     */
    private int year;
    private int month;
    private int day;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_modify_birthday;
    }

    @Override
    public void toActivity(Object... objects) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("我的生日");
        initDatePicker();
        vm = new ModifyBirthdayVm(this);
    }

    private void initDatePicker() {
        String birthday = OperatorHelper.getInstance().getBirthday();
        // The literal text "null" is treated the same as an absent birthday.
        if (birthday != null && birthday.length() > 0 && !birthday.equals("null")) {
            // Expects a yyyy-MM-dd string; for "1990-03-07" the substrings give 1990, 3 and 7.
            year = Integer.parseInt(birthday.substring(0, 4));
            month = Integer.parseInt(birthday.substring(5, 7));
            day = Integer.parseInt(birthday.substring(8, 10));
        } else {
            year = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH counts January as 0, so one is added; in March this yields 3.
            month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        }
        defaultDpv.setSelectedYear(year);
        defaultDpv.setSelectedMonth(month);
        defaultDpv.setSelectedDay(day);
        defaultDpv.setTextSize(24, true);
        defaultDpv.setLabelTextSize(20);
        // The lambda parameters shadow the fields, so the explicit this. assignments are needed;
        // each selection overwrites the values the view model will send.
        defaultDpv.setOnDateSelectedListener((view, year, month, day, date) -> {
            this.year = year;
            this.month = month;
            this.day = day;
        });
    }


    @OnClick(R.id.btnConfirm)
    public void onClick() {
        vm.requestModifyBirthday();
    }

    @Override
    public int getYear() {
        return year;
    }

    @Override
    public int getMonth() {
        return month;
    }

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public String getToken() {
        return SPUtils.getInstance().getString("token");
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void closeLoading() {
        closeDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
