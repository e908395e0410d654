package cn.fendedex.jiawawa.widget.areawheel.adapters;

import android.content.Context;

/**
 * Items of a WheelView taken from an array; each item shows as its toString() text.
 */
public class ArrayWheelAdapter<T> {

    protected final Context context;
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * A null array counts as no items.
     */
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * The text of the item, or null for an index outside the array or a null item.
     */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }
}
