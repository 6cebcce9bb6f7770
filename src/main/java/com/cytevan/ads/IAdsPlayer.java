/*
 * Contract of a player for ad media. It covers listener registration, source and view attachment,
 * playback control, mute and fullscreen, and volume, position, duration and state queries. It also
 * covers scaling mode and free-form string parameters read and written by key.
 */
package com.cytevan.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.cytavex.hss.PlayerState;

public interface IAdsPlayer {
	public enum VideoScalingMode {
		FIT,
		FIT_WITH_CROPPING,
		FILL
	}

    abstract void addListener(IAdsPlayerListener listener);
    abstract void setSource(String source);
    abstract void attachView(FrameLayout container, boolean adjustOrientation, View.OnClickListener onClick);
    abstract void play();
    abstract void pause();
    abstract void release();
    abstract void close();
    abstract boolean isPlaying();
    abstract void setMuted(boolean muted);
    abstract void setFullscreen(boolean fullscreen);
    abstract double getVolume();
    abstract long getPosition();
    abstract void setPosition(long position);
    abstract void seekTo(long position);
    abstract long getDuration();
    abstract PlayerState getState();
    abstract void setScalingMode(VideoScalingMode mode);
    abstract String getParameter(String key);
    abstract void setParameter(String key, String value);
}
