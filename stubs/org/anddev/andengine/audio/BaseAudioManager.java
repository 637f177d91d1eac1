// Stand-in for the AndEngine (org.anddev.andengine) engine: keeps the master volume of its sounds or music.
package org.anddev.andengine.audio;

public class BaseAudioManager {
	private float mMasterVolume = 1;

	public void setMasterVolume(final float pMasterVolume) { this.mMasterVolume = pMasterVolume; }
	public float getMasterVolume() { return this.mMasterVolume; }
}
