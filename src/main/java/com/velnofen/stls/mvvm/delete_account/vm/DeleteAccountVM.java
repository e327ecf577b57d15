/*
 * Supplies the account deletion screen's phone number and dialling. requestData shows the loading
 * dialog and fetches the app menu with code "cus"; StringCallback closes the dialog before
 * onStringRes scans the items. callPhone opens the dialer with the number filled in and leaves
 * placing the call to the user.
 */
package com.velnofen.stls.mvvm.delete_account.vm;

import android.content.Intent;
import android.net.Uri;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.delete_account.biz.IDeleteAccountBiz;
import com.google.gson.Gson;

import java.util.List;

/**
 * 注销账号：由客服办理，取客服菜单（code "cus"）中的第一个电话号码并拨打
 */
public class DeleteAccountVM {

    private IDeleteAccountBiz iDeleteAccountBiz;

    public DeleteAccountVM(IDeleteAccountBiz iDeleteAccountBiz) {
        this.iDeleteAccountBiz = iDeleteAccountBiz;
    }

    public void requestData() {
        iDeleteAccountBiz.showLoading();
        RetrofitClient.getInstance().get(Constant.API_APP_MENU)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance().add("code", "cus").get())
                .execute(new StringCallback(iDeleteAccountBiz) {
                    @Override
                    public void onStringRes(String res) {
                        for (MenuItem item : new Gson().fromJson(res, MenuResModel.class).data) {
                            // The whole description must be three or more digits or hyphens, so
                            // "123-45" passes but "Tel 12345" and "12" do not. The first match
                            // wins and later items are skipped; if nothing matches, the phone is
                            // never set.
                            if (item.description != null && item.description.matches("[0-9-]{3,}")) {
                                iDeleteAccountBiz.setPhone(item.description);
                                return;
                            }
                        }
                    }
                });
    }

    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        iDeleteAccountBiz.getActivity().startActivity(intent);
    }

    /**
     * Gson fills these private holders by reflection. Only description is read, and any other item
     * fields in the reply are dropped.
     */
    private static class MenuResModel {
        List<MenuItem> data;
    }

    private static class MenuItem {
        String description;
    }
}
