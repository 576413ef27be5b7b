/*
 * Unlike most beans here, keeps a numeric code and a message beside a data object that holds the
 * reciveUser and callId strings.
 */
package com.cyrador.otz.citizens.bean;

public class OneKeyHelpBean {
    /**
     * Defaults to 0 when never set.
     */
    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the two string fields, both null until set; reciveUser keeps its spelling in its
     * accessors.
     */
    public static class DataBean {
        private String reciveUser;
        private String callId;

        public String getReciveUser() {
            return reciveUser;
        }

        public void setReciveUser(String reciveUser) {
            this.reciveUser = reciveUser;
        }

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }
    }
}
