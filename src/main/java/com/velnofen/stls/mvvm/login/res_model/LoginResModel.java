/*
 * Wraps the login reply: callers reach the token through getData().getToken(), and both read null
 * until parsing fills them.
 */
package com.velnofen.stls.mvvm.login.res_model;

import com.velnofen.stls.http.model.BaseResModel;

/**
 * 登录返回：data.token
 */
public class LoginResModel extends BaseResModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
