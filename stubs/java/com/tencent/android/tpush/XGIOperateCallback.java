// Stand-in for the XG push SDK's XGIOperateCallback (com.tencent.android.tpush): a plain stand-in for a push service's registration callback.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
