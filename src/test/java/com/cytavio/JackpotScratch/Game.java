package com.cytavio.JackpotScratch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays Scratcher as a person does, for the start (Play) and the tests: touches at the camera's
 * coordinates on the game's view, time on the main looper's clock, and a look at the scene.
 */
public class Game {
	/**
	 * Static and shared by every Game; it grows until heard() empties it.
	 */
	private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();
	static {
		// Sounds, music and ads are printed by the stand-ins; a copy is kept for heard().
		final PrintStream out = System.out;
		// Each write still reaches the old stream, so the console shows everything; the copy only
		// feeds heard().
		System.setOut(new PrintStream(out, true) {
			@Override
			public void write(byte[] buf, int off, int len) {
				super.write(buf, off, len);
				PRINTED.write(buf, off, len);
			}
		});
	}

	/**
	 * setup() takes the activity through create, start and resume, so the game is running once a
	 * Game exists.
	 */
	public ActivityController<Scratcher> controller = Robolectric.buildActivity(Scratcher.class).setup();
	public Scratcher activity = controller.get();

	/** A new activity in place of this one, as Android makes it after the game was left. */
	public void restart() {
		// The old activity is taken fully down first, so two never run at once.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(Scratcher.class).setup();
		activity = controller.get();
	}

	public void waitSeconds(double seconds) {
		// Advances the main looper's clock and runs what falls due; the time is cut to whole
		// milliseconds, e.g. 0.05 gives 50.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public void touch(int action, float x, float y) {
		// Takes the first child of the content's first child as the game's view. Camera
		// coordinates are scaled to its pixels, e.g. x 160 on a view twice the camera's width
		// becomes 320.
		View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		touch(view, action, x * view.getWidth() / Scratcher.CAMERA_WIDTH, y * view.getHeight() / Scratcher.CAMERA_HEIGHT);
	}

	/** A touch and its release, then one tick of the engine. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		waitSeconds(0.05);
	}

	/** A finger put down, moved in steps moves times and lifted, then one tick of the engine. */
	public void drag(float x1, float y1, float x2, float y2, int moves) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= moves; i++) {
			// Starting at 1 keeps the first move off the start point, and the last lands on the
			// end; with moves 0 or less only the press and release are sent.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / moves, y1 + (y2 - y1) * i / moves);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		waitSeconds(0.05);
	}

	/** The audio and ad lines printed since the last call. */
	public static String heard() {
		String heard = PRINTED.toString();
		// Emptied so the next call returns only newer lines.
		PRINTED.reset();
		return heard;
	}

	/** Touches the promo dialog's right-hand title icon, or its image. */
	public void promo(boolean close) {
		View target = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), close ? CustomTextView.class : ImageView.class);
		// Two pixels inside the right padding, within the zone CustomTextView gives its right
		// drawable.
		float x = close ? target.getWidth() - target.getPaddingRight() - 2 : target.getWidth() / 2f;
		touch(target, MotionEvent.ACTION_DOWN, x, target.getHeight() / 2f);
		touch(target, MotionEvent.ACTION_UP, x, target.getHeight() / 2f);
		waitSeconds(0.05);
	}

	public static void touch(View view, int action, float x, float y) {
		// Times and meta state are 0; the event is recycled after dispatch, so no view may keep
		// it.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public static View find(View view, Class<?> kind) {
		// Depth first, first match in child order; null when none, which callers do not check.
		if (kind.isInstance(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), kind);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The texts shown on the scene, the score's among them. */
	public List<Text> texts() {
		List<Text> texts = new ArrayList<Text>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			// Only direct children of the scene are looked at, and hidden texts are left out.
			if (scene().getChild(i) instanceof Text && scene().getChild(i).isVisible()) {
				texts.add((Text) scene().getChild(i));
			}
		}
		return texts;
	}

	/** Scratches every cover of the board clear. */
	public void scratchAll() {
		for (Entity cover : covers()) {
			// 25 moves across the cover's corner are as many as the tests use to clear one.
			drag(cover.getX() + 30, cover.getY() + 30, cover.getX() + 40, cover.getY() + 40, 25);
		}
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	/** The menu when it is up, or null. */
	public MenuScene menu() {
		// Null when no child scene is set; anything else than a MenuScene there fails the cast.
		return (MenuScene) scene().getChildScene();
	}

	/** The board's cells (tile 1 is a win mark), fruit and covers, 16 of each in board order. */
	public List<Entity> cells() {
		// Cells and fruit are both TiledSprites and are told apart by width alone, 72 against 48,
		// so resizing either breaks these lookups.
		return board(TiledSprite.class, 72);
	}

	public List<Entity> fruits() {
		return board(TiledSprite.class, 48);
	}

	public List<Entity> covers() {
		return board(Sprite.class, 72);
	}

	private List<Entity> board(Class<?> kind, float width) {
		List<Entity> found = new ArrayList<Entity>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			Entity child = scene().getChild(i);
			if (kind.isInstance(child) && child.getWidth() == width) {
				found.add(child);
			}
		}
		return found;
	}
}
