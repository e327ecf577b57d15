/*
 * Shows the signed-in user's comments as a paged list and lets them delete the rows they select.
 * init creates the list and adapter, connects pull-to-refresh and load-more to requestData, and
 * loads the first page. Each reply fills dataList, the rows the adapter shows, and moves pageIndex
 * to the next page. In writing mode on the hosting MyCommentsActivity, a tap toggles a row's
 * checked flag; otherwise it opens a screen chosen by bizType. deleteData sends the ids of the
 * checked rows and then drops those rows from dataList.
 */
package com.velnofen.stls.mvvm.my_comments.vm;

import androidx.annotation.NonNull;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.my_comments.adapter.CommentsAdapter;
import com.velnofen.stls.mvvm.my_comments.biz.IMyComment;
import com.velnofen.stls.mvvm.my_comments.model.MyCommentResModel;
import com.velnofen.stls.mvvm.my_comments.model.MyCommentsModel;
import com.velnofen.stls.mvvm.my_comments.view.MyCommentsActivity;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;
import com.velnofen.stls.mvvm.tour_video.view.TourVideoActivity;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentVM {
    private IMyComment iMyComment;
    public CommentsAdapter adapter;
    /**
     * One-based number of the next page to fetch. Refresh resets it to 1, and each reply sets it
     * to the page it answered plus one.
     */
    public int pageIndex = 1;
    /**
     * Rows handed to the adapter; every change to it here is followed by a notify call on the
     * adapter.
     */
    public ArrayList<MyCommentsModel> dataList;

    public MyCommentVM(IMyComment iMyComment) {
        this.iMyComment = iMyComment;
    }

    /**
     * Must run before requestData or deleteData, because it creates dataList and adapter, which
     * both callbacks use.
     */
    public void init(){
        initRecyclerView();
        iMyComment.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so the reply is treated as page 1 and replaces the list
                // instead of appending.
                pageIndex = 1;
                requestData();
            }
        });
        iMyComment.getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is left as the last reply set it, so this asks for the page after the
                // ones shown.
                requestData();
            }
        });
        requestData();
    }

    private void initRecyclerView(){
        dataList = new ArrayList<>();
        adapter = new CommentsAdapter(R.layout.adapter_my_comments_item ,dataList);
        RecyclerViewUtils.initGeneralRecyclerView(iMyComment.getRecyclerView(),adapter);
        adapter.setOnItemClickListener((adapter, view, i) -> {
            // The cast assumes the hosting activity is a MyCommentsActivity; its isWriting flag
            // decides between selecting and opening.
            if(((MyCommentsActivity)iMyComment.getActivity()).isWriting){
                dataList.get(i).setChecked(!dataList.get(i).isChecked());
                adapter.notifyItemChanged(i);
            }else {
                // bizType 1 opens the picture screen when baseBizType is 1 and the video screen
                // otherwise, passing bizId as "id". Types 3, 4 and 6 open WebActivity with a URL
                // built from bizId. Any other type does nothing on tap.
                switch (dataList.get(i).getBizType()) {
                    case 1:
                        PRouter.getInstance().withInt("id",dataList.get(i).getBizId())
                                .navigation(iMyComment.getActivity(),dataList.get(i).getBaseBizType() == 1 ? TourPictureActivity.class : TourVideoActivity.class);
                        break;
                    case 3:
                        JSONObject object = new JSONObject();
                        try {
                            object.put("sellerId",dataList.get(i).getBizId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        PRouter.getInstance()
                                .withString("url", Constant.WEB_RECRE_DETAIL + "/" + dataList.get(i).getBizId())
                                .navigation(iMyComment.getActivity(), WebActivity.class);
                        break;
                    case 6:

                        // baseBizType 1, 2 and 3 pick the WEB_LIVE_5G, WEB_VR_DETAIL and
                        // WEB_VIDEO_DETAIL pages; other values open nothing.
                        switch (dataList.get(i).getBaseBizType()){
                            case 1:
                                //5G直播
                                PRouter.getInstance()
                                        .withString("url",Constant.WEB_LIVE_5G + "/" + dataList.get(i).getBizId())
                                        .navigation(iMyComment.getActivity(),WebActivity.class);
                                break;
                            case 2:
                                PRouter.getInstance()
                                        .withString("url",Constant.WEB_VR_DETAIL + "/" + dataList.get(i).getBizId())
                                        .navigation(iMyComment.getActivity(),WebActivity.class);
                                break;
                            case 3:
                                PRouter.getInstance()
                                        .withString("url",Constant.WEB_VIDEO_DETAIL + "/" + dataList.get(i).getBizId())
                                        .navigation(iMyComment.getActivity(),WebActivity.class);
                                break;
                        }
                        break;
                    case 4:
                        // Unlike the other web routes, the goods page gets bizId as a commodityId
                        // query parameter rather than a path segment.
                        PRouter.getInstance()
                                .withString("url", Constant.WEB_GOODS_DETAIL + "/?commodityId=" + dataList.get(i).getBizId())
                                .navigation(iMyComment.getActivity(), WebActivity.class);
                        break;
                }
            }
        });
    }

    public void requestData(){
        // The requested page is captured so that the reply is handled against the page it asked
        // for, even if a refresh changes pageIndex while the request is out.
        final int page = pageIndex;
        Map<String ,Object> map = ParamHelper.getInstance()
                .add("token", OperatorHelper.getInstance().getToken())
                .add("bizType",iMyComment.getBizType())
                .add("pageIndex",page)
                .add("pageSize",10)
                .get();
        // A bizType of 0 sends the request without a bizType key, so the list is not filtered by
        // type.
        if(iMyComment.getBizType() == 0){
            map.remove("bizType");
        }
        RetrofitClient.getInstance().post(Constant.MY_COMMENT)
                .headers(HeaderHelper.getInstance().get())
                .upJson(map)
                .execute(new StringCallback(iMyComment) {
                    @Override
                    public void onStringRes(String result) {
                        MyCommentResModel resModel = new Gson().fromJson(result,MyCommentResModel.class);
                        // A page-1 reply replaces the list and ends the refresh animation; a later
                        // page appends and ends the load-more animation.
                        if(page == 1){
                            dataList.clear();
                            iMyComment.getRefreshLayout().finishRefresh();
                        }else {
                            iMyComment.getRefreshLayout().finishLoadMore();
                        }
                        // New rows take the list's edit mode, so they show the checkbox too; a reply that
                        // comes after the fragment left its screen has none to take.
                        boolean writing = iMyComment.getActivity() != null && ((MyCommentsActivity) iMyComment.getActivity()).isWriting;
                        for (int i = 0; i < resModel.getData().getData().size(); i++) {
                            resModel.getData().getData().get(i).setWriting(writing);
                        }
                        dataList.addAll(resModel.getData().getData());
                        adapter.notifyDataSetChanged();
                        // For example, the reply to page 2 sets pageIndex to 3, so the next
                        // load-more asks for page 3.
                        pageIndex = page + 1;
                        // Fewer rows than the page size of 10 marks the last page and turns
                        // load-more off. For example, 7 rows stops paging, while a full page of 10
                        // leaves it on.
                        if(resModel.getData().getData().size() < 10){
                            iMyComment.getRefreshLayout().setNoMoreData(true);
                        }else {
                            iMyComment.getRefreshLayout().setNoMoreData(false);
                        }
                        // The empty view is shown only when nothing has been loaded at all, for
                        // instance after a page-1 reply with no rows.
                        if(dataList.size() == 0){
                            RecyclerViewUtils.changeEmptyView(iMyComment.getRecyclerView(),adapter);
                        }
                    }
                });
    }

    public void deleteData(){
        // The checked ids are joined with a full-width semicolon and no leading separator. For
        // example, checked ids 4 and 9 give "4；9".
        StringBuilder criticismIds = new StringBuilder();
        for(int i = 0; i < dataList.size();i++){
            if(dataList.get(i).isChecked()){
                if(criticismIds.toString().equals("")){
                    criticismIds.append(dataList.get(i).getCriticismId());
                }else {
                    criticismIds.append("；" + dataList.get(i).getCriticismId());
                }
            }
        }
        // With nothing checked, no request is sent and the list stays as it is.
        if(criticismIds.length() == 0){
            return;
        }

        RetrofitClient.getInstance().post(Constant.DELETE_COMMENT)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("criticismIdStr",criticismIds.toString())
                        .get())
                .execute(new StringCallback(iMyComment) {
                    @Override
                    public void onStringRes(String result) {
                        // Rows are removed only after the server replies. The i-- makes the row
                        // that shifts into slot i get checked too; for example, two checked rows
                        // side by side at 2 and 3 are both removed.
                        for(int i = 0; i < dataList.size();i++){
                            if(dataList.get(i).isChecked()){
                                dataList.remove(i);
                                i--;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if(dataList.size() == 0){
                            RecyclerViewUtils.changeEmptyView(iMyComment.getRecyclerView(),adapter);
                        }
                        ToastUtils.showShort(iMyComment.getActivity(), "删除成功！");
                    }
                });
    }
}
