/* Stand-in for the Tencent LiteAV live player: keeps the view, URL and play state it is given and renders nothing. */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private final Context context;
    private TXCloudVideoView playerView;
    private int renderMode;
    private String url;
    private int playType;
    private boolean playing;
    private boolean paused;

    public TXLivePlayer(Context context) {
        this.context = context;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    /** Returns 0: the URL is taken and the player counts as playing. */
    public int startPlay(String playUrl, int type) {
        this.url = playUrl;
        this.playType = type;
        this.playing = true;
        this.paused = false;
        return 0;
    }

    public void pause() {
        if (playing) {
            paused = true;
        }
    }

    public void resume() {
        paused = false;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        paused = false;
        return 0;
    }
}
