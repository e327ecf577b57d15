/*
 * Runs a screen for publishing a travel post made of images or a single video. The grid shows
 * dataList, where an entry of type 0 is the trailing "add" tile, type 1 is an image and type 2 is
 * a video. init builds the grid and asks for tags. The tag response either preselects the first
 * tag for a new post or loads the existing post into the grid. Media is added through a permission
 * request, then chooseImage, then onActivityResult. Publishing runs uploadFile as a chain, one
 * file at a time, and then sends everything with publishData.
 */
package com.velnofen.stls.mvvm.tour_publish.vm;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.http.file.upload.FileUploadCallback;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.login.view.LoginActivity;
import com.velnofen.stls.mvvm.tour_picture.model.TourDetailResModel;
import com.velnofen.stls.mvvm.tour_publish.adapter.FileChooseAdapter;
import com.velnofen.stls.mvvm.tour_publish.biz.ITourPublish;
import com.velnofen.stls.mvvm.tour_publish.model.FileChooseModel;
import com.velnofen.stls.mvvm.tour_publish.model.FileResModel;
import com.velnofen.stls.mvvm.tour_publish.model.TagResModel;
import com.velnofen.stls.mvvm.tour_publish.ppw.UpdatePopupWindow;
import com.velnofen.stls.mvvm.tour_publish.view.TourPublishActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.FileUtils;
import com.velnofen.stls.utils.GifSizeFilter;
import com.velnofen.stls.utils.MyPicassoEngine;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kevin.photo_browse.ImageBrowseIntent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class TourPublishVM {
    private ITourPublish iTourPublish;
    /**
     * Passed to the activity's permission request, and matched in permissionSucceed before the
     * picker is opened.
     */
    private int PERMISSION_REQUEST_CODE = 1000;
    /**
     * Request code for the Matisse picker; onActivityResult acts only on this code when the result
     * is RESULT_OK.
     */
    private int REQUEST_CODE_CHOOSE = 233;
    /**
     * Backing list for the grid, shared by reference with the adapter, so every change needs a
     * notifyDataSetChanged. While fewer than 9 images are held, a type 0 placeholder sits at the
     * end. Successful uploads replace entries in place.
     */
    public ArrayList<FileChooseModel> dataList;
    private FileChooseAdapter adapter;
    /**
     * Replaced on each tag response; picker positions index both this list and the names shown.
     */
    private ArrayList<TagResModel.DataBeanX.DataBean> tagList = new ArrayList<>();
    private TourDetailResModel tourDetailResModel;
    /**
     * tagId and tag are sent with the publish request; they are set by the picker, by the first
     * tag of a new post, or by the loaded detail.
     */
    private int tagId = 0;
    private String tag = "";
    private UpdatePopupWindow updatePopupWindow;
    private Dialog dialog;
    /**
     * When true, the dialog's submit button only stores the read flag and does not start the
     * upload.
     */
    public boolean isTip=false;
    List<Uri> mSelected;

    public TourPublishVM(ITourPublish iTourPublish) {
        this.iTourPublish = iTourPublish;
    }

    /**
     * 初始化
     */
    public void init() {
        // The grid must exist first, because the tag response may call requestData, which writes
        // into dataList and the adapter.
        initRecyclerView();
        requestTag();
    }

    /**
     * 上传文件时的进度弹窗
     */
    public UpdatePopupWindow getUpdatePopupWindow() {
        // Built once and reused; its cancel button cancels every request held by RetrofitClient,
        // not only the upload.
        if (updatePopupWindow == null) {
            updatePopupWindow = new UpdatePopupWindow(iTourPublish.getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RetrofitClient.getInstance().cancelAll();
                    updatePopupWindow.dismiss();
                }
            });
        }
        return updatePopupWindow;
    }

    /**
     * 初始化文件选择
     */
    private void initRecyclerView() {
        // Starts with one empty model, which acts as the add tile.
        dataList = new ArrayList<>();
        dataList.add(new FileChooseModel());
        adapter = new FileChooseAdapter(R.layout.adapter_file_choose_item, dataList);
        // Three columns per row.
        RecyclerViewUtils.initGridRecyclerView(iTourPublish.getRecyclerView(), adapter, 3);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The add tile only requests permissions; permissionSucceed with this code then
                // opens the picker.
                if (view.getId() == R.id.rl_add) {
                    ((TourPublishActivity) iTourPublish.getActivity()).requestPermission(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_REQUEST_CODE);
                } else if (view.getId() == R.id.iv_img) {
                    // Preview works only in image mode. Images always come before the trailing
                    // placeholder, so the grid position also indexes the collected path list.
                    if (iTourPublish.getType() == 1) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getType() == 1) {
                                list.add(dataList.get(i).getFilePath());
                            }
                        }
                        ImageBrowseIntent.showUrlImageBrowse(iTourPublish.getActivity(),
                                list, position);
                    }
                } else  {
                    // Any other child click removes the entry. In video mode the list becomes just
                    // the add tile. In image mode the tile is re-added only when the list ended
                    // with an image: with 9 images and no tile, deleting one leaves 8 images plus
                    // a new tile.
                    dataList.remove(position);
                    if (iTourPublish.getType() == 2) {
                        dataList.add(new FileChooseModel());
                    } else {
                        if (dataList.get(dataList.size() - 1).getType() != 0) {
                            dataList.add(new FileChooseModel());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 打开相册选择图片或者视频
     */
    private void chooseImage() {
        // Video mode allows a single video.
        if (iTourPublish.getType() == 2) {
            //视频
            Matisse.from(iTourPublish.getActivity())
                    .choose(MimeType.ofVideo())
                    .showSingleMediaType(true)
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new MyPicassoEngine())
                    .showPreview(true)
                    .forResult(REQUEST_CODE_CHOOSE);
        } else {
            //图片
            int count = 9;
            // Free slots out of 9. With 3 images plus the tile, size is 4, so 9 - 4 + 1 = 6.
            // Without the tile, size counts only images.
            if (dataList.get(dataList.size() - 1).getType() == 0) {
                count = 9 - dataList.size() + 1;
            } else {
                count = 9 - dataList.size();
            }
            Matisse.from(iTourPublish.getActivity())
                    .choose(MimeType.ofImage())
                    .showSingleMediaType(true)
                    .countable(true)
                    .maxSelectable(count)
                    .captureStrategy(
                            new CaptureStrategy(true, "PhotoPicker"))
                    .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new MyPicassoEngine())
                    .showPreview(true)
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    /**
     * 显示发布提示弹窗
     */
    public void showAlterDialog() {
        // Built on first call and only reshown afterwards.
        if (dialog == null) {
            dialog = new Dialog(iTourPublish.getActivity(), R.style.alter_dialog_center);
            View view = LayoutInflater.from(iTourPublish.getActivity()).inflate(R.layout.dialog_publish_tip, null);
            RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            Button btn_submit = (Button) view.findViewById(R.id.btn_submit);
            rl_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Stores under "isReadPublishTip" that the tip was read, then starts the
                    // upload chain at index 0 with status 1.
                    SPUtils.getInstance().put("isReadPublishTip", true);
                    if (!isTip) {
                        uploadFile(0, 1);
                    }
                }
            });
            dialog.setContentView(view);
            // Anchors the dialog to the bottom edge with full screen width and no vertical offset.
            android.view.Window window = dialog.getWindow();
            WindowManager.LayoutParams lp;
            window.setGravity(Gravity.BOTTOM);
            //获取屏幕属性
            Display d = iTourPublish.getActivity().getWindowManager().getDefaultDisplay();
            lp = window.getAttributes();
            lp.width = (int) (d.getWidth() * 1.0);// 宽度为屏幕宽度
            window.setAttributes(lp);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.y = 0;
            window.setAttributes(wl);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    /**
     * 显示标签选择器
     */
    public void showOptionsPicker() {
        // Names are added in tagList order, so options1 picks the matching tag id.
        final List list = new ArrayList();
        for (int i = 0; i < tagList.size(); i++) {
            list.add(tagList.get(i).getName());
        }
        // With no tags, no picker is shown.
        if (list.size() == 0) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(iTourPublish.getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tag = (String) list.get(options1);
                tagId = tagList.get(options1).getTagId();
                iTourPublish.getTagTextView().setText(tag);
            }
        }).build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    public void permissionSucceed(int requestCode) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            chooseImage();
        }
    }

    /**
     * Video mode replaces the list with one type 2 entry and no tile. Image mode drops the tile,
     * appends the picks, then re-adds the tile under 9. Example: 2 images plus the tile, then 7
     * picked, gives 9 images and no tile. chooseImage caps the picks, so the total stays at most
     * 9.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            if (iTourPublish.getType() == 2) {
                dataList.clear();
                FileChooseModel model = new FileChooseModel();
                model.setType(2);
                model.setFilePath(mSelected.get(0).toString());
                dataList.add(model);
                adapter.notifyDataSetChanged();
            } else {
                if (dataList.get(dataList.size() - 1).getType() == 0) {
                    dataList.remove(dataList.size() - 1);
                }
                for (int i = 0; i < mSelected.size(); i++) {
                    FileChooseModel model = new FileChooseModel();
                    model.setType(1);
                    model.setFilePath(mSelected.get(i).toString());
                    dataList.add(model);
                }
                if (dataList.size() < 9) {
                    dataList.add(new FileChooseModel());
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取旅拍详情数据
     */
    public void requestData() {
        RetrofitClient.getInstance().post(Constant.TRAVEL_DETAIL)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance().add("travelsIds", iTourPublish.getTravelsId()).add("token", OperatorHelper.getInstance().getToken()).get())
                .execute(new StringCallback(iTourPublish) {
                    @Override
                    public void onStringRes(String res) {
                        // Fills title and content from the saved post.
                        tourDetailResModel = new Gson().fromJson(res, TourDetailResModel.class);
                        iTourPublish.getTitleView().setText(tourDetailResModel.getData().getTitle());
                        iTourPublish.getContentView().setText(tourDetailResModel.getData().getContent());
                        // Rebuilds the grid from the attachments. Each entry takes the post-level
                        // type and cover URL, its own cover id and its attachment id. A nonzero
                        // fileId makes uploadFile skip re-uploading it.
                        dataList.clear();
                        for (int i = 0; i < tourDetailResModel.getData().getAttachmentList().size(); i++) {
                            TourDetailResModel.DataBean.AttachmentListBean bean = tourDetailResModel.getData().getAttachmentList().get(i);
                            FileChooseModel model = new FileChooseModel();
                            model.setType(tourDetailResModel.getData().getType());
                            model.setFilePath(bean.getUrl());
                            model.setCoverId(bean.getCover());
                            model.setCoverUrl(tourDetailResModel.getData().getCover());
                            model.setFileId(bean.getAttachmentId());
                            dataList.add(model);
                        }
                        // An image post gets the tile back under 9 entries. A video post gets it
                        // only when there is no attachment.
                        if (tourDetailResModel.getData().getType() == 1) {
                            if (dataList.size() < 9) {
                                dataList.add(new FileChooseModel());
                            }
                        } else {
                            if (dataList.size() == 0) {
                                dataList.add(new FileChooseModel());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        tag = tourDetailResModel.getData().getTags();
                        tagId = tourDetailResModel.getData().getTagIds();
                        iTourPublish.getTagTextView().setText(tag);
                        // Runs after the tag response, so an empty tag list shows the no-tag text
                        // instead of the saved tag.
                        if (tagList.size() <= 0) {
                            iTourPublish.getTagTextView().setText("暂无标签");
                        }
                    }
                });
    }

    /**
     * 请求标签列表数据
     */
    public void requestTag() {
        // Asks for tags with type 10.
        RetrofitClient.getInstance().get(Constant.TAG_LIST)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance().add("type", 10).get())
                .execute(new StringCallback(iTourPublish) {
                    @Override
                    public void onStringRes(String res) {
                        TagResModel model = new Gson().fromJson(res, TagResModel.class);
                        tagList = new ArrayList<>();
                        tagList.addAll(model.getData().getData());
                        // A travelsId of 0 means a new post, and the first tag is preselected.
                        // Otherwise the detail is loaded only after the tags arrive.
                        if (iTourPublish.getTravelsId() == 0) {
                            if (tagList.size() > 0) {
                                iTourPublish.getTagTextView().setText(tagList.get(0).getName());
                                tagId = tagList.get(0).getTagId();
                                tag = tagList.get(0).getName();
                            } else {
                                iTourPublish.getTagTextView().setText("暂无标签");
                            }
                        } else {
                            requestData();
                        }
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param index  待上传文件的下标
     * @param status 发布状态
     */
    public void uploadFile(final int index, final int status) {
        try {
            // Checks run in order: login, title, content, then at least one file, meaning the
            // first entry is not the tile. Each recursive call repeats them.
            if (!OperatorHelper.getInstance().isLogin()) {
                PRouter.getInstance().navigation(iTourPublish.getActivity(), LoginActivity.class);
                return;
            }
            if (iTourPublish.getTitleView().getText().toString().trim().length() == 0) {
                ToastUtils.showShort(iTourPublish.getActivity(), "请输入标题!");
                return;
            }
            if (iTourPublish.getContentView().getText().toString().trim().length() == 0) {
                ToastUtils.showShort(iTourPublish.getActivity(), "请输入内容!");
                return;
            }
            if (dataList.get(0).getType() == 0) {
                String type = iTourPublish.getType() == 1 ? "图片" : "视频";
                ToastUtils.showShort(iTourPublish.getActivity(), "请上传" + type);
                return;
            }
            // The progress popup opens only at the start of the chain.
            if (index == 0) {
                getUpdatePopupWindow().showPopupWindow();
            }
            // An entry with a nonzero fileId is already on the server. The chain moves on while
            // the next entry exists and is not the tile; otherwise it publishes.
            if (dataList.get(index).getFileId() != 0) {
                int position = index + 1;
                //该文件之前已上传过，继续下一个文件
                if (position < dataList.size() && dataList.get(position).getType() != 0) {
                    uploadFile(position, status);
                } else {
                    //文件上传完成
                    publishData(status);
                }
                return;
            }
            // Resolves the stored Uri string to a file path through FileUtils.
            File file = new File(new FileUtils(iTourPublish.getActivity()).getFilePathByUri(Uri.parse(dataList.get(index).getFilePath())));
            // Converts bytes to MB. For example, 157286400 bytes gives 150.0, which is rejected.
            // The limit applies in both modes.
            double fileSize =(double) file.length() / 1024 / 1024;
            //文件大小不能超过100MB
            if (fileSize > 100.0) {
                iTourPublish.closeLoading();
                ToastUtils.showShort(iTourPublish.getActivity(), "请上传100MB以内大小的视频!");
                getUpdatePopupWindow().dismiss();
                return;
            }
            // Sends the file as multipart with bizType "11".
            RetrofitClient.getInstance().upload(Constant.API_UPLOAD_FILE)
                    .headers(HeaderHelper.getInstance().get())
                    .upFile(file).param("bizType", "11")
                    .execute(new FileUploadCallback<ResponseBody>() {

                        @Override
                        public void onUpLoadSuccess(ResponseBody responseBody) {
                            try {
                                String res = responseBody.string();
                                FileResModel model = new Gson().fromJson(res, FileResModel.class);
                                // A response without data stops the chain.
                                if (model.getData() == null) {
                                    iTourPublish.closeLoading();
                                    ToastUtils.showShort(iTourPublish.getActivity(), "文件上传失败!");
                                    return;
                                }
                                // The local entry is replaced by the server's model, stamped with
                                // the screen type, so later steps read its fileId and cover fields
                                // from the response.
                                model.getData().setType(iTourPublish.getType());
                                dataList.set(index, model.getData());
                                // Continues the chain or publishes, using the same rule as for
                                // already-uploaded entries.
                                if (index + 1 < dataList.size()
                                        && dataList.get(index + 1).getType() != 0) {
                                    //继续上传下一个文件
                                    uploadFile(index + 1, status);
                                } else {
                                    //文件上传完成
                                    publishData(status);
                                }
                            } catch (IOException e) {
                                // A failed response read stops the chain and reports failure.
                                e.printStackTrace();
                                iTourPublish.closeLoading();
                                ToastUtils.showShort(iTourPublish.getActivity(), "文件上传失败!");
                            }
                        }

                        @Override
                        public void onUpLoadFail(Throwable throwable) {
                            // Upload failure stops the chain; no later file is sent.
                            iTourPublish.closeLoading();
                            ToastUtils.showShort(iTourPublish.getActivity(), "文件上传失败!");

                        }

                        @Override
                        public void onProgress(final long bytesWritten, final long contentLength) {
                            Log.i("TourPublishActivity->", "bytesWritten:" + bytesWritten + "/" + contentLength);
                            // The popup is a view, so updates are posted to the UI thread.
                            iTourPublish.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Percentage of the current file; 512 of 2048 bytes gives
                                    // 25.0. The total count excludes a trailing tile.
                                    getUpdatePopupWindow().setProgress((float) (bytesWritten * 1.0 / contentLength * 100.0),
                                            index,
                                            dataList.get(dataList.size() - 1).getType() == 0 ? dataList.size() - 1 : dataList.size());
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            iTourPublish.closeLoading();
            ToastUtils.showShort(iTourPublish.getActivity(), "文件上传失败!");
        }
    }

    /**
     * 将bitmap保存为文件
     */
    public void saveBitmapFile(Bitmap bitmap) {
        // Writes to a fixed path as PNG; an IOException is only printed.
        File file = new File("storage/emulated/legacy/temp.png");//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布或者保存至草稿
     */
    public void publishData(final int status) {
        // Joins uploaded ids with a full-width "；" and stops at the tile. For example, ids 11 and
        // 12 give "11；12".
        String fileIds = "";
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getType() == 0) {
                break;
            }
            if (i == 0) {
                fileIds = fileIds + dataList.get(i).getFileId();
            } else {
                fileIds = fileIds + "；" +  dataList.get(i).getFileId();
            }
        }
        Map<String, Object> data = new HashMap<>();
        // The post id comes from getBizId.
        data.put("travelsId", iTourPublish.getBizId());
        data.put("type", iTourPublish.getType());
        data.put("title", iTourPublish.getTitleView().getText().toString().trim());
        data.put("content", iTourPublish.getContentView().getText().toString().trim());
        // In image mode the first image's file id and path act as the cover. In video mode the
        // first entry's cover id and cover URL are used.
        data.put("fileId", iTourPublish.getType() == 1 ? dataList.get(0).getFileId()
                : dataList.get(0).getCoverId());
        data.put("cover", iTourPublish.getType() == 1 ? dataList.get(0).getFilePath()
                : dataList.get(0).getCoverUrl());
        // Status 1 comes from the tip dialog; the success toast treats any other value as saving a
        // draft.
        data.put("status", status);
        data.put("tags", tag);
        data.put("tagIds", tagId);

        RetrofitClient.getInstance().post(Constant.PUBLISH_TOUR)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance().add("token", OperatorHelper.getInstance().getToken())
                        .add("data", data).add("fileIds", fileIds).get())
                .execute(new StringCallback(iTourPublish) {
                    @Override
                    public void onStringRes(String res) {
                        // On success the popup closes, the activity returns result code 2333 and
                        // finishes.
                        getUpdatePopupWindow().dismiss();
                        ToastUtils.showShort(iTourPublish.getActivity(), status == 1 ? "发布成功!" : "保存至草稿成功!");
                        iTourPublish.getActivity().setResult(2333);
                        iTourPublish.getActivity().finish();
                    }
                });
    }
}
