/*
 * Wraps a list of AidCommonBean lists as one event object; getList returns the same reference the
 * constructor received.
 */
package com.cyrador.otz.citizens.eventbus;

import com.cyrador.otz.citizens.bean.AidCommonBean;

import java.util.List;

public class AidCommonEventBus {

    private List<List<AidCommonBean>> list;

    public AidCommonEventBus(List<List<AidCommonBean>> list) {
        this.list = list;
    }

    public List<List<AidCommonBean>> getList() {
        return list;
    }
}
