/*
 * Drives the customer service list for an IServiceBiz. initRecyclerView creates the list and
 * adapter and wires the row clicks, and requestData fetches the menu and appends the parsed
 * entries. Both methods share serviceList and adapter, so initRecyclerView must be called before
 * requestData. Row 0 opens OpinionActivity, and any other row opens the dialer with that entry's
 * description as the number.
 */
package com.velnofen.stls.mvvm.service.vm;

import android.content.Intent;
import android.net.Uri;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.opinion.view.OpinionActivity;
import com.velnofen.stls.mvvm.service.adapter.ServiceAdapter;
import com.velnofen.stls.mvvm.service.biz.IServiceBiz;
import com.velnofen.stls.mvvm.service.res_model.ServiceResModel;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ServiceVm {

    private IServiceBiz iServiceBiz;
    /**
     * The adapter is given this same list, so appending to it and notifying shows the new rows,
     * and a clicked position indexes it directly.
     */
    private List<ServiceResModel.DataBean> serviceList;
    private ServiceAdapter adapter;

    public ServiceVm(IServiceBiz iServiceBiz) {
        this.iServiceBiz = iServiceBiz;
    }

    public void initRecyclerView() {
        serviceList = new ArrayList<>();
        adapter = new ServiceAdapter(R.layout.adapter_service_item, serviceList);

        RecyclerViewUtils.initGeneralRecyclerView(iServiceBiz.getRecyclerView(), adapter);
        // position is the adapter position, so row 0 is the row that the adapter draws with the
        // opinion icon.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (position == 0) {
                PRouter.getInstance().navigation(iServiceBiz.getActivity(), OpinionActivity.class);
            } else {
                callPhone(serviceList.get(position).getDescription());
            }
        });
    }

    public void requestData() {

        // Headers and base params come from shared helpers, and this request adds code=cus to
        // them.
        RetrofitClient.getInstance().get(Constant.API_APP_MENU)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance().add("code", "cus").get())
                .execute(new StringCallback(iServiceBiz) {
                    @Override
                    public void onStringRes(String res) {
                        ServiceResModel model = new Gson().fromJson(res, ServiceResModel.class);
                        // Entries are appended rather than replacing the list, so calling
                        // requestData twice shows every entry twice; notifyDataSetChanged then
                        // redraws all rows.
                        serviceList.addAll(model.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void callPhone(String phoneNum) {
        // A failure to start the dialer, for example when no app handles tel: links, is caught and
        // printed, so the click simply does nothing.
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            iServiceBiz.getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
