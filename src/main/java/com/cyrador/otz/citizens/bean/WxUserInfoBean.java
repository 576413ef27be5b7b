/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.cyrador.otz.citizens.bean;

public class WxUserInfoBean {
}
