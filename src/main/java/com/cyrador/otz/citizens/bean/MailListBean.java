/*
 * Carries a list of address-book entries, each an id with a name and a mobile number, wrapped in a
 * data object whose info field holds the list.
 */
package com.cyrador.otz.citizens.bean;

import java.util.List;

public class MailListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored and returned as given, so changes made through getInfo are seen by every holder
         * of this bean; null when never set.
         */
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * One entry of the list.
         */
        public static class InfoBean {
            private int id;
            private String name;
            private String mobile;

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

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
