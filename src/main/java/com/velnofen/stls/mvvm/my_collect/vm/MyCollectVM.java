/*
 * Loads the user's saved collection items page by page into a list, opens the matching detail
 * screen when an item is tapped, and deletes the items checked in edit mode. init must run first:
 * it creates dataList and adapter, wires pull-to-refresh and load-more to requestData, and fires
 * the first request. Each response is appended to dataList and pushed through the shared adapter.
 * The current page number and the edit-mode flag read from MyCollectActivity decide whether a
 * request replaces or extends the list, and whether a tap checks a row or navigates.
 */
package com.velnofen.stls.mvvm.my_collect.vm;

import android.view.View;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.my_collect.adapter.CollectAdapter;
import com.velnofen.stls.mvvm.my_collect.biz.IMyCollect;
import com.velnofen.stls.mvvm.my_collect.model.CollectModel;
import com.velnofen.stls.mvvm.my_collect.model.CollectResModel;
import com.velnofen.stls.mvvm.my_collect.view.MyCollectActivity;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;
import com.velnofen.stls.mvvm.tour_video.view.TourVideoActivity;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectVM {
    /**
     * Gives the view model the refresh layout, the recycler view, the hosting activity and the
     * business-type filter.
     */
    private IMyCollect iMyCollect;
    /**
     * Public so the host screen can refresh rows after changing them directly; it shares dataList
     * with this view model.
     */
    public CollectAdapter adapter;
    /**
     * Backing list of the adapter; it is mutated in place and never replaced, so the adapter
     * always sees the current rows.
     */
    public ArrayList<CollectModel> dataList;
    /**
     * Next page to request, starting at 1; only a successful response advances it, and a
     * pull-to-refresh resets it.
     */
    public int pageIndex = 1;

    public MyCollectVM(IMyCollect iMyCollect) {
        this.iMyCollect = iMyCollect;
    }

    /**
     * Call once after the views exist, because the listeners and the first request rely on the
     * adapter created in initRecyclerView.
     */
    public void init() {
        initRecyclerView();
        iMyCollect.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over from page 1, so the response handler clears the list before
                // adding rows.
                pageIndex = 1;
                requestData();
            }
        });
        iMyCollect.getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageIndex, which the last successful response already set to the
                // following page.
                requestData();
            }
        });
        requestData();
    }

    /**
     * Builds the adapter over the empty dataList and sets the tap behaviour, which depends on
     * whether the activity is in edit mode.
     */
    private void initRecyclerView() {
        dataList = new ArrayList<>();
        adapter = new CollectAdapter(R.layout.adapter_collect_item, dataList);
        RecyclerViewUtils.initGeneralRecyclerView(iMyCollect.getRecyclerView(), adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap flips the row's checked state for deletion, and only that row
                // is redrawn.
                if (((MyCollectActivity) iMyCollect.getActivity()).isWriting) {
                    dataList.get(position).setChecked(!dataList.get(position).isChecked());
                    adapter.notifyItemChanged(position);
                } else {
                    // Outside edit mode the row's bizType picks the destination, and any value
                    // other than 1, 3, 4 or 6 does nothing.
                    switch (dataList.get(position).getBizType()) {
                        case 1:
                            // Type 1 opens a native screen with the id: the picture screen when
                            // baseBizType is 1, otherwise the video screen.
                            PRouter.getInstance()
                                    .withInt("id", dataList.get(position).getBizId())
                                    .navigation(iMyCollect.getActivity(),
                                            dataList.get(position).getBaseBizType() == 1 ? TourPictureActivity.class : TourVideoActivity.class
                                    );
                            break;
                        case 3:
                            JSONObject json = new JSONObject();
                            try {
                                json.put("sellerId", dataList.get(position).getBizId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Opens the web page built from the detail base URL with the id
                            // appended as a path segment, for example id 42 gives base + "/42".
                            PRouter.getInstance()
                                    .withString("url", Constant.WEB_RECRE_DETAIL + "/" + dataList.get(position).getBizId())
                                    .navigation(iMyCollect.getActivity(), WebActivity.class);
                            break;
                        case 4:
                            // Here the id goes into a commodityId query parameter, not the path.
                            PRouter.getInstance()
                                    .withString("url", Constant.WEB_GOODS_DETAIL + "/?commodityId=" + dataList.get(position).getBizId())
                                    .navigation(iMyCollect.getActivity(), WebActivity.class);
                            break;
                        case 6:
                            // For type 6, baseBizType 1, 2 or 3 picks which web base URL gets the
                            // id appended, and any other value does nothing.
                            switch (dataList.get(position).getBaseBizType()) {
                                case 1:
                                    PRouter.getInstance()
                                            .withString("url", Constant.WEB_LIVE_5G + "/" + dataList.get(position).getBizId())
                                            .navigation(iMyCollect.getActivity(), WebActivity.class);
                                    break;
                                case 2:
                                    PRouter.getInstance()
                                            .withString("url", Constant.WEB_VR_DETAIL + "/" + dataList.get(position).getBizId())
                                            .navigation(iMyCollect.getActivity(), WebActivity.class);
                                    break;
                                case 3:
                                    PRouter.getInstance()
                                            .withString("url", Constant.WEB_VIDEO_DETAIL + "/" + dataList.get(position).getBizId())
                                            .navigation(iMyCollect.getActivity(), WebActivity.class);
                                    break;
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Posts one page request of 10 rows. The callback replaces the list for page 1, appends for
     * any later page, then stops the matching spinner.
     */
    public void requestData() {
        // The requested page is copied so the callback compares and advances from the page it
        // asked for, not from pageIndex as it is when the reply lands.
        final int page = pageIndex;
        Map<String, Object> map = ParamHelper.getInstance().add("token", OperatorHelper.getInstance().getToken())
                .add("bizType", iMyCollect.getBizType())
                .add("pageIndex", page)
                .add("pageSize", 10)
                .get();
        // A business type of 0 sends no bizType key at all, so the request carries no type filter.
        if (iMyCollect.getBizType() == 0) {
            map.remove("bizType");
        }
        RetrofitClient.getInstance().post(Constant.MY_COLLECT)
                .headers(HeaderHelper.getInstance().get())
                .upJson(map)
                .execute(new StringCallback(iMyCollect) {
                    @Override
                    public void onStringRes(String res) {
                        CollectResModel collectResModel = new Gson().fromJson(res, CollectResModel.class);
                        // Page 1 means a refresh or the first load, so old rows are dropped before
                        // the new ones are added.
                        if (page == 1) {
                            dataList.clear();
                            iMyCollect.getRefreshLayout().finishRefresh();
                        } else {
                            iMyCollect.getRefreshLayout().finishLoadMore();
                        }
                        // New rows take the list's edit mode, so they show the checkbox too; a reply that
                        // comes after the fragment left its screen has none to take.
                        boolean writing = iMyCollect.getActivity() != null && ((MyCollectActivity) iMyCollect.getActivity()).isWriting;
                        for (int i = 0; i < collectResModel.getData().getData().size(); i++) {
                            collectResModel.getData().getData().get(i).setWriting(writing);
                        }
                        dataList.addAll(collectResModel.getData().getData());
                        adapter.notifyDataSetChanged();
                        // Worked example: page 1 succeeds, so pageIndex becomes 2 and the next
                        // load-more asks for page 2.
                        pageIndex = page + 1;
                        // A page shorter than the page size of 10 is taken as the last one. For
                        // example, 4 rows on page 3 turns load-more off, while a full page of 10
                        // turns it back on.
                        if (collectResModel.getData().getData().size() < 10) {
                            iMyCollect.getRefreshLayout().setNoMoreData(true);
                        } else {
                            iMyCollect.getRefreshLayout().setNoMoreData(false);
                        }
                        // The empty view is only switched in when no rows exist after the merge.
                        if (dataList.size() == 0) {
                            RecyclerViewUtils.changeEmptyView(iMyCollect.getRecyclerView(), adapter);
                        }
                    }
                });
    }

    /**
     * Sends the checked rows' collect ids to the server as one string and, on success, drops those
     * rows locally instead of reloading.
     */
    public void deleteData() {
        String collectIds = "";
        // The ids are joined with ';' in list order. For example, checked ids 5 and 8 give "5;8".
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isChecked()) {
                if (collectIds.equals("")) {
                    collectIds += dataList.get(i).getCollectId();
                } else {
                    collectIds += ";" + dataList.get(i).getCollectId();
                }
            }
        }
        // With nothing checked, no request is made.
        if (collectIds.length() == 0) {
            return;
        }
        RetrofitClient.getInstance().post(Constant.DELETE_COLLECT)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance().add("token", OperatorHelper.getInstance().getToken())
                        .add("collectId", collectIds).get())
                .execute(new StringCallback(iMyCollect) {
                    @Override
                    public void onStringRes(String res) {
                        // Stepping i back after each removal keeps the loop on the element that
                        // shifted into the freed index, so two adjacent checked rows are both
                        // removed.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).isChecked()) {
                                dataList.remove(i);
                                i--;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (dataList.size() == 0) {
                            RecyclerViewUtils.changeEmptyView(iMyCollect.getRecyclerView(), adapter);
                        }
                        ToastUtils.showShort(iMyCollect.getActivity(), "删除成功！");
                    }
                });
    }

}
