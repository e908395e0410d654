/*
 * Orders home items by ascending type, so titles (0) come before dolls (1). Collections.sort is
 * stable, so items of equal type keep their relative order.
 */
package cn.fendedex.jiawawa.activity.adapter;

import java.util.Comparator;

final class ItemTypeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        HomeItem h1 = (HomeItem) o1;
        HomeItem h2 = (HomeItem) o2;
        return compareByType(h1, h2);
    }

    public int compareByType(HomeItem h1, HomeItem h2) {
        return h1.getType() - h2.getType();
    }
}
