/*
 * Holds a code, a message and a list of data entries, each carrying one url string.
 */
package com.cyrador.otz.citizens.bean;

import java.util.List;

public class UpImgHeadBean {
    private int code;
    private String message;
    /**
     * A list even when one url is expected; null until set.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry with just its url.
     */
    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
