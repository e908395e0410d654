/*
 * Stand-in for the DaniuLive SmartPlayer SDK (native in the original): one player per instance that keeps the
 * handle, settings, surface and URL it is given and plays nothing. Calls return 0 on success, -1 for an
 * unknown or closed handle.
 */
package com.daniulive.smartplayer;

import android.content.Context;

import com.eventhandle.SmartEventCallback;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The event callback is only stored and never called, so no playback event ever reaches the app;
 * the real native player reports its connection and playback events through that callback.
 */
public class SmartPlayerJni {
    private static final AtomicLong nextHandle = new AtomicLong(1);

    private long handle;
    private SmartEventCallback callback;
    private Object surface;
    private int audioOutputType;
    private int bufferMs;
    private int fastStartup;
    private int hwDecoder;
    private String url;
    private boolean playing;

    /** Returns a new non-zero handle for this player. */
    public long SmartPlayerInit(Context context) {
        handle = nextHandle.getAndIncrement();
        return handle;
    }

    public int SetSmartPlayerEventCallback(long handle, SmartEventCallback callback) {
        if (!isOpen(handle)) {
            return -1;
        }
        this.callback = callback;
        return 0;
    }

    public int SmartPlayerSetSurface(long handle, Object surface) {
        if (!isOpen(handle)) {
            return -1;
        }
        this.surface = surface;
        return 0;
    }

    public int SmartPlayerSetAudioOutputType(long handle, int type) {
        if (!isOpen(handle)) {
            return -1;
        }
        this.audioOutputType = type;
        return 0;
    }

    public int SmartPlayerSetBuffer(long handle, int bufferMs) {
        if (!isOpen(handle)) {
            return -1;
        }
        this.bufferMs = bufferMs;
        return 0;
    }

    public int SmartPlayerSetFastStartup(long handle, int fastStartup) {
        if (!isOpen(handle)) {
            return -1;
        }
        this.fastStartup = fastStartup;
        return 0;
    }

    public int SetSmartPlayerVideoHWDecoder(long handle, int hwDecoder) {
        if (!isOpen(handle)) {
            return -1;
        }
        this.hwDecoder = hwDecoder;
        return 0;
    }

    public int SmartPlayerStartPlayback(long handle, String url) {
        if (!isOpen(handle)) {
            return -1;
        }
        this.url = url;
        this.playing = true;
        return 0;
    }

    public int SmartPlayerClose(long handle) {
        if (!isOpen(handle)) {
            return -1;
        }
        this.playing = false;
        this.handle = 0;
        return 0;
    }

    private boolean isOpen(long handle) {
        return handle != 0 && handle == this.handle;
    }
}
