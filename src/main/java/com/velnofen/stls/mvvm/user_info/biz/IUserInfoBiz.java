/*
 * View contract for the profile screen: supplies the avatar path and image item, and redraws the
 * avatar on request.
 */
package com.velnofen.stls.mvvm.user_info.biz;

import com.velnofen.stls.base.IMyBaseBiz;
import com.lzy.imagepicker.bean.ImageItem;

/**
 * 个人中心
 */
public interface IUserInfoBiz extends IMyBaseBiz {

    String getAvatarImagePath();

    ImageItem getAvatarImageItem();

    /**
     * 刷新头像
     */
    void refreshAvatar();
}
