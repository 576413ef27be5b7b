package com.cyrador.otz.citizens.listener;

/**
 * Answer of a permission request made through BaseActivity.ApplyPermissons.
 */
public interface IPermissionsCallBack {

    /**
     * Several permissions: the permissions reported and the result (granted, or denied).
     */
    void ps_CallBack(String[] permissions, int result);

    /**
     * One permission and its result.
     */
    void p_CallBack(String permission, int result);
}
