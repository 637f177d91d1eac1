// Stand-in for the AndEngine (org.anddev.andengine) engine: a sound or music opened from the assets; nothing is heard, each play, pause and stop is printed.
package org.anddev.andengine.audio;

import java.io.IOException;

import android.content.Context;

public class BaseAudioEntity {
	private final BaseAudioManager mAudioManager;
	private final String mAssetPath;
	private float mVolume = 1;
	private boolean mLooping, mPlaying;
	private int mPosition;

	/** Opens the asset, so that a missing file throws as it would on Android. */
	protected BaseAudioEntity(final BaseAudioManager pAudioManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		this.mAudioManager = pAudioManager;
		this.mAssetPath = pAssetPath;
	}

	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }
	public boolean isPlaying() { return this.mPlaying; }
	public void seekTo(final int pMilliseconds) { this.mPosition = pMilliseconds; }

	public void play() { this.change(true, "play"); }
	public void pause() { this.change(false, "pause"); }

	public void stop() {
		this.mPosition = 0;
		this.change(false, "stop");
	}

	private void change(final boolean pPlaying, final String pWhat) {
		this.mPlaying = pPlaying;
		System.out.println("audio: " + pWhat + " " + this.mAssetPath + (this.mLooping ? " (looping)" : ""));
	}
}
