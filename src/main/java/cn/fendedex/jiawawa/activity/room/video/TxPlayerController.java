/*
 * Plays two live streams with TXLivePlayer into two supplied TXCloudVideoView instances and shows
 * one at a time. The constructor creates both players and attaches one to each view. play stores
 * the URLs once and starts both streams. halt and resume pause and resume the same players without
 * releasing them, and stop ends playback and destroys both views.
 */
package cn.fendedex.jiawawa.activity.room.video;

import android.content.Context;
import android.view.View;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TxPlayerController implements PlayerController {
    private Context context;
    private TXCloudVideoView firstView;
    private TXCloudVideoView secondView;
    private String firstUrl, secondUrl;

    private boolean showSecond;
    private boolean prepared;

    TXLivePlayer firstPlayer;
    TXLivePlayer secondPlayer;

    public TxPlayerController(Context context,  TXCloudVideoView firstView,  TXCloudVideoView secondView) {
        this.context = context;
        this.firstView = firstView;
        this.secondView = secondView;
        initPlayers();
    }

    private void initPlayers() {
        try {
            // If building either player throws, the trace is printed, prepared stays false, and
            // play then does nothing.
            firstPlayer = createPlayer();

            firstPlayer.setPlayerView(firstView);

            secondPlayer = createPlayer();

            secondPlayer.setPlayerView(secondView);

            prepared = true;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private TXLivePlayer createPlayer() {
        TXLivePlayer player;
        player = new TXLivePlayer(context);
        player.setRenderMode(1);
        return player;
    }

    @Override
    public void play(String firstUrl, String secondUrl) {
        // Only the first call made while prepared starts playback; once a URL is stored, later
        // calls are ignored.
        if (prepared && this.firstUrl == null && this.secondUrl == null) {
            this.firstUrl = firstUrl;
            this.secondUrl = secondUrl;

            startPlayback();
        }
    }

    private void startPlayback() {
        try {
            if (!prepared) {
                initPlayers();
            }

            // Both starts share one try block, so an exception from the first skips the second
            // start and the switchView call.
            firstPlayer.startPlay(firstUrl, 0);

            secondPlayer.startPlay(secondUrl, 0);

            // Shows the first view unless switchView(true) was called earlier.
            switchView(showSecond);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void switchView(boolean second) {
        showSecond = second;
        if(second){
            firstView.setVisibility(View.GONE);

            secondView.setVisibility(View.VISIBLE);
        }else {
            firstView.setVisibility(View.VISIBLE);

            secondView.setVisibility(View.GONE);
        }
    }

    @Override
    public void resume() {
        // Nothing is re-created here, because halt only paused these players.
        firstPlayer.resume();
        secondPlayer.resume();
    }

    @Override
    public void halt() {
        firstPlayer.pause();
        secondPlayer.pause();
    }

    @Override
    public void stop() {
        // Players are stopped before their views' onDestroy runs; the stored URLs are not reset,
        // so play will not start playback again afterwards.
        firstPlayer.stopPlay(true);
        secondPlayer.stopPlay(true);
        firstView.onDestroy();
        secondView.onDestroy();
    }
}
