/*
 * One row of the home list. Its int type selects the view holder and layout, and its untyped
 * payload must match what that holder casts it to. sortByType orders a list in place by type.
 */
package cn.fendedex.jiawawa.activity.adapter;

import java.util.Collections;
import java.util.List;

public class HomeItem {
    // title 类型 or doll类型
    private int type;

    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public static void sortByType(List<HomeItem> items) {
        Collections.sort(items, new ItemTypeComparator());
    }
}
