/*
 * Event holding three strings set once in the constructor; getMobile and getPwd read back the
 * mobile and pwd values.
 */
package com.cyrador.otz.citizens.eventbus;

public class DefaultLoginEventBus {

    private String mobile,pwd,mark_id;

    public DefaultLoginEventBus(String mobile, String pwd,String mark_id) {
        this.mobile = mobile;
        this.pwd = pwd;
        this.mark_id =mark_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPwd() {
        return pwd;
    }
}
