/*
 * Serves an array's items to a wheel by position, with empty text for null entries and
 * out-of-range indexes.
 */
package com.cyrador.otz.citizens.view.widget.adapters;

import android.content.Context;

/**
 * Wheel items taken from an array; an item's text is its toString(). A null array shows no
 * items.
 *
 * @param <T> the item type
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private T[] items;

    /**
     * @param context the wheel's context (the wheel draws the text itself, so it is not kept)
     * @param items   the items, shown in this order
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        // The array reference itself is kept, so later changes to its elements show on the next
        // draw.
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            T item = items[index];
            return item == null ? "" : item.toString();
        }
        return "";
    }
}
