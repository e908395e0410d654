/*
 * Plays the room's short sound effects through a SoundPool and loops one of two background tracks
 * through a MediaPlayer. One soundEnabled flag controls both: effects do not play while it is
 * false, and setBgmEnabled starts or pauses the music as it changes the flag. pauseBgm and
 * resumeBgmIfPaused pair up, so music restarts only after this class paused it. release frees both
 * players, and the object must not be used afterward.
 */
package cn.fendedex.jiawawa.activity.room;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import cn.fendedex.jiawawa.R;

import java.util.Random;

public class RoomSoundPlayer {
    private boolean soundEnabled;
    private SoundPool soundPool;
    private int moveStreamId;
    private boolean paused;
    private int readyGoSoundId;
    private int moveSoundId;
    private int takeSoundId;
    private int failedSoundId;
    private int succeedSoundId;
    private int whistleSoundId;
    private MediaPlayer bgmPlayer;

    /**
     * The bgmEnabled argument sets the shared soundEnabled flag, so it also controls effects.
     * Music does not start until setBgmEnabled or resumeBgm is called.
     */
    public RoomSoundPlayer(Context context, boolean bgmEnabled) {
        this.soundEnabled = bgmEnabled;
        // Up to 10 streams can play at once. Samples load asynchronously, so an effect requested
        // before its load finishes may not play.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        readyGoSoundId = soundPool.load(context, R.raw.readygo, 1);
        moveSoundId = soundPool.load(context, R.raw.move, 1);
        takeSoundId = soundPool.load(context, R.raw.take, 1);
        failedSoundId = soundPool.load(context, R.raw.failed, 1);
        succeedSoundId = soundPool.load(context, R.raw.succeed, 1);
        whistleSoundId = soundPool.load(context, R.raw.whistle, 1);
        // nextInt(2) yields 0 or 1, so each track has an equal chance of being picked.
        bgmPlayer = MediaPlayer.create(context, new Random().nextInt(2) > 0 ? R.raw.bgm2 : R.raw.bgm);
        bgmPlayer.setLooping(true);
    }

    //音效
    public void playReadyGo() {
        playSound(readyGoSoundId, 5);
    }

    public void playMove() {
        // The stream id is kept. A loop count of 0 plays the move sound once.
        moveStreamId = playSoundWithLoop(moveSoundId, 5, 0);
    }

    public void playNone() {
    }

    public void playTake() {
        playSound(takeSoundId, 1);
    }

    public void playFailed() {
        playSound(failedSoundId, 10);
    }

    public void playSucceed() {
        playSound(succeedSoundId, 10);
    }

    public void playWhistle() {
        playSound(whistleSoundId, 6);
    }

    // 音效 ------------------------------------------------
    private void playSound(int soundId, int priority) {
        playSoundWithLoop(soundId, priority, 0);
    }

    private int playSoundWithLoop(int soundId, int priority, int loop) {
        // Returns 0 when sound is disabled, the same value SoundPool.play returns when it fails.
        return soundEnabled ? soundPool.play(soundId, 1, 1, priority, loop, 1) : 0;
    }

    // 背景音乐------------------------------------
    public void setBgmEnabled(boolean enabled) {
        this.soundEnabled = enabled;
        if (soundEnabled) {
            bgmPlayer.start();
        } else {
            if (bgmPlayer.isPlaying())
                bgmPlayer.pause();
        }
    }

    public void release() {
        soundPool.release();
        bgmPlayer.stop();
        bgmPlayer.release();
    }

    public void pauseBgm() {
        // paused is set even when the music was not playing, so resumeBgmIfPaused still starts it
        // if sound is enabled.
        paused = true;
        if (bgmPlayer.isPlaying())
            bgmPlayer.pause();
    }

    public void resumeBgmIfPaused() {
        if (paused) {
            paused = false;
            resumeBgm();
        }
    }

    public void resumeBgm() {
        if (soundEnabled)
            bgmPlayer.start();
    }
}
