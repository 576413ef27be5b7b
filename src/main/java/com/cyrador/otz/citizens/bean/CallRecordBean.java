/*
 * Nests a call-record reply as data, then info, a list of entries. Each entry holds a creation
 * time, an isVideo int, a call_status int and a record_time string. When Gson fills it, fields
 * match keys by name, so the snake_case names must stay as written.
 */
package com.cyrador.otz.citizens.bean;

import java.util.List;

public class CallRecordBean {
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
            private String created_at;
            /**
             * Plain ints with no mapping to text here; an absent key leaves them at 0.
             */
            private int isVideo;
            private int call_status;
            /**
             * Kept as a string, not a number, so it arrives exactly as the reply wrote it.
             */
            private String record_time;

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public int getIsVideo() {
                return isVideo;
            }

            public void setIsVideo(int isVideo) {
                this.isVideo = isVideo;
            }

            public int getCall_status() {
                return call_status;
            }

            public void setCall_status(int call_status) {
                this.call_status = call_status;
            }

            public String getRecord_time() {
                return record_time;
            }

            public void setRecord_time(String record_time) {
                this.record_time = record_time;
            }
        }
    }
}
