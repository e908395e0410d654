/*
 * Plays two live streams with the SmartPlayer native library, each drawn on its own SurfaceView
 * inside a supplied container, and shows one at a time. The constructor creates both views and
 * player handles. play stores the two URLs once and starts playback. halt closes both handles and
 * marks the controller unprepared, after which resume builds new players on the same views and
 * restarts the stored URLs. A handle of 0 counts as no player, and each call that takes a handle
 * is guarded by that check.
 */
package cn.fendedex.jiawawa.activity.room.video;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daniulive.smartplayer.SmartPlayerJni;
import com.videoengine.NTRenderer;

public class SmartPlayerController implements PlayerController{
    static {
        // Loads the native library once, when the class is first initialised and before any
        // SmartPlayerJni call.
        System.loadLibrary("SmartPlayer");
    }

    private Context context;
    private SurfaceView firstView = null;
    private SurfaceView secondView = null;
    private long firstHandle = 0;
    private long secondHandle = 0;

    private SmartPlayerJni firstPlayer = null;
    private SmartPlayerJni secondPlayer = null;

    /**
     * Buffer value that configurePlayer gives to both players.
     */
    private int bufferSize = 100;

    /**
     * Kept so startPlayback can restore the chosen view after halt and resume.
     */
    private boolean showSecond;

    /**
     * True once both players were set up without an exception; play does nothing while it is
     * false, and startPlayback re-initialises when it is false.
     */
    private boolean prepared;

    private String firstUrl, secondUrl;
    private ViewGroup container;

    public SmartPlayerController(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        initPlayers();
    }

    private void initPlayers() {
        try {

            // Views are created only on the first init; a re-init after halt reuses the same
            // surfaces and builds only new player handles.
            if (firstView == null) {
                firstView = NTRenderer.CreateRenderer(context, true);
                // Index 0 inserts the first surface before the container's existing children,
                // while the second surface is appended after them with index -1.
                container.addView(firstView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            firstPlayer = new SmartPlayerJni();

            firstHandle = firstPlayer.SmartPlayerInit(context.getApplicationContext());

            configurePlayer(firstPlayer, firstHandle, firstView);
            // Both surfaces start hidden until startPlayback calls switchView.
            firstView.setVisibility(View.GONE);

            if (secondView == null) {
                secondView = NTRenderer.CreateRenderer(context, true);
                container.addView(secondView, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }

            secondPlayer = new SmartPlayerJni();
            secondHandle = secondPlayer.SmartPlayerInit(context.getApplicationContext());
            configurePlayer(secondPlayer, secondHandle, secondView);
            secondView.setVisibility(View.GONE);

            // Reached only if nothing above threw; on an exception, prepared stays false and the
            // stack trace is printed.
            prepared = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void configurePlayer(SmartPlayerJni smartPlayerJni, long handle, SurfaceView surfaceView) {
        // A zero handle counts as no player: configuration is skipped here, and startPlayback and
        // halt skip that player too.
        if (handle != 0) {

            smartPlayerJni.SetSmartPlayerEventCallback(handle, new SmartEventLogger());


            smartPlayerJni.SmartPlayerSetSurface(handle, surfaceView);

            smartPlayerJni.SmartPlayerSetAudioOutputType(handle, 0);
            smartPlayerJni.SmartPlayerSetBuffer(handle, this.bufferSize);

            smartPlayerJni.SmartPlayerSetFastStartup(handle, 1);

            smartPlayerJni.SetSmartPlayerVideoHWDecoder(handle, 1);
        }
    }

    @Override
    public void play(String firstUrl, String secondUrl){
        // Only the first call made while the controller is prepared takes effect, because
        // afterwards the stored URLs are no longer both null; for example, play(a, b) followed by
        // play(c, d) keeps streaming a and b.
        if (prepared && this.firstUrl == null && this.secondUrl == null) {
            this.firstUrl = firstUrl;
            this.secondUrl = secondUrl;

            startPlayback();
        }
    }

    private void startPlayback() {
        // After halt, prepared is false, so a resume that comes through here rebuilds both player
        // handles before starting.
        if (!prepared) {
            initPlayers();
        }

        // A null URL, or a player whose handle is 0, is skipped, so one stream can play while the
        // other is absent.
        if (firstUrl != null && firstPlayer != null && firstHandle != 0) {

            firstPlayer.SmartPlayerStartPlayback(firstHandle, firstUrl);

        }

        if (secondUrl != null && secondPlayer != null && secondHandle != 0) {

            secondPlayer.SmartPlayerStartPlayback(secondHandle, secondUrl);

        }
        // Reapplies the last chosen view, which is the first stream until switchView(true) has
        // been called.
        switchView(showSecond);
    }

    @Override
    public void switchView(boolean second){
        // Stored before the visibility change so that a later startPlayback keeps this choice.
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
    public void resume(){

        // Restarts from the stored URLs, re-initialising first if halt ran; if play was never
        // called, both URLs are null, so no stream starts and only the view visibility is set.
        startPlayback();
    }

    @Override
    public void halt(){
        // Zeroing the handle and dropping the player after closing keeps startPlayback and a
        // second halt from touching the closed handle.
        if (firstPlayer != null && firstHandle != 0) {
            firstPlayer.SmartPlayerClose(firstHandle);
            firstHandle = 0;
            firstPlayer = null;
        }
        if (secondPlayer != null && secondHandle != 0) {
            secondPlayer.SmartPlayerClose(secondHandle);
            secondHandle = 0;
            secondPlayer = null;
        }
        // Makes the next startPlayback rebuild the players, and makes play refuse to start until
        // then.
        prepared = false;
    }

    @Override
    public void stop(){
    }
}
