/*
 * A one-method interface, so it can be set as a lambda.
 */
package com.cyrador.otz.citizens.listener;

import android.view.View;

/**
 * Row tap of an adapter: the tapped view and the row's position.
 */
public interface OnItemClickLitener {

    void onItemClick(View view, int position);
}
