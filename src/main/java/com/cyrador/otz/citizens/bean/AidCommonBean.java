/*
 * Nests a reply as data, then info, a list of article entries with id, title, creation time, image
 * and a collection flag. MyCollectionActivity parses into it with Gson and copies data.info into
 * its own list.
 */
package com.cyrador.otz.citizens.bean;

import java.util.List;

public class AidCommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class InfoBean {
            /**
             * An int id. MyCollectionActivity turns it into the text of the "id" extra when a row
             * is tapped.
             */
            private int id;
            private String title;
            /**
             * Field names match the reply keys exactly, created_at included, because Gson maps by
             * field name and no other names are given. Renaming a field stops it from being
             * filled.
             */
            private String created_at;
            private String image;
            /**
             * Stays 0 when its key is absent, since Gson leaves an unset int at its default.
             */
            private int isCollect;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }
        }
    }
}
