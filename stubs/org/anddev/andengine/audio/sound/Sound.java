// Stand-in for the AndEngine (org.anddev.andengine) engine: a sound opened from the assets; nothing is heard, each play, pause and stop is printed.
package org.anddev.andengine.audio.sound;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudioEntity;

import android.content.Context;

public class Sound extends BaseAudioEntity {
	Sound(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		super(pSoundManager, pContext, pAssetPath);
	}
}
