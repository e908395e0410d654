/*
 * Contract for playing two video streams, with switchView choosing which one is visible.
 */
package cn.fendedex.jiawawa.activity.room.video;

public interface PlayerController {
    void resume();

    void play(String firstUrl, String secondUrl);

    void switchView(boolean second);

    void halt();

    void stop();
}
