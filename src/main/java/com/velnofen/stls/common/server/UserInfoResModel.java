package com.velnofen.stls.common.server;

import com.velnofen.stls.http.model.BaseResModel;

/**
 * 用户信息返回
 */
public class UserInfoResModel extends BaseResModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userId;
        private String headPortrait;
        private String nickname;
        private String phoneNumber;
        private int source;
        private String thirdPartiesId;
        private String identificationCard;
        private String birthday;
        private int sex;
        private String cityName;

        public int getUserId() {
            return userId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public int getSource() {
            return source;
        }

        public String getThirdPartiesId() {
            return thirdPartiesId;
        }

        public String getIdentificationCard() {
            return identificationCard;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getSex() {
            return sex;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
