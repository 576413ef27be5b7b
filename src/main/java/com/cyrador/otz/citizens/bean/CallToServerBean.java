/*
 * Wraps one data object holding isHave, an int, and three strings: callId, call_channel and
 * callNumber. Gson matches fields by name unless told otherwise, so the mixed spellings follow the
 * keys and none can be renamed on its own.
 */
package com.cyrador.otz.citizens.bean;

public class CallToServerBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int that stays 0 when its value is absent.
         */
        private int isHave;
        private String callId;
        private String call_channel;
        private String callNumber;

        public int getIsHave() {
            return isHave;
        }

        public void setIsHave(int isHave) {
            this.isHave = isHave;
        }

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public String getCall_channel() {
            return call_channel;
        }

        public void setCall_channel(String call_channel) {
            this.call_channel = call_channel;
        }

        public String getCallNumber() {
            return callNumber;
        }

        public void setCallNumber(String callNumber) {
            this.callNumber = callNumber;
        }
    }
}
