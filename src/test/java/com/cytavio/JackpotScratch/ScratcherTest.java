/*
 * Plays Scratcher through Game as a person would, tapping the menu, scratching covers and pressing
 * keys, and checks what the scene, toasts, dialogs, saved settings and printed audio and ad lines
 * show. setUp resets the static flags, the score singleton and the audio state before building
 * each activity, because statics outlive an activity and would otherwise carry over from earlier
 * tests. The tests near the end set private fields through reflection to check the win rules and
 * the game count directly.
 */
package com.cytavio.JackpotScratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.startapp.android.publish.banner.banner3d.Banner3D;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The game's jobs, played as a person plays them, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ScratcherTest {
	/**
	 * The seven lines that can win, as indices 0 to 15 in board order with four per row: the first
	 * and last rows, the first, second, third and last columns, and the diagonal from 0 to 15.
	 */
	static final int[][] LINES = { { 0, 1, 2, 3 }, { 0, 4, 8, 12 }, { 0, 5, 10, 15 }, { 12, 13, 14, 15 }, { 3, 7, 11, 15 },
			{ 1, 5, 9, 13 }, { 2, 6, 10, 14 } };
	// Menu items in the order they are added, by where HorizontalMenuAnimator puts them.
	static final int PLAY = 0, REFRESH = 1, SOUND = 2, MUSIC = 3, HELP = 4, EXIT = 5;

	Game game;

	@Before
	public void setUp() {
		// Statics are reset before the activity is built, so its start-up reads these values and
		// not those left by a previous test.
		Scratcher.EXIT_FLAG = false;
		Score.getInstance().resetScore();
		MusicSoundManager.loaded = false;
		MusicSoundManager.soundOn = MusicSoundManager.musicOn = true;
		// Clears audio printed by earlier tests, so this test's checks see only its own sounds.
		Game.heard();
		game = new Game();
	}

	void tapMenu(int item) {
		IMenuItem menuItem = game.menu().getMenuItem(item);
		// The tap lands 5 camera units inside the item's top-left corner, which keeps it on that
		// item.
		game.tap(menuItem.getX() + 5, menuItem.getY() + 5);
	}

	List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (Text text : game.texts()) {
			texts.add(text.getText());
		}
		return texts;
	}

	static int tile(Entity sprite) {
		return ((TiledSprite) sprite).getCurrentTileIndex();
	}

	/** The lines of the board whose four fruit match. */
	List<int[]> matchingLines() {
		List<int[]> matching = new ArrayList<int[]>();
		List<Entity> fruits = game.fruits();
		for (int[] line : LINES) {
			// A line matches only when all four fruit tiles are equal, checked as three pairwise
			// equalities.
			if (tile(fruits.get(line[0])) == tile(fruits.get(line[1])) && tile(fruits.get(line[1])) == tile(fruits.get(line[2]))
					&& tile(fruits.get(line[2])) == tile(fruits.get(line[3]))) {
				matching.add(line);
			}
		}
		return matching;
	}

	void assertCovered(float alpha) {
		for (Entity cover : game.covers()) {
			assertEquals(alpha, cover.getAlpha(), 0.001f);
		}
	}

	@Test
	public void startShowsTheMenuOverACoveredBoard() {
		assertEquals("Scratch and Win!", ShadowToast.getTextOfLatestToast());
		assertNotNull(game.menu());
		// A reset score of zero is shown as 0150, the starting coins.
		assertTrue(texts().contains("0150"));
		assertEquals(16, game.covers().size());
		assertCovered(1);
		assertTrue(Game.heard().contains("audio: play mfx/beat.wav"));
	}

	@Test
	public void menuIsLaidOutInARowWithExitCentredBelowAndFadesIn() {
		IMenuItem play = game.menu().getMenuItem(PLAY), exit = game.menu().getMenuItem(EXIT);
		for (int i = 1; i < EXIT; i++) {
			IMenuItem item = game.menu().getMenuItem(i), before = game.menu().getMenuItem(i - 1);
			assertEquals(play.getY(), item.getY(), 0);
			// Each item after Play starts one unit to the right of the previous item's right edge,
			// at the same height.
			assertEquals(before.getX() + before.getWidth() + 1, item.getX(), 0.01f);
		}
		// Exit is centred in the 320-wide camera and sits one item height below the row.
		assertEquals((320 - exit.getWidth()) / 2, exit.getX(), 0.01f);
		assertEquals(play.getY() + exit.getHeight(), exit.getY(), 0.01f);
		// After 1.1 s every item has faded fully in.
		game.waitSeconds(1.1);
		for (int i = 0; i <= EXIT; i++) {
			assertEquals(1, game.menu().getMenuItem(i).getAlpha(), 0.001f);
		}
		// Pressing on Play shows it highlighted as tile 1; moving onto Refresh moves the highlight
		// there.
		game.touch(MotionEvent.ACTION_DOWN, play.getX() + 5, play.getY() + 5);
		game.waitSeconds(0.05);
		assertEquals(1, tile(play.getChild(0).getParent()));
		IMenuItem refresh = game.menu().getMenuItem(REFRESH);
		game.touch(MotionEvent.ACTION_MOVE, refresh.getX() + 5, refresh.getY() + 5);
		game.waitSeconds(0.05);
		assertEquals(0, tile(play.getChild(0).getParent()));
		assertEquals(1, tile(refresh.getChild(0).getParent()));
	}

	@Test
	public void playDealsAWinningFirstGameForFiveCoins() {
		tapMenu(PLAY);
		// Play costs five coins, taking 150 to 145, and game 1 is one of the fixed winning games.
		assertTrue(texts().contains("0145"));
		assertEquals(1, game.activity.loadGameCountState());
		assertFalse(matchingLines().isEmpty());
		assertNull(game.menu());
		assertTrue(Game.heard().contains("audio: play mfx/pogo.wav"));
	}

	@Test
	public void playNeedsTenCoins() {
		// With nine coins Play is refused: no game is counted, the board is not redealt and the
		// score stays 0009.
		Score.getInstance().setScore(9);
		int firstFruit = tile(game.fruits().get(0));
		tapMenu(PLAY);
		assertEquals("Need at least 10 coins to play a game!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, game.activity.loadGameCountState());
		assertEquals(firstFruit, tile(game.fruits().get(0)));
		assertTrue(texts().contains("0009"));
	}

	@Test
	public void refreshDealsANewBoardForFree() {
		tapMenu(PLAY);
		// Scratching part of the board and tapping the cross at 300,20 returns to the menu, from
		// which Refresh is chosen.
		game.drag(40, 130, 50, 140, 10);
		game.tap(300, 20);
		tapMenu(REFRESH);
		// Refresh counts a second game and covers the board again, but the score stays at 145.
		assertEquals(2, game.activity.loadGameCountState());
		assertTrue(texts().contains("0145"));
		assertCovered(1);
	}

	@Test
	public void scratchingFadesACoverUntilItClears() {
		Entity cover = game.covers().get(0);
		// Before Play no game is running, so this drag leaves the cover untouched.
		game.drag(40, 130, 50, 140, 10);
		assertEquals(1, cover.getAlpha(), 0);
		tapMenu(PLAY);
		game.drag(40, 130, 50, 140, 5);
		assertEquals(0.95f, cover.getAlpha(), 0.001f);
		game.drag(40, 130, 50, 140, 17);
		assertEquals(0, cover.getAlpha(), 0);
		// The neighbouring cover stays at full alpha, so only the cover under the finger fades.
		assertEquals(1, game.covers().get(1).getAlpha(), 0);
	}

	@Test
	public void firstGameScratchedClearIsAWin() {
		tapMenu(PLAY);
		game.scratchAll();
		// The 0.35 s wait lets the result appear after the last cover clears.
		game.waitSeconds(0.35);
		// A win adds 100 coins, taking 145 to 245.
		assertTrue(texts().containsAll(List.of("you won!", "collect your prize!", "0245")));
		assertEquals("You also won 100 coins!", ShadowToast.getTextOfLatestToast());
		assertTrue(Game.heard().contains("audio: play mfx/win.wav"));
		List<Entity> cells = game.cells();
		boolean[] marked = new boolean[16];
		for (int[] line : matchingLines()) {
			for (int cell : line) {
				marked[cell] = true;
			}
		}
		// Exactly the cells of the matching lines are marked with tile 1, and all others stay 0.
		for (int i = 0; i < 16; i++) {
			assertEquals(marked[i] ? 1 : 0, tile(cells.get(i)));
		}
	}

	@Test
	public void boardWithNoLineIsALossAndReturnsToTheMenu() {
		tapMenu(PLAY);
		// Refresh is free, so the loop can redeal until the board has no matching line without
		// changing the score.
		while (!matchingLines().isEmpty()) {
			game.tap(300, 20);
			tapMenu(REFRESH);
		}
		game.scratchAll();
		game.waitSeconds(0.35);
		assertTrue(texts().contains("you lose!"));
		assertTrue(Game.heard().contains("audio: play mfx/lose.wav"));
		View banner = Game.find(game.activity.getWindow().getDecorView(), Banner3D.class);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The menu is still absent 5.5 s after the loss and back one second later, when the banner
		// has gone and the board is covered again.
		game.waitSeconds(5.5);
		assertNull(game.menu());
		game.waitSeconds(1);
		assertNotNull(game.menu());
		assertEquals(View.GONE, banner.getVisibility());
		assertCovered(1);
		assertFalse(texts().contains("you lose!"));
	}

	@Test
	public void crossButtonPausesAndAfterAResultCoversTheBoard() {
		tapMenu(PLAY);
		game.drag(40, 130, 50, 140, 25);
		Game.heard();
		// Tapping the cross mid-game pauses the pogo music and shows the menu, but the cleared
		// cover stays clear because the board is not reset.
		game.tap(300, 20);
		assertNotNull(game.menu());
		assertTrue(Game.heard().contains("audio: pause mfx/pogo.wav"));
		assertEquals(0, game.covers().get(0).getAlpha(), 0);
		tapMenu(PLAY);
		game.scratchAll();
		game.waitSeconds(0.35);
		// Tapping the cross after a result covers the whole board and hides the result text.
		game.tap(300, 20);
		assertNotNull(game.menu());
		assertCovered(1);
		assertFalse(texts().contains("you won!"));
	}

	@Test
	public void coinsIconShowsTheAdThenANewCoveredBoard() {
		tapMenu(PLAY);
		game.drag(40, 130, 50, 140, 25);
		// The coins icon at 10,10 shows the ad only after a delay, so it is not heard at once but
		// is heard 0.2 s later.
		game.tap(10, 10);
		assertFalse(Game.heard().contains("ad: "));
		game.waitSeconds(0.2);
		assertTrue(Game.heard().contains("ad: full-screen ad shown"));
		int count = game.activity.loadGameCountState();
		assertTrue(count > 1);
		assertNotNull(game.menu());
		assertCovered(1);
		tapMenu(PLAY);
		// The board dealt with the ad counts as a game, and the next Play counts one more and
		// charges five coins, taking 145 to 140.
		assertEquals(count + 1, game.activity.loadGameCountState());
		assertTrue(texts().contains("0140"));
	}

	@Test
	public void soundButtonSilencesTheScratchSounds() {
		IMenuItem sound = game.menu().getMenuItem(SOUND);
		tapMenu(SOUND);
		assertEquals(0, tile(sound.getChild(0).getParent()));
		assertEquals(0, game.activity.loadSoundState());
		assertFalse(MusicSoundManager.soundOn);
		tapMenu(PLAY);
		game.drag(40, 130, 50, 140, 10);
		// With sound off, a scratch prints no play line for the scratch sounds s1 to s7.
		assertFalse(Game.heard().contains("audio: play mfx/s"));
		game.tap(300, 20);
		tapMenu(SOUND);
		assertEquals(1, game.activity.loadSoundState());
		assertTrue(MusicSoundManager.soundOn);
	}

	@Test
	public void musicButtonPausesTheMusic() {
		IMenuItem music = game.menu().getMenuItem(MUSIC);
		Game.heard();
		tapMenu(MUSIC);
		// Switching the music off pauses beat.wav, shows tile 0 and saves 0.
		assertTrue(Game.heard().contains("audio: pause mfx/beat.wav"));
		assertEquals(0, tile(music.getChild(0).getParent()));
		assertEquals(0, game.activity.loadMusicState());
		assertFalse(MusicSoundManager.musicOn);
		tapMenu(MUSIC);
		assertEquals(1, game.activity.loadMusicState());
		assertTrue(MusicSoundManager.musicOn);
	}

	@Test
	public void helpDialogsOkShowsTheAd() {
		tapMenu(HELP);
		AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Jackpot Scratch Help", shadowOf(help).getTitle());
		help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The 0.3 s wait gives the delayed ad time to show after OK is pressed.
		game.waitSeconds(0.3);
		assertTrue(Game.heard().contains("ad: full-screen ad shown"));
	}

	@Test
	public void backKeyOpensThePromoWhoseIconOrImageEndsTheGame() {
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog() instanceof PromoDialog);
		// The promo image opens its store page and sets EXIT_FLAG.
		game.promo(false);
		assertEquals("https://play.google.com/store/apps/details?id=com.example.promogame",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		assertTrue(Scratcher.EXIT_FLAG);
		// The flag and the killed-process record are reset so the second half checks only its own
		// effect.
		Scratcher.EXIT_FLAG = false;
		ShadowProcess.clearKilledProcesses();
		// The Exit menu item opens the same promo dialog; its close icon dismisses it, and the
		// process is killed 0.3 s later.
		tapMenu(EXIT);
		PromoDialog promo = (PromoDialog) ShadowDialog.getLatestDialog();
		game.promo(true);
		assertTrue(shadowOf(promo).hasBeenDismissed());
		game.waitSeconds(0.3);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void exitDialogOpensTheStoreOrJustEnds() {
		game.activity.showDialog(Scratcher.EXIT_DIALOG);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.waitSeconds(0.01);
		assertEquals("market://details?id=com.cytavio.BustNut",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		assertTrue(Scratcher.EXIT_FLAG);
		Scratcher.EXIT_FLAG = false;
		ShadowProcess.clearKilledProcesses();
		game.activity.showDialog(Scratcher.EXIT_DIALOG);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		game.waitSeconds(0.35);
		assertTrue(Scratcher.EXIT_FLAG);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void settingsSurviveANewActivityUntilClearedAndPauseStopsTheMusic() {
		// Pausing the activity pauses the music, and resuming plays it again.
		game.controller.pause();
		assertTrue(Game.heard().contains("audio: pause mfx/beat.wav"));
		game.controller.resume();
		assertTrue(Game.heard().contains("audio: play mfx/beat.wav"));
		tapMenu(SOUND);
		tapMenu(MUSIC);
		tapMenu(PLAY);
		// The new activity reads the saved sound, music and game count and shows the sound item
		// switched off.
		game.restart();
		assertEquals(0, game.activity.loadSoundState());
		assertEquals(0, game.activity.loadMusicState());
		assertEquals(1, game.activity.loadGameCountState());
		assertEquals(0, tile(game.menu().getMenuItem(SOUND).getChild(0).getParent()));
		// After clearing, the loaders return the defaults: sound and music on, no games counted.
		game.activity.clearPreferences();
		assertEquals(1, game.activity.loadSoundState());
		assertEquals(1, game.activity.loadMusicState());
		assertEquals(0, game.activity.loadGameCountState());
	}

	@Test
	public void everyLineMarksItsCellsAndNoLineIsNoWin() {
		int[] board = new int[16];
		for (int i = 0; i < 16; i++) {
			// Using i % 13, cells 13, 14 and 15 repeat the fruit of cells 0, 1 and 2, yet no
			// winning line has four equal values, so this board has no win and marks no cell.
			board[i] = i % 13;
		}
		ReflectionHelpers.setField(game.activity, "fruitIndex", board.clone());
		assertFalse(game.activity.isWinner());
		for (Entity cell : game.cells()) {
			assertEquals(0, tile(cell));
		}
		for (int[] line : LINES) {
			// Each line is written onto a fresh copy of the board without a win, so only that line
			// matches.
			int[] winning = board.clone();
			for (int cell : line) {
				winning[cell] = 99;
			}
			ReflectionHelpers.setField(game.activity, "fruitIndex", winning);
			for (Entity cell : game.cells()) {
				((TiledSprite) cell).setCurrentTileIndex(0);
			}
			assertTrue(game.activity.isWinner());
			for (int i = 0; i < 16; i++) {
				assertEquals(winning[i] == 99 ? 1 : 0, tile(game.cells().get(i)));
			}
		}
	}

	@Test
	public void fixedGameNumbersWinAndTheCountWrapsPast100() {
		List<Integer> winning = List.of(1, 3, 5, 8, 13, 21, 34, 55, 85);
		// For counts 0 to 101, a game wins only at the listed numbers.
		for (int count = 0; count <= 101; count++) {
			ReflectionHelpers.setField(game.activity, "gameCount", count);
			assertEquals(winning.contains(count), game.activity.isWinning());
		}
		// A count of 100 goes back to 0 when the board is reset.
		ReflectionHelpers.setField(game.activity, "gameCount", 100);
		game.activity.resetBoard();
		assertEquals(0, game.activity.loadGameCountState());
	}

	@Test
	public void everyFifthScratchMovePlaysTheNextSoundOfSeven() {
		tapMenu(PLAY);
		Game.heard();
		// Forty moves give eight sounds, one every fifth move, going through s1 to s7 and back to
		// s1.
		game.drag(40, 130, 50, 140, 40);
		StringBuilder played = new StringBuilder();
		for (String line : Game.heard().split("\n")) {
			// Each play line of a scratch sound becomes its name and a space; the expected text
			// assumes no other lines were printed.
			played.append(line.replaceAll("audio: play mfx/(s\\d).wav", "$1 "));
		}
		assertEquals("s1 s2 s3 s4 s5 s6 s7 s1 ", played.toString());
	}

	@Test
	public void scoreShowsAtLeastFourDigitsAndZeroMeansTheStart() {
		Score.getInstance().setScore(7);
		assertTrue(texts().contains("0007"));
		// The score is padded to four digits but never cut, so 12345 shows in full.
		Score.getInstance().setScore(12345);
		assertTrue(texts().contains("12345"));
		Score.getInstance().setScore(0);
		assertTrue(texts().contains("0150"));
	}
}
