/*
 * Holds data as a list of entries that each carry just one content string; the list sits directly
 * under data.
 */
package com.cyrador.otz.citizens.bean;

import java.util.List;

public class KnowledgeDetailBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
