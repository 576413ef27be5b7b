/*
 * Takes no arguments; the listener learns only that confirm was pressed.
 */
package com.cyrador.otz.citizens.listener;

/**
 * Confirm button of a dialog.
 */
public interface OnSureClickLitener {

    /**
     * Named onItemClick though it carries no item or position.
     */
    void onItemClick();
}
