/*
 * Supplies a wheel's item count and the text shown for each index.
 */
package com.cyrador.otz.citizens.view.widget.adapters;

/**
 * The items a WheelView shows.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * The text of the item at index, 0 &lt;= index &lt; getItemsCount().
     */
    CharSequence getItemText(int index);
}
