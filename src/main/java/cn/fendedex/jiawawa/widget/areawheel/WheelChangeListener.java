package cn.fendedex.jiawawa.widget.areawheel;

/**
 * Told when a wheel's current item changes, by code or by the user's scroll.
 */
public interface WheelChangeListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
