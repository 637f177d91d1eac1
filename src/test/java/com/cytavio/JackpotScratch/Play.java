/*
 * Drives Scratcher in Robolectric from commands read on standard input, one per line, and lets a
 * person play it without a device. Each line is trimmed, split on whitespace and handed to run,
 * which maps it onto a Game action. After each command, report prints the toasts, dialogs and
 * started pages that appeared since the previous report, and play stops once the process has been
 * killed. All state lives in one Game and two counters of what has already been printed.
 */
package com.cytavio.JackpotScratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs Scratcher in Robolectric and plays it by the commands typed on standard input,
 * one a line, printing after each what the player saw and heard. Not a test; run it with JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Printed after any command that fails, so the player sees the accepted forms.
	 */
	private static final String HELP = "commands: tap X Y | drag X1 Y1 X2 Y2 N | wait SECONDS | key back|home|settings|search"
			+ " | button yes|no|ok | promo close|image | dialog exit | pause | resume | restart | show";

	private Game game;
	/**
	 * How many toasts and shown dialogs have already been printed, so report prints each one only
	 * once.
	 */
	private int toasts, dialogs;

	@Test
	public void play() throws Exception {
		game = new Game();
		// Reports the start-up toast and dialogs before the first command is read.
		report();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			// Blank lines and lines starting with # are skipped, so a script of commands can carry
			// notes.
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			try {
				run(line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println("can't do that: " + e + "\n" + HELP);
			}
			if (report()) {
				return;
			}
		}
	}

	private void run(String[] w) {
		// Commands whose second word is fixed are matched on both words first. A one-word command
		// becomes the word and a space, for example "pause ", which matches nothing here and falls
		// through to the second switch.
		switch (w[0] + " " + (w.length > 1 ? w[1] : "")) {
		case "key back": key(KeyEvent.KEYCODE_BACK); return;
		case "key home": key(KeyEvent.KEYCODE_HOME); return;
		case "key settings": key(KeyEvent.KEYCODE_SETTINGS); return;
		case "key search": key(KeyEvent.KEYCODE_SEARCH); return;
		case "button yes": case "button ok": button(AlertDialog.BUTTON_POSITIVE); return;
		case "button no": button(AlertDialog.BUTTON_NEGATIVE); return;
		// Opens the exit dialog directly by its id, then lets the looper run.
		case "dialog exit": game.activity.showDialog(Scratcher.EXIT_DIALOG); game.waitSeconds(0.05); return;
		case "promo close": game.promo(true); return;
		case "promo image": game.promo(false); return;
		}
		// Commands with numeric arguments are matched on their first word only, for example "tap
		// 40 130" as tap.
		switch (w[0]) {
		case "tap": game.tap(f(w[1]), f(w[2])); return;
		case "drag": game.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]), Integer.parseInt(w[5])); return;
		case "wait": game.waitSeconds(Double.parseDouble(w[1])); return;
		case "pause": game.controller.pause(); return;
		case "resume": game.controller.resume(); game.waitSeconds(0.05); return;
		case "restart": game.restart(); return;
		case "show": show(); return;
		}
		// Reached for any unmatched command, including "key" with an unknown key name; the play
		// loop catches it.
		throw new IllegalArgumentException("unknown command");
	}

	private static float f(String number) {
		return Float.parseFloat(number);
	}

	private void key(int keyCode) {
		// Only the press is sent, then the main looper runs for 0.05 s so that any work the key
		// posts is done before the report.
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		game.waitSeconds(0.05);
	}

	private void button(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		game.waitSeconds(0.05);
	}

	/** Prints the toasts, dialogs and pages since the last command; true once the game has closed. */
	private boolean report() {
		// Only the latest toast's text is printed, even if several toasts were shown since the
		// last report.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The dialogs counter advances through the shown dialogs from where the previous report
		// stopped.
		for (; dialogs < shown.size(); dialogs++) {
			Dialog dialog = shown.get(dialogs);
			if (dialog instanceof AlertDialog) {
				AlertDialog alert = (AlertDialog) dialog;
				// The negative button is listed only when it is visible, so a dialog with a single
				// OK shows one bracket.
				System.out.println("dialog: " + shadowOf(alert).getTitle() + " / " + shadowOf(alert).getMessage() + " ["
						+ alert.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]"
						+ (alert.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE
								? " [" + alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]" : ""));
			} else {
				// A dialog that is not an AlertDialog is described by its class name and the text
				// of its CustomTextView title.
				System.out.println("dialog: " + dialog.getClass().getSimpleName() + ": "
						+ ((TextView) Game.find(dialog.getWindow().getDecorView(), CustomTextView.class)).getText() + " / promo image");
			}
		}
		// Each call takes the next started intent off the queue, so this loop prints every page
		// opened since the last report.
		for (Intent page; (page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			System.out.println("page opened: " + page.getData());
		}
		// A kill of this process means the game ended itself; returning true stops play.
		if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
			System.out.println("the game closed");
			return true;
		}
		return false;
	}

	private void show() {
		for (Text text : game.texts()) {
			// Locale.ROOT keeps the decimal point a dot whatever the machine's locale.
			System.out.printf(Locale.ROOT, "text \"%s\" at %.0f,%.0f%n", text.getText(), text.getX(), text.getY());
		}
		MenuScene menu = game.menu();
		for (int i = 0; menu != null && i < menu.getMenuItemCount(); i++) {
			IMenuItem item = menu.getMenuItem(i);
			Text label = (Text) item.getChild(0);
			// The tile index is read from the label's parent, which is the menu item itself.
			System.out.printf(Locale.ROOT, "menu %-7s at %3.0f,%3.0f tile %d alpha %.2f%n", label.getText(), item.getX(), item.getY(),
					((TiledSprite) label.getParent()).getCurrentTileIndex(), item.getAlpha());
		}
		List<Entity> cells = game.cells(), fruits = game.fruits(), covers = game.covers();
		StringBuilder board = new StringBuilder("board (cover alpha/fruit tile, * a win mark):");
		// The board is printed as four rows of four, each cell showing its cover alpha and fruit
		// tile, with * where the cell tile is 1.
		for (int i = 0; i < 16; i++) {
			board.append(i % 4 == 0 ? "\n  " : "  ").append(String.format(Locale.ROOT, "%.2f/%2d%s", covers.get(i).getAlpha(),
					((TiledSprite) fruits.get(i)).getCurrentTileIndex(), ((TiledSprite) cells.get(i)).getCurrentTileIndex() == 1 ? "*" : " "));
		}
		System.out.println(board);
	}
}
