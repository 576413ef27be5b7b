/*
 * Carries a list of entries with a title, content and creation time, nested as data.info in the
 * same way as NoticeBean.
 */
package com.cyrador.otz.citizens.bean;

import java.util.List;

public class PlatformBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when never set; the list is shared with the caller, not copied.
         */
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * One entry with only string fields and no id.
         */
        public static class InfoBean {
            private String title;
            private String content;
            /**
             * A raw string; nothing here parses or compares it.
             */
            private String created_at;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
