/*
 * Shows the user's own tours in a staggered grid with pull-to-refresh, paged loading, an edit mode
 * for picking rows and bulk deletion. init must run first: it creates the list and adapter and
 * hooks the refresh layout to requestData. Each response either replaces or extends dataList,
 * which the adapter shares, so list changes followed by notify calls redraw the grid. pageIndex,
 * isWriting and status are public and drive the request body, the row state and the click routing.
 */
package com.velnofen.stls.mvvm.my_tour.vm;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.my_tour.adapter.TourAdapter;
import com.velnofen.stls.mvvm.my_tour.biz.IMyTour;
import com.velnofen.stls.mvvm.nav_tour.model.TourResModel;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;
import com.velnofen.stls.mvvm.tour_publish.view.TourPublishActivity;
import com.velnofen.stls.mvvm.tour_video.view.TourVideoActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MyTourVM
{
    /**
     * The same list instance is handed to TourAdapter, so every add, clear or remove here must be
     * followed by a notify call.
     */
    public ArrayList<TourResModel.DataBeanX.DataBean> dataList;
    private IMyTour iMyTour;
    public TourAdapter adapter;
    /**
     * Edit mode: while true, item clicks toggle a row's checked flag instead of opening it, and
     * rows loaded later are marked to match.
     */
    public boolean isWriting = false;
    /**
     * Next page to request, starting at 1; a refresh resets it and each successful response moves
     * it one past the page it answered.
     */
    public int pageIndex = 1;
    /**
     * Sent to the server as the filter; a value of 0 also makes a click open the publish screen
     * instead of a viewer.
     */
    public int status = 2;

    public MyTourVM(IMyTour iMyTour)
    {
        this.iMyTour = iMyTour;
    }

    public void init()
    {
        initRecyclerView();

        // Pull-to-refresh always restarts from page 1, while load-more asks for whatever pageIndex
        // the last response left.
        iMyTour.getRefreshLayout().setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                pageIndex = 1;
                requestData();
            }
        });

        iMyTour.getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                requestData();
            }
        });
    }

    private void initRecyclerView()
    {
        dataList = new ArrayList<>();

        adapter = new TourAdapter(R.layout.adapter_tour_item, dataList);

        RecyclerViewUtils.initStaggeredGridRecyclerView(iMyTour.getRecyclerView(), adapter, 2);

        // The click reads the row at the given position from dataList, so the list and the adapter
        // must stay in step.
        adapter.setOnItemClickListener((adapter, view, position) ->
        {
            if (isWriting)
            {
                dataList.get(position).setChecked(!dataList.get(position).isChecked());
                adapter.notifyItemChanged(position);
            }
            else
            {
                if (status == 0)
                {
                    // With status 0 the tour opens in the publish screen, flagged as video when
                    // its type is 2.
                    PRouter.getInstance()
                            .withInt("id", dataList.get(position).getTravelsId())
                            .withBoolean("isVideo", dataList.get(position).getType() == 2)
                            .navigation(iMyTour.getActivity(), TourPublishActivity.class);
                }
                else
                {
                    // Any other status opens a viewer: type 2 goes to the video screen, every
                    // other type to the picture screen.
                    PRouter.getInstance()
                            .withInt("id", dataList.get(position).getTravelsId())
                            .navigation(iMyTour.getActivity(), dataList.get(position).getType() == 2 ? TourVideoActivity.class : TourPictureActivity.class);
                }
            }
        });

    }

    public void requestData()
    {
        final int page = pageIndex;
        RetrofitClient.getInstance().post(Constant.MY_TOUR)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("title", iMyTour.getKeyword())
                        .add("status", status)
                        .add("pageIndex", page)
                        .add("pageSize", 10)
                        .get())
                .execute(new StringCallback(iMyTour)
                {
                    @Override
                    public void onStringRes(String res)
                    {
                        TourResModel tourResModel = new Gson().fromJson(res, TourResModel.class);

                        // Page 1 replaces the list and ends the refresh animation; any later page
                        // appends to the list and ends the load-more animation. The page is the
                        // one this request asked for, whatever a later request set meanwhile.
                        if (page == 1)
                        {
                            dataList.clear();
                            iMyTour.getRefreshLayout().finishRefresh();
                        }
                        else
                        {
                            iMyTour.getRefreshLayout().finishLoadMore();
                        }

                        // New rows take the list's edit mode, so they show the checkbox too.
                        for (int i = 0; i < tourResModel.getData().getData().size(); i++)
                        {
                            tourResModel.getData().getData().get(i).setWriting(isWriting);
                        }
                        dataList.addAll(tourResModel.getData().getData());
                        adapter.notifyDataSetChanged();

                        // Example: a page-1 response sets pageIndex to 2, so the next load-more
                        // asks for page 2.
                        pageIndex = page + 1;

                        // The page size is 10, so a short page ends paging: 7 rows stop load-more,
                        // while exactly 10 keep it on even if nothing follows.
                        if (tourResModel.getData().getData().size() < 10)
                        {
                            iMyTour.getRefreshLayout().setNoMoreData(true);
                        }
                        else
                        {
                            iMyTour.getRefreshLayout().setNoMoreData(false);
                        }

                        // The empty view is shown only when nothing is left after the rows are
                        // merged.
                        if (dataList.size() == 0)
                        {
                            RecyclerViewUtils.changeEmptyView(iMyTour.getRecyclerView(), adapter);
                        }
                    }
                });
    }

    public void deleteData()
    {
        // Checked ids are joined with the full-width separator and no separator before the first;
        // checked ids 5 and 9 give "5；9".
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < dataList.size(); i++)
        {
            if (dataList.get(i).isChecked())
            {
                if (ids.toString().equals(""))
                {
                    ids.append(dataList.get(i).getTravelsId());
                }
                else
                {
                    ids.append("；").append(dataList.get(i).getTravelsId());
                }
            }
        }

        // With no row checked, no request is sent.
        if (ids.toString().length() == 0) return;

        RetrofitClient.getInstance().post(Constant.DELETE_TOUR)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", OperatorHelper.getInstance().getToken())
                        .add("travelsIdStr", ids.toString())
                        .get())
                .execute(new StringCallback(iMyTour)
                {
                    @Override
                    public void onStringRes(String res)
                    {
                        // On success, checked rows are dropped from the list; i steps back after
                        // each removal so the row that shifts into slot i is checked too, e.g.
                        // checked rows at 0 and 1 are both removed.
                        for (int i = 0; i < dataList.size(); i++)
                        {
                            if (dataList.get(i).isChecked())
                            {
                                dataList.remove(i);
                                i--;
                            }
                        }
                        adapter.notifyDataSetChanged();

                        if (dataList.size() == 0)
                        {
                            RecyclerViewUtils.changeEmptyView(iMyTour.getRecyclerView(), adapter);
                        }

                        ToastUtils.showShort(iMyTour.getActivity(), "删除成功！");

                    }
                });
    }

}
