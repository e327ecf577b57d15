/*
 * Nickname-edit view contract: the base view callbacks plus the typed nickname.
 */
package com.velnofen.stls.mvvm.modify.nick_name.biz;

import com.velnofen.stls.base.IMyBaseBiz;

public interface IModifyNickNameBiz extends IMyBaseBiz {
    String getNickname();
}
