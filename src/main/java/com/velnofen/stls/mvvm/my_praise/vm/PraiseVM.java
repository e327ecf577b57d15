/*
 * Loads, pages, opens and deletes the user's liked items for one category, using the IPraise view
 * for its list, refresh layout, activity and bizType. init builds the adapter over dataList,
 * attaches the refresh and load-more listeners, and requests page 1. Each reply adds rows and
 * advances pageIndex. dataList and adapter are public and shared with the fragment, which changes
 * row flags and redraws. The activity's isWriting flag decides whether tapping a row checks it or
 * opens its detail screen. deleteData sends the checked rows' ids and, on success, removes those
 * rows from the list.
 */
package com.velnofen.stls.mvvm.my_praise.vm;

import android.view.View;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.my_praise.adapter.PraiseAdapter;
import com.velnofen.stls.mvvm.my_praise.biz.IPraise;
import com.velnofen.stls.mvvm.my_praise.model.PraiseResModel;
import com.velnofen.stls.mvvm.my_praise.view.MyPraiseActivity;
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

public class PraiseVM {
    private IPraise iPraise;
    /**
     * The adapter's backing list; after initRecyclerView it is only cleared, added to or removed
     * from, never reassigned.
     */
    public ArrayList<PraiseResModel.DataBeanX.DataBean> dataList;
    public PraiseAdapter adapter;
    /**
     * Next page to request, counting from 1. Pull-to-refresh resets it to 1, and it advances only
     * when a reply arrives.
     */
    public int pageIndex = 1;

    public PraiseVM(IPraise iPraise){
        this.iPraise = iPraise;
    }

    public void init(){
        initRecyclerView();

        iPraise.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the reply replaces the rows instead of adding to
                // them.
                pageIndex = 1;
                requestData();
            }
        });
        iPraise.getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageIndex, so it fetches the page after the last one received;
                // for example, after pages 1 and 2 have arrived, pageIndex is 3.
                requestData();
            }
        });
        requestData();
    }

    private void initRecyclerView(){
        dataList = new ArrayList<>();
        adapter = new PraiseAdapter(R.layout.adapter_my_praise_item, dataList);
        RecyclerViewUtils.initGeneralRecyclerView(iPraise.getRecyclerView(), adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires the fragment to be hosted by MyPraiseActivity. In edit mode, a
                // tap only toggles the row's checked flag and redraws that one row.
                if (((MyPraiseActivity)iPraise.getActivity()).isWriting){
                    dataList.get(position).setChecked(!dataList.get(position).isChecked());
                    adapter.notifyItemChanged(position);
                }else {
                    // Outside edit mode, the row's bizType picks the detail screen, and for types
                    // 1 and 6 baseBizType picks the variant. Tapping a row whose bizType is not
                    // listed here does nothing.
                    int bizType = dataList.get(position).getBizType();
                    switch (bizType){
                        case 1:
                            // baseBizType 1 opens the picture screen and any other value opens the
                            // video screen; both receive bizId under the key "id".
                            PRouter.getInstance().withInt("id", dataList.get(position).getBizId()).navigation(iPraise.getActivity(),dataList.get(position).getBaseBizType() == 1 ? TourPictureActivity.class : TourVideoActivity.class);
                            break;
                        case 3://商家
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("sellerId", dataList.get(position).getBizId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The web detail URL is the base plus "/" and bizId, so id 42 gives
                            // ".../42"; the goods case below uses a query instead,
                            // ".../?commodityId=42".
                            PRouter.getInstance().withString("url", Constant.WEB_RECRE_DETAIL +"/"+ dataList.get(position).getBizId()).navigation(iPraise.getActivity(), WebActivity.class);
                            break;
                        case 4://商品
                            PRouter.getInstance().withString("url",Constant.WEB_GOODS_DETAIL + "/?commodityId=" + dataList.get(position).getBizId()).navigation(iPraise.getActivity(), WebActivity.class);
                            break;
                        case 6://视频
                            // baseBizType 1, 2 and 3 choose among three web detail bases; any
                            // other value opens nothing.
                            switch (dataList.get(position).getBaseBizType()){
                                case 1://5G直播
                                    PRouter.getInstance().withString("url", Constant.WEB_LIVE_5G + "/" + dataList.get(position).getBizId()).navigation(iPraise.getActivity(), WebActivity.class);
                                    break;
                                case 2://vr
                                    PRouter.getInstance().withString("url", Constant.WEB_VR_DETAIL + "/" + dataList.get(position).getBizId()).navigation(iPraise.getActivity(), WebActivity.class);
                                    break;
                                case 3:
                                    PRouter.getInstance().withString("url", Constant.WEB_VIDEO_DETAIL + "/" + dataList.get(position).getBizId()).navigation(iPraise.getActivity(), WebActivity.class);
                                    break;
                            }
                            break;
                    }
                }
            }
        });
    }

    public void requestData(){
        // The page number is taken at call time, so the reply handler uses the page it asked for
        // even if pageIndex changes while the request is in flight.
        final int page = pageIndex;
        Map<String,Object> params = ParamHelper.getInstance()
                .add("token", OperatorHelper.getInstance().getToken())
                .add("bizType", iPraise.getBizType())
                .add("pageIndex", page)
                .add("pageSize", 10)
                .add("sortOrder","DESC")
                .get();
        // Category 0 stands for all items, so the filter parameter is removed rather than sent as
        // 0.
        if (iPraise.getBizType() == 0){
            params.remove("bizType");
        }
        RetrofitClient.getInstance().post(Constant.MY_PRAISE)
                .headers(HeaderHelper.getInstance().get())
                .params(params)
                .execute(new StringCallback(iPraise) {
                    @Override
                    public void onStringRes(String response) {
                        PraiseResModel resModel = new Gson().fromJson(response, PraiseResModel.class);
                        // A first-page reply replaces the list and stops the refresh spinner; a
                        // later page adds to the list and stops the load-more spinner.
                        if (page == 1) {
                            dataList.clear();
                            iPraise.getRefreshLayout().finishRefresh();
                        }else {
                            iPraise.getRefreshLayout().finishLoadMore();
                        }

                        // New rows take the list's edit mode, so they show the checkbox too; a reply that
                        // comes after the fragment left its screen has none to take.
                        boolean writing = iPraise.getActivity() != null && ((MyPraiseActivity) iPraise.getActivity()).isWriting;
                        for (int i = 0; i < resModel.getData().getData().size(); i++) {
                            resModel.getData().getData().get(i).setWriting(writing);
                        }
                        dataList.addAll(resModel.getData().getData());
                        adapter.notifyDataSetChanged();

                        // pageIndex advances only here, so a request whose reply never reaches
                        // this handler leaves it unchanged and the next load-more asks for the
                        // same page.
                        pageIndex = page + 1;

                        // A reply shorter than the page size of 10 marks the end, so 7 rows stops
                        // load-more. A full page of 10 keeps load-more on, even if the next page
                        // turns out to be empty.
                        if (resModel.getData().getData().size() < 10) {
                            iPraise.getRefreshLayout().setNoMoreData(true);
                        }else {
                            iPraise.getRefreshLayout().setNoMoreData(false);
                        }

                        // Shows the adapter's empty view only when nothing at all has loaded, not
                        // when just the latest page was empty.
                        if (dataList.size() == 0) {
                            RecyclerViewUtils.changeEmptyView(iPraise.getRecyclerView(), adapter);
                        }
                    }
                });
    }

    public void deleteData(){
        // The praiseId values of checked rows are joined with ";" and no leading separator; for
        // example, ids 5, 8 and 13 give "5;8;13".
        String praiseIds = "";
        for (int i = 0 ; i < dataList.size(); i++){
            if (dataList.get(i).isChecked()){
                if (praiseIds.equals("")){
                    praiseIds += dataList.get(i).getPraiseId();
                }else {
                    praiseIds += ";" + dataList.get(i).getPraiseId();
                }
            }
        }
        // If no row is checked, nothing is sent.
        if (praiseIds.length() == 0){
            return;
        }
        RetrofitClient.getInstance().post(Constant.DELETE_PRAISE)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance().add("token",OperatorHelper.getInstance().getToken()).add("praiseId",praiseIds).get())
                .execute(new StringCallback(iPraise) {
                    @Override
                    public void onStringRes(String response) {
                        // After the server accepts, every row still checked is removed. i-- makes
                        // the loop look again at the index that the next row has shifted into, so
                        // adjacent checked rows at 0 and 1 are both removed.
                        for (int i = 0; i < dataList.size();i++){
                            if (dataList.get(i).isChecked()){
                                dataList.remove(i);
                                i--;
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // Removing the last rows switches the list to its empty view, as after
                        // loading.
                        if (dataList.size() == 0) {
                            RecyclerViewUtils.changeEmptyView(iPraise.getRecyclerView(), adapter);
                        }

                        ToastUtils.showShort(iPraise.getActivity(),"删除成功！");
                    }
                });
    }
}
