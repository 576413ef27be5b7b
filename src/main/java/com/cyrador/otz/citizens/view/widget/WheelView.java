/*
 * Draws a vertical picker from any WheelViewAdapter and lets a drag change which index is current.
 * The adapter supplies both the count and each row's text. onMeasure reads every text to size the
 * width, while onDraw and onTouchEvent share currentItem and scrollingOffset. A drag therefore
 * moves the rows smoothly, and only whole-item steps go through setCurrentItem and its listeners.
 * With no adapter, every path treats the wheel as empty.
 */
package com.cyrador.otz.citizens.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.cyrador.otz.citizens.view.widget.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel of text items. It draws the visible items of its adapter centred on the current
 * item; a vertical drag turns it by whole items, and every change of the current item is told to
 * the changing listeners with the old and new index.
 */
public class WheelView extends View {

    /**
     * Five rows tall unless setVisibleItems is called; sizes are in dp and sp and become pixels
     * once, in initData.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int TEXT_SIZE_SP = 16;
    private static final int CURRENT_ITEM_COLOR = 0xFF333333;
    private static final int ITEM_COLOR = 0xFFAAAAAA;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    /**
     * Null until setViewAdapter; getItemsCount then reports zero, so drawing, touch and
     * setCurrentItem do nothing with items.
     */
    private WheelViewAdapter viewAdapter;
    /**
     * Kept within 0 to count - 1 by setViewAdapter and setCurrentItem; it stays 0 while the wheel
     * is empty.
     */
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private List<OnWheelChangedListener> changingListeners = new LinkedList<>();

    private Paint textPaint;
    private Paint linePaint;
    private int itemHeight;

    /**
     * Distance the drag has moved the items beyond the current item, less than one item.
     */
    private float scrollingOffset = 0;
    private float lastTouchY;

    public WheelView(Context context) {
        super(context);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    /**
     * Every constructor ends here, so itemHeight and both paints exist before measuring or
     * drawing. itemHeight is truncated to whole pixels: at density 2 it is 80, and the line width
     * max(1, 80 / 40f) is 2; at density 1 it is 40 and the width is held at 1.
     */
    private void initData(Context context) {
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1, itemHeight / 40f));
    }

    /**
     * Shows the given items. The current item is kept, limited to the new count; callers that
     * want the first item call setCurrentItem(0) afterwards.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Clamping calls no listener: a wheel on item 7 given five items moves to 4 silently, and
        // an empty adapter gives max(0, -1) = 0.
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        // Layout again because the measured width depends on the widest text of the new items.
        requestLayout();
        invalidate();
    }

    /**
     * Number of rows the wheel is high.
     */
    public void setVisibleItems(int count) {
        // Values below one are raised to one; the count sets the measured height, hence the layout
        // request.
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // A copy, so a listener may add listeners while being told.
        for (OnWheelChangedListener listener : new LinkedList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index (limited to the items there are) the current item and, when that changes it,
     * tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        // With no items the index is left as it is and nobody is told.
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range indexes are clamped rather than refused: with five items, -2 becomes 0 and
        // 9 becomes 4.
        if (index < 0) {
            index = 0;
        } else if (index >= count) {
            index = count - 1;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // currentItem is assigned first, so a listener reading getCurrentItem already sees
            // newValue.
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the widest text rounded up, plus one itemHeight of room, plus padding; every
        // item is measured on each pass, so the cost grows with the count.
        int maxTextWidth = 0;
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            maxTextWidth = Math.max(maxTextWidth, (int) Math.ceil(textPaint.measureText(viewAdapter.getItemText(i).toString())));
        }
        int width = maxTextWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        // Five rows of 80 px make 400 px before padding; resolveSize then lets an exact or at-most
        // spec from the parent win.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres are taken inside the padding, so the current row sits in the middle of the
        // content area.
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        // The current item sits between two lines.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        // The lines are drawn before this check, so an empty wheel still shows its selection band.
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this centres the glyphs on y: with ascent -30 and descent 8 the
        // baseline is 11 px below the row centre.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        // One extra row each side, for the item coming in while dragging.
        int half = visibleItems / 2 + 1;
        // For five visible rows half is 3, so offsets -3 to 3 are tried; rows past either end of
        // the adapter are skipped, leaving blank space there.
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            // Only the row at offset 0 gets the dark colour, even while a drag has moved it off
            // centre.
            textPaint.setColor(i == 0 ? CURRENT_ITEM_COLOR : ITEM_COLOR);
            canvas.drawText(viewAdapter.getItemText(index).toString(), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel leaves the event to View, so it neither scrolls nor holds the
        // parent.
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Keeps a scrolling parent (the bottom sheet) from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive offset means the rows have moved down.
                scrollingOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                // Dragging down brings earlier items to the centre, dragging up later ones.
                int steps = (int) (scrollingOffset / itemHeight);
                // The cast truncates toward zero, so a step is taken only once a full item is
                // reached: with itemHeight 80, an offset of 130 gives one step and leaves 50.
                if (steps != 0) {
                    int target = Math.max(0, Math.min(getItemsCount() - 1, currentItem - steps));
                    // Only the steps actually taken are removed. On item 1, an offset of 200 asks
                    // for two steps, the target clamps to 0, and 200 - 80 leaves 120 for the end
                    // check below to clear.
                    scrollingOffset -= (currentItem - target) * itemHeight;
                    setCurrentItem(target);
                }
                // A one-item wheel is at both ends, so its offset always returns to 0.
                if ((currentItem == 0 && scrollingOffset > 0)
                        || (currentItem == getItemsCount() - 1 && scrollingOffset < 0)) {
                    scrollingOffset = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles on the nearest whole item.
                if (Math.abs(scrollingOffset) > itemHeight / 2f) {
                    // With itemHeight 80, an offset of 50 moves one item back, while 40 or less
                    // stays put; setCurrentItem clamps the result.
                    setCurrentItem(currentItem + (scrollingOffset > 0 ? -1 : 1));
                }
                scrollingOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                break;
        }
        // Returning true for every action of an enabled, non-empty wheel keeps the rest of the
        // gesture coming to this view.
        return true;
    }
}
