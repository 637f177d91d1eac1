/*
 * Checks two library pieces apart from a running game: MusicSoundManager's loading and playing of
 * sounds from an asset list, and CustomTextView's hit test for its compound drawables. The first
 * test builds a context whose assets come from a zip written at run time, so the sound list and
 * sound files are exactly the ones the test names.
 */
package com.cytavio.JackpotScratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.cytavio.JackpotScratch.DrawableClickListener.DrawablePosition;

/** The game's library parts on their own: MusicSoundManager and CustomTextView. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A context whose assets are only the given files, given as name and content. */
	Context withAssets(String... namesAndContents) throws Exception {
		File apk = folder.newFile("assets.apk");
		// Names and contents alternate in the arguments, so an odd count would run past the end of
		// the array at namesAndContents[i + 1].
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			for (int i = 0; i < namesAndContents.length; i += 2) {
				// The prefix assets/ makes each entry reachable through the asset manager by the
				// bare name passed in.
				zip.putNextEntry(new ZipEntry("assets/" + namesAndContents[i]));
				zip.write(namesAndContents[i + 1].getBytes());
			}
		}
		AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		// Only getAssets is replaced; everything else comes from the application context.
		return new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
	}

	@Test
	public void loadMfxSkipsAMissingSoundFileAndLoadsOnlyOnce() throws Exception {
		// Both flags are static and keep what earlier tests left, so they are set before the load.
		MusicSoundManager.loaded = false;
		MusicSoundManager.soundOn = true;
		Context context = withAssets("MusicSound.xml", "<mfx mastervolume=\"0.5\"><sound key=\"a\" filename=\"a.wav\" volume=\"1\"/>"
				+ "<sound key=\"gone\" filename=\"gone.wav\" volume=\"1\"/><sound key=\"b\" filename=\"b.wav\" volume=\"1\"/></mfx>",
				"mfx/a.wav", "", "mfx/b.wav", "");
		SoundManager sounds = new SoundManager();
		MusicSoundManager.loadMFX(context, sounds, new MusicManager());
		assertTrue(MusicSoundManager.loaded);
		assertEquals(0.5f, sounds.getMasterVolume(), 0);
		// Nulls are passed because loaded is already set, and the test expects this second call to
		// do nothing.
		MusicSoundManager.loadMFX(null, null, null);
		// Clears what the load printed, so only the three plays below are compared.
		Game.heard();
		MusicSoundManager.playSound("a");
		MusicSoundManager.playSound("gone");
		MusicSoundManager.playSound("b");
		// The key whose file is absent from the zip plays nothing, so only a and b are heard.
		assertEquals("audio: play mfx/a.wav\naudio: play mfx/b.wav\n", Game.heard());
	}

	@Test
	public void customTextViewReportsTheSideOfTheDrawableTappedAndNothingForItsText() {
		Context context = RuntimeEnvironment.getApplication();
		CustomTextView view = new CustomTextView(context);
		view.setText("Bonus Promo!");
		view.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.candy), null, context.getDrawable(R.drawable.cancel), null);
		List<DrawablePosition> tapped = new ArrayList<DrawablePosition>();
		view.setDrawableClickListener(tapped::add);
		view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
		// Without this layout getWidth would be 0, the right-edge test x >= width - padding -
		// drawable width would hold for every x, and the tap at 150 would be reported as RIGHT.
		view.layout(0, 0, 300, 40);
		// The taps land on the left icon, the text and the right icon; no top or bottom drawable
		// is set, so the text tap goes on to TextView and adds nothing.
		for (float x : new float[] { 5, 150, 295 }) {
			Game.touch(view, MotionEvent.ACTION_DOWN, x, 20);
			Game.touch(view, MotionEvent.ACTION_UP, x, 20);
		}
		assertEquals(List.of(DrawablePosition.LEFT, DrawablePosition.RIGHT), tapped);
	}
}
