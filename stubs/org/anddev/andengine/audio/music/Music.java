// Stand-in for the AndEngine (org.anddev.andengine) engine: a music opened from the assets; nothing is heard, each play, pause and stop is printed.
package org.anddev.andengine.audio.music;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudioEntity;

import android.content.Context;

public class Music extends BaseAudioEntity {
	Music(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		super(pMusicManager, pContext, pAssetPath);
	}
}
