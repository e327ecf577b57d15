/*
 * Drives the feedback form: it fills two rows of toggleable tags, keeps a three-column grid of
 * picked images followed by a plain cell, and submits. confirmSubmit uploads the picked images one
 * at a time, each callback starting the next, and collects the returned file ids. It then posts
 * the content, ids, checked tags and token in one JSON request. The grid list and mSelected stay
 * index-aligned because image cells come first, in pick order.
 */
package com.velnofen.stls.mvvm.opinion.vm;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.plib.http.file.upload.FileUploadCallback;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.R;
import com.velnofen.stls.common.model.FileUploadResModel;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.opinion.biz.IOpinionBiz;
import com.velnofen.stls.mvvm.opinion.model.OpinionModel;
import com.velnofen.stls.mvvm.tour_publish.adapter.FileChooseAdapter;
import com.velnofen.stls.mvvm.tour_publish.model.FileChooseModel;
import com.velnofen.stls.utils.FileUtils;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.google.gson.Gson;
import com.kevin.photo_browse.ImageBrowseIntent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class OpinionVm {

    private IOpinionBiz iOpinionBiz;
    /**
     * Each checked flag mirrors the selected state of the tag view at the same index.
     */
    private List<OpinionModel> topOpinionList;
    private List<OpinionModel> bottomOpinionList;
    /**
     * Cells behind the grid: picked images as type 1 cells, followed by one plain FileChooseModel
     * cell while fewer than nine images are shown.
     */
    private List<FileChooseModel> dataList;
    private FileChooseAdapter adapter;
    /**
     * Picked URIs in pick order. This stays null until the first pick, and confirmSubmit then
     * skips uploading.
     */
    private List<Uri> mSelected;
    /**
     * Both are reset by each confirmSubmit, so a repeated submit uploads the images picked now.
     */
    private int uploadIndex = 0;
    /**
     * Ids are kept comma-terminated, for example "11,12," after two uploads, and requestSubmit
     * cuts the final comma.
     */
    private String fileIds = "";

    public OpinionVm(IOpinionBiz iOpinionBiz) {
        this.iOpinionBiz = iOpinionBiz;
    }

    /**
     * 初始化标签浮动布局
     */
    public void initFloatLayout() {
        String[] topTitles = new String[]{"出行便捷", "出游方便", "资讯全面", "预订体验", "产品丰富", "优惠力度"};
        topOpinionList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            topOpinionList.add(new OpinionModel(topTitles[i]));
            // The view is inflated with no parent and is attached to the float layout by the
            // addView at the end of each pass.
            TextView textView = (TextView) LayoutInflater.from(iOpinionBiz.getActivity()).inflate(R.layout.opinion_item, null);
            textView.setText(topTitles[i]);
            textView.setSelected(false);
            final int index = i;
            textView.setOnClickListener(v -> {
                // The view is set from the old flag negated and then the flag is flipped, so both
                // end equal: an unchecked tag becomes selected and checked on the first tap and
                // clears on the second.
                v.setSelected(!topOpinionList.get(index).isChecked());
                topOpinionList.get(index).setChecked(!topOpinionList.get(index).isChecked());
            });
            iOpinionBiz.getLayoutTopFloat().addView(textView);
        }

        String[] bottomTitles = new String[]{"操作体验", "界面优化", "资讯内容", "优惠力度", "系统稳定", "丰富产品"};
        bottomOpinionList = new ArrayList<>();
        // The bottom row works like the top one, but its checked titles are sent as "improve" and
        // the top row's as "satisfied".
        for (int i = 0; i < 6; i++) {
            bottomOpinionList.add(new OpinionModel(bottomTitles[i]));
            TextView textView = (TextView) LayoutInflater.from(iOpinionBiz.getActivity()).inflate(R.layout.opinion_item, null);
            textView.setText(bottomTitles[i]);
            textView.setSelected(false);
            final int index = i;
            textView.setOnClickListener(v -> {
                v.setSelected(!bottomOpinionList.get(index).isChecked());
                bottomOpinionList.get(index).setChecked(!bottomOpinionList.get(index).isChecked());
            });
            iOpinionBiz.getLayoutBottomFloat().addView(textView);
        }
    }

    /**
     * 初始化回收视图
     */
    public void initRecyclerView() {
        dataList = new ArrayList<>();
        // The grid starts with one plain cell and no images.
        dataList.add(new FileChooseModel());
        adapter = new FileChooseAdapter(R.layout.adapter_photo_choose_item, dataList);
        RecyclerViewUtils.initGridRecyclerView(iOpinionBiz.getRecyclerView(), adapter, 3);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_img:
                    // Only type 1 cells hold image paths, and because they lead the list, the
                    // tapped position is also the image's index here.
                    ArrayList<String> filePathList = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getType() == 1) {
                            filePathList.add(dataList.get(i).getFilePath());
                        }
                    }
                    ImageBrowseIntent.showUrlImageBrowse(iOpinionBiz.getActivity(), filePathList, position);
                    break;
                case R.id.iv_delete:
                    dataList.remove(position);
                    // Image cells come first, in pick order, so the same position drops it from the upload.
                    mSelected.remove(position);
                    // A full grid of nine had no trailing plain cell, so removing one image leaves
                    // an image last and a plain cell is appended: 9 images become 8 plus one plain
                    // cell. With 4 images plus the plain cell, a removal leaves 3 plus that same
                    // cell.
                    if (dataList.get(dataList.size() - 1).getType() != 0) {
                        dataList.add(new FileChooseModel());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.rl_add:
                    // The picker opens only from the activity's grant callback, not from here.
                    iOpinionBiz.reqPermission();
                    break;
            }
        });
    }

    public void chooseResult(List<Uri> mSelected) {
        // A new pick replaces the earlier selection rather than adding to it, and the grid is
        // rebuilt from scratch.
        this.mSelected = mSelected;
        dataList.clear();
        for (int i = 0; i < mSelected.size(); i++) {
            FileChooseModel fileChooseModel = new FileChooseModel();
            fileChooseModel.setType(1);
            fileChooseModel.setFilePath(mSelected.get(i).toString());
            dataList.add(fileChooseModel);
        }

        // For example, 4 picked images give 5 cells, while 9 picked images give exactly 9.
        if (dataList.size() < 9) {
            dataList.add(new FileChooseModel());
        }
        adapter.notifyDataSetChanged();
    }

    public void confirmSubmit() {
        iOpinionBiz.showLoading();
        // The index and ids restart only when there are images to upload; otherwise the form is
        // posted directly.
        if (mSelected != null && mSelected.size() > 0) {
            uploadIndex = 0;
            fileIds = "";
            uploadFile();
        } else {
            requestSubmit();
        }
    }

    private void uploadFile() {
        // This ends the chain: once the index passes the last URI, for example reaching 2 after
        // two images, the form is posted.
        if (uploadIndex > mSelected.size() - 1) {
            requestSubmit();
            return;
        }
        FileUtils fileUtils = new FileUtils(iOpinionBiz.getActivity());
        // The content URI is turned into a file path because the upload takes a File.
        File file = new File(fileUtils.getFilePathByUri(mSelected.get(uploadIndex)));
        RetrofitClient.getInstance().upload(Constant.API_UPLOAD_FILE)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance().add("bizId", 1).get())
                .upFile(file)
                .execute(new FileUploadCallback<ResponseBody>() {
                    @Override
                    public void onUpLoadSuccess(ResponseBody response) {
                        try {
                            String json = response.string();
                            Log.d("文件上传", json);
                            Gson gson = new Gson();
                            FileUploadResModel model = gson.fromJson(json, FileUploadResModel.class);
                            // Only a status of "1" adds an id. Another status, or an IOException
                            // while reading the body, skips that image without stopping the chain.
                            if (model.getStatus().equals("1")) {
                                fileIds += model.getData().getFileId() + ",";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        uploadIndex++;
                        uploadFile();
                    }

                    @Override
                    public void onUpLoadFail(Throwable t) {
                        // A failed upload also advances the index, so one bad image never blocks
                        // the rest or the final submit.
                        uploadIndex++;
                        uploadFile();
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                    }
                });
    }

    private void requestSubmit() {
        // Checked titles are joined with a trailing comma, for example "A,C," for two tags, and
        // that comma is cut when the body is built. With no tag checked, an empty string is sent.
        StringBuffer topBuffer = new StringBuffer();
        for (OpinionModel model : topOpinionList) {
            if (model.isChecked()) {
                topBuffer.append(model.getTitle());
                topBuffer.append(",");
            }
        }
        StringBuffer bottomBuffer = new StringBuffer();
        for (OpinionModel model : bottomOpinionList) {
            if (model.isChecked()) {
                bottomBuffer.append(model.getTitle());
                bottomBuffer.append(",");
            }
        }

        RetrofitClient.getInstance().post(Constant.API_OPINION)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance().add("content", iOpinionBiz.getContent())
                        .add("fileIds", fileIds.length() == 0 ? "" : fileIds.substring(0, fileIds.length() - 1))
                        .add("improve", bottomBuffer.length() == 0 ? "" : bottomBuffer.substring(0, bottomBuffer.length() - 1))
                        .add("satisfied", topBuffer.length() == 0 ? "" : topBuffer.substring(0, topBuffer.length() - 1))
                        .add("token", iOpinionBiz.getToken())
                        .get()
                ).execute(new StringCallback(iOpinionBiz) {
            @Override
            public void onStringRes(String response) {
                ToastUtils.showShort("提交成功，感谢您的反馈！");
                // Success closes the screen, and any other outcome is left to StringCallback,
                // which is given the biz object.
                iOpinionBiz.getActivity().finish();
            }
        });
    }


}
