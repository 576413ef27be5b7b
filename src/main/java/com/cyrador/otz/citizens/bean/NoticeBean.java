/*
 * Carries a list of messages, each with the sender's name and phone, its content and a creation
 * time, wrapped as data.info like the other list beans.
 */
package com.cyrador.otz.citizens.bean;

import java.util.List;

public class NoticeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when never set; held and returned as the same list instance.
         */
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * One message; every field is a string.
         */
        public static class InfoBean {
            private String sendName;
            private String sendPhone;
            private String content;
            /**
             * The creation time stays an unparsed string, so ordering and formatting are left to
             * the caller.
             */
            private String created_at;

            public String getSendName() {
                return sendName;
            }

            public void setSendName(String sendName) {
                this.sendName = sendName;
            }

            public String getSendPhone() {
                return sendPhone;
            }

            public void setSendPhone(String sendPhone) {
                this.sendPhone = sendPhone;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
