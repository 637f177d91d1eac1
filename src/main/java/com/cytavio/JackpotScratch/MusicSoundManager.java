/*
 * Holds the game's sound effects and looping music in static maps keyed by name, loaded once from
 * the XML asset MusicSound.xml, and plays them on request subject to global on/off switches.
 * loadMFX must run first: until then the maps are null and every play, reset and stop call does
 * nothing. The soundOn and musicOn flags are read at play time, and currentMusic remembers the
 * last requested track so reset, stop and disableMusic act on it. Playback errors are logged
 * rather than thrown.
 */
package com.cytavio.JackpotScratch;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class MusicSoundManager {
	
	private static HashMap<String, Sound> mfxSound;
	private static HashMap<String, Music> mfxMusic;
	public static String currentMusic;
	private static final String TAG_MFX = "mfx";
	private static final String TAG_MFX_ATTRIBUTE_MASTERVOLUME = "mastervolume";
	private static final String TAG_SOUND = "sound";
	private static final String TAG_MUSIC = "music";
	private static final String TAG_ATTRIBUTE_VOLUME = "volume";
	private static final String TAG_ATTRIBUTE_KEY = "key";
	private static final String TAG_ATTRIBUTE_FILENAME = "filename";
	
	/**
	 * Unknown keys are ignored; when sound is off, a matching sound is stopped instead of played.
	 */
	public static void playSound(String pName) {
		try {
			if (mfxSound != null) {
				Sound sound = mfxSound.get(pName);
				if (sound != null && soundOn)
					sound.play();
				else if (sound != null)
					sound.stop();
			}
		}
		catch (Exception e) {
			Debug.d(">>>>> EXCEPTION: "+StackTraceUtil.getStackTrace(e));
		}
	}
	
	/**
	 * Only read by playSound, so disableSound alone does not halt a sound already playing.
	 */
	public static boolean soundOn = true;
	public static void disableSound() {
		soundOn = false;
	}
	
	public static void enableSound() {
		soundOn = true;
	}
	
	public static boolean musicOn = true;
	/**
	 * Set only after the XML parses without an IOException; it keeps loadMFX from building the
	 * maps twice.
	 */
	public static boolean loaded = false;
	public static String currentMusic() {
		return currentMusic;
	}
	
	public static void playMusic(String pName) {
		try {
			// The name is recorded even when it is unknown or music is off, so it stays the target
			// of later reset and stop calls.
			currentMusic = pName;
			if (mfxMusic != null && currentMusic != null) {
				Music music = mfxMusic.get(currentMusic);
				// With music off, the matching track is paused rather than played.
				if (music != null && musicOn)
					music.play();
				else if (music != null)
					music.pause();
			}
		}
		catch (Exception e) {
			Debug.d(">>>>> EXCEPTION: "+StackTraceUtil.getStackTrace(e));
		}
	}
	
	public static void resetMusic() {
		try {
			if (mfxMusic != null && currentMusic != null) {
				Music music = mfxMusic.get(currentMusic);
				if (music != null)
					music.seekTo(0);
			}
		}
		catch (Exception e) {
			Debug.d(">>>>> EXCEPTION: "+StackTraceUtil.getStackTrace(e));
		}
	}
	
	public static void stopMusic() {
		try {
			if (mfxMusic != null && currentMusic != null) {
				Music music = mfxMusic.get(currentMusic);
				// The isPlaying check means only a running track is paused.
				if (music != null && music.isPlaying())
					music.pause();
			}
		}
		catch (Exception e) {
			Debug.d(">>>>> EXCEPTION: "+StackTraceUtil.getStackTrace(e));
		}
	}
	
	/**
	 * Only sets the flag; the track does not restart until playMusic is called again.
	 */
	public static void enableMusic() {
		musicOn = true;
	}
	
	/**
	 * Pauses the current track immediately, unlike disableSound, which leaves sounds running.
	 */
	public static void disableMusic() {
		musicOn = false;
		stopMusic();
	}
	
	public static void loadMFX(final Context context, final SoundManager soundManager, final MusicManager musicManager) {
		if (!loaded) {
			final LevelLoader mfxLevelLoader = new LevelLoader();
			
			// The maps are created before parsing, so a failed or partial load still leaves
			// non-null maps holding whatever entries loaded.
			mfxSound = new HashMap<String, Sound>();
			mfxMusic = new HashMap<String, Music>();
			
			mfxLevelLoader.registerEntityLoader(TAG_MFX, new LevelLoader.IEntityLoader() {
				@Override
				public void onLoadEntity(String pEntityName, Attributes pAttributes) {
					// A missing or non-numeric mastervolume throws from the SAX helper; the same
					// master volume is applied to both managers.
					final float masterVolume = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_MFX_ATTRIBUTE_MASTERVOLUME);
					soundManager.setMasterVolume(masterVolume);
					musicManager.setMasterVolume(masterVolume);
				}
			});
			
			mfxLevelLoader.registerEntityLoader(TAG_SOUND, new LevelLoader.IEntityLoader() {
				@Override
				public void onLoadEntity(String pEntityName, Attributes pAttributes) {
					final String key = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_KEY);
					final String filename = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_FILENAME);
					final float volume = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_VOLUME);
					
					// Filenames in the XML are resolved under the mfx/ asset folder.
					SoundFactory.setAssetBasePath("mfx/");
					try {
						final Sound sound = SoundFactory.createSoundFromAsset(soundManager, context, filename);
						sound.setVolume(volume);
						// A repeated key replaces the earlier sound; a file that fails to load is
						// logged and skipped.
						mfxSound.put(key, sound);
					}
					catch (Exception e) {
						Debug.d(">>>>> SOUND EXCEPTION: "+StackTraceUtil.getStackTrace(e));
					}
				}
			});
			
			mfxLevelLoader.registerEntityLoader(TAG_MUSIC, new LevelLoader.IEntityLoader() {
				@Override
				public void onLoadEntity(String pEntityName, Attributes pAttributes) {
					final String key = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_KEY);
					final String filename = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_FILENAME);
					final float volume = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_VOLUME);
					
					MusicFactory.setAssetBasePath("mfx/");
					try {
						final Music music = MusicFactory.createMusicFromAsset(musicManager, context, filename);
						// Music tracks loop until paused.
						music.setLooping(true);
						music.setVolume(volume);
						mfxMusic.put(key, music);
					}
					catch (Exception e) {
						Debug.d(">>>>> MUSIC EXCEPTION: "+StackTraceUtil.getStackTrace(e));
					}
				}
			});
			
			try {
				mfxLevelLoader.loadLevelFromAsset(context, "MusicSound.xml");
				loaded = true;
			}
			catch (final IOException e) {
				// Left false so that a later call can retry the whole load.
				loaded = false;
				Debug.e(">>>>> FAILED TO LOAD MFX: "+StackTraceUtil.getStackTrace(e));
			}
		}
	}
}
