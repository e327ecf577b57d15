/*
 * Profile screen that shows the operator's nickname, gender, birthday, phone and area and lets the
 * user change them. Each row opens an edit activity through PRouter, and onResume rereads every
 * value from OperatorHelper so edits appear on return. The avatar row runs a chain of steps: a
 * permission request, a bottom sheet, a gallery pick, a system crop to 150x150, then the cropped
 * bitmap is rounded, shown, saved and handed to UserInfoVm for upload. tempUri carries the picked
 * image from the crop request to its result.
 */
package com.velnofen.stls.mvvm.user_info.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.widget.CircleImageView;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.modify.area.view.AreaActivity;
import com.velnofen.stls.mvvm.modify.birthday.view.ModifyBirthdayActivity;
import com.velnofen.stls.mvvm.modify.gender.view.ModifyGenderActivity;
import com.velnofen.stls.mvvm.modify.nick_name.view.ModifyNickNameActivity;
import com.velnofen.stls.mvvm.modify.phone.view.ModifyPhoneActivity;
import com.velnofen.stls.mvvm.user_info.biz.IUserInfoBiz;
import com.velnofen.stls.mvvm.user_info.vm.UserInfoVm;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.ImgUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kevin.photo_browse.utils.PicassoHelper;
import com.lzy.imagepicker.bean.ImageItem;
import com.qmuiteam.qmui.layout.QMUIButton;

/**
 * 个人中心
 */
public class UserInfoActivity extends MyBaseActivity implements IUserInfoBiz {
    private final int REQUEST_CODE_CHOOSE = 1000;
    /**
     * Marks the avatar permission request; permissionSucceed opens the picture chooser only for
     * this code.
     */
    private final int PERMISSION_REQUEST_CODE = 1001;
    private ImageItem avatarImageItem = null;

    /**
     * Request codes for gallery pick, camera shot and crop; onActivityResult dispatches on them.
     */
    private final int CHOOSE_PICTURE = 0;

    private final int TAKE_PICTURE = 1;
    private final int CROP_SMALL_PICTURE = 2;

    private final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    /**
     * Last uri sent to crop. The camera branch crops it again, and setImageToView passes it to
     * ImgUtils.toRoundBitmap.
     */
    private Uri tempUri;

    @BindView(R.id.avatarIv)
    CircleImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.genderTv)
    TextView genderTv;
    @BindView(R.id.birthdayTv)
    TextView birthdayTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.areaTv)
    TextView areaTv;

    /**
     * Created in initView with this activity as its view; setImageToView uploads through it.
     */
    private UserInfoVm vm;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("完善资料");
        vm = new UserInfoVm(this);
    }

    @Override
    public void toActivity(Object... obj) {

    }

    @Override
    public Activity getActivity() {
        return UserInfoActivity.this;
    }

    /**
     * Bound to all six rows. The avatar row asks for storage and camera permissions instead of
     * navigating, and the answer returns through permissionSucceed.
     */
    @OnClick({R.id.rl_avatar, R.id.rl_name, R.id.rl_birthday, R.id.rl_sex, R.id.rl_phone, R.id.rl_area})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_area:
                PRouter.getInstance().navigation(this, AreaActivity.class);
                break;
            case R.id.rl_avatar:
                requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                break;
            case R.id.rl_birthday:
                PRouter.getInstance().navigation(this, ModifyBirthdayActivity.class);
                break;
            case R.id.rl_name:
                PRouter.getInstance().navigation(this, ModifyNickNameActivity.class);
                break;
            case R.id.rl_phone:
                PRouter.getInstance().navigation(this, ModifyPhoneActivity.class);
                break;
            case R.id.rl_sex:
                PRouter.getInstance().navigation(this, ModifyGenderActivity.class);
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so values changed in the edit screens show when the user comes
        // back.
        refreshAvatar();

        nameTv.setText(OperatorHelper.getInstance().getNickname());

        int gender = OperatorHelper.getInstance().getSex();
        // Gender codes: 1 shows 男, 2 shows 女, and any other value leaves the text empty.
        genderTv.setText(gender == 1 ? "男" : gender == 2 ? "女" : "");

        birthdayTv.setText(OperatorHelper.getInstance().getBirthday());
        phoneTv.setText(OperatorHelper.getInstance().getPhoneNumber());
        areaTv.setText(OperatorHelper.getInstance().getBirthCity());
    }

    @Override
    public void permissionSucceed(int requestCode) {
        super.permissionSucceed(requestCode);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            showChoosePicDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick or crop, is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case TAKE_PICTURE:
                        // Crops the uri last stored in tempUri.
                        startPhotoZoom(tempUri);
                        break;
                    case CHOOSE_PICTURE:
                        // The gallery returns the picked image's uri in data; startPhotoZoom logs
                        // and stops if that uri is null.
                        startPhotoZoom(data.getData());
                        break;
                    case CROP_SMALL_PICTURE:
                        // The crop result carries the bitmap in its extras; a null intent is
                        // skipped.
                        if (data != null) {
                            setImageToView(data);
                        }
                        break;
                }
        }
    }

    @Override
    public ImageItem getAvatarImageItem() {
        return avatarImageItem;
    }

    @Override
    public void refreshAvatar() {
        // null, an empty string and the literal string "null" all count as no avatar and show the
        // bundled default image.
        if (OperatorHelper.getInstance().getAvatar() == null || OperatorHelper.getInstance().getAvatar().equals("") || OperatorHelper.getInstance().getAvatar().equals("null")) {
            PicassoHelper.load(R.drawable.ic_avatar, avatarIv);
        } else {
            PicassoHelper.load(OperatorHelper.getInstance().getAvatar(), avatarIv);
        }
    }

    @Override
    public String getToken() {
        // The token comes from the default SPUtils store under the key "token".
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

    /**
     * 展示选择照片dialog
     */
    protected void showChoosePicDialog() {
        View bottomView = LayoutInflater.from(this).inflate(
                R.layout.dialog_sheet_layout, null, false);

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(bottomView);
        // Clears the sheet container's default background so the inflated layout's own background
        // shows.
        bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet)
                .setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // 设置确认按钮点击事件
        QMUIButton btn_confirm = (QMUIButton) bottomView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String IMAGE_UNSPECIFIED = "image/*";
                // KitKat and older use ACTION_GET_CONTENT and newer releases use ACTION_PICK, both
                // limited to images from external media.
                String action = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ? Intent.ACTION_GET_CONTENT : Intent.ACTION_PICK;
                Intent intent = new Intent(action);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                // The result returns with CHOOSE_PICTURE and goes on to startPhotoZoom.
                startActivityForResult(intent, CHOOSE_PICTURE);
                bottomSheetDialog.dismiss();
            }
        });

        // 设置取消按钮点击事件
        QMUIButton btn_cancel = (QMUIButton) bottomView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }

    protected void startPhotoZoom(Uri uri) {
        // A null uri is logged and no crop is launched.
        if (uri == null) {
            Log.i("BasePermissionsActivity", "The uri is not exist.");
            return;
        }

        // Kept so the crop result can be rounded by ImgUtils using the same source uri.
        tempUri = uri;

        // Uses the camera app's crop action with a 1:1 ratio and 150x150 output. return-data makes
        // the cropped bitmap come back in the result extras under "data".
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    protected void setImageToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        // Without extras, nothing is shown or uploaded.
        if (extras != null) {
            Bitmap mBitmap = extras.getParcelable("data");
            Bitmap roundBitmap = ImgUtils.toRoundBitmap(mBitmap, tempUri);// 这个时候的图片已经被处理成圆形的了
            avatarIv.setImageBitmap(roundBitmap);

            // Saved under the external storage root and named by the current time in milliseconds;
            // the returned path is what the vm uploads.
            String savePath = ImgUtils.savePhoto(roundBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
            vm.uploadAvatar(savePath);
        }
    }

    @Override
    public String getAvatarImagePath() {
        return null;
    }

}
