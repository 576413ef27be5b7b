/*
 * Carries the result of a login: a data object with the signed-in account's profile and its access
 * token, read and written through plain getters and setters with no checks of their own.
 */
package com.cyrador.otz.citizens.bean;

public class LoginBean {
    /**
     * Null until setData is called, so callers must check it before reading the profile.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer LoginBean instance.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String image;
        private String mobile;
        private int sex;
        /**
         * Keeps its underscore in the name, and its accessors follow it as getAccess_token and
         * setAccess_token.
         */
        private String access_token;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }
}
