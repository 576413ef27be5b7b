/*
 * Carries a list of contacts, each with an id, name, mobile, sex and relation, wrapped as
 * data.info.
 */
package com.cyrador.otz.citizens.bean;

import java.util.List;

public class UrgentContactsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when never set; returned as the same list that was set.
         */
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * One contact; id and sex are ints that default to 0, and the other fields are strings
         * that default to null.
         */
        public static class InfoBean {
            private int id;
            private String name;
            private String mobile;
            private int sex;
            /**
             * Free text; no set of allowed values is checked here.
             */
            private String relation;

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

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }
        }
    }
}
