/*
 * Runs a 4x4 scratch-card game: each of 16 cells has a cover sprite that finger drags fade away to
 * reveal a fruit tile, and four equal fruits on one of seven lines wins coins. The engine base
 * activity calls onLoadEngine, onLoadResources, onLoadScene and then onLoadComplete in that order
 * to build the camera, the textures, the scene graph and the menu. Touch handlers and a repeating
 * 0.3-second timer share game state on the engine update thread. Scratches raise
 * completedScratches, and once it reaches 16 the timer scores the board with isWinner and later
 * returns to the menu. Anything that touches Android views, such as toasts, dialogs, the banner
 * and interstitial ads, is posted to the UI thread. The game number and the sound and music
 * switches persist in the activity's preferences.
 */
package com.cytavio.JackpotScratch;

import static javax.microedition.khronos.opengles.GL10.GL_ONE_MINUS_SRC_ALPHA;
import static javax.microedition.khronos.opengles.GL10.GL_SRC_ALPHA;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cytavio.JackpotScratch.TrackerConstants.Category;
import com.cytavio.JackpotScratch.TrackerConstants.UIAction;
import com.google.analytics.tracking.android.EasyTracker;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.banner3d.Banner3D;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The activity is also the click listener of its own menu scene, so every menu item ends up in
 * onMenuItemClicked.
 */
public class Scratcher extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener{

	// ===========================================================
	// Developer Constants
	// ===========================================================
	public static final String TT_KEY = "TT_KEY_PLACEHOLDER";
	public static final String AM_KEY = "AM_KEY_PLACEHOLDER";
	public static final String PROMOTION_APP_NAME = "com.cytavio.BustNut";
	// ===========================================================
	// Constants
	// ===========================================================
	protected static final int EXIT_BUTTON = 0;
	protected static final int REFRESH_BUTTON = 1;
	protected static final int SOUND_BUTTON = 2;
	protected static final int MUSIC_BUTTON = 3;
	protected static final int PLAY_BUTTON = 4;
	protected static final int HELP_BUTTON = 5;

	protected static int FONT_SIZE = 20;
	protected static int PADDING = 35;
	protected static int BUTTON_PADDING = 41;

	public static final int EXIT_DIALOG = 100;
	public static final int HELP_DIALOG = 101;
	
	/**
	 * Either button of the exit dialog sets this, and the scene timer polls it, so the process
	 * ends within about 0.3 seconds of it turning true.
	 */
	public static boolean EXIT_FLAG = false;

	/**
	 * All sprite and text coordinates below are in this 320x480 camera space, which
	 * FillResolutionPolicy stretches to the screen.
	 */
	public static final int CAMERA_WIDTH = 320;
	public static final int CAMERA_HEIGHT = 480;
	
	// ===========================================================
	// Fields
	// ===========================================================
	boolean update_display_ad = false;
	private Scene mScene;
	/**
	 * Only the menu scene uses this camera; the engine itself renders through mCamera.
	 */
	private BoundCamera mBoundChaseCamera;
	private Camera mCamera;

	private BitmapTextureAtlas mBackgroundTextureAtlas;
	private TextureRegion mBackgroundTextureRegion;
	private MenuScene mMenuScene;
	/**
	 * Persisted game number in the range 0 to 100; isWinning reads it to decide whether a deal is
	 * forced to contain a winning line.
	 */
	private int gameCount = 0;
	/**
	 * Counts covers scratched fully clear; each cover adds one at most, so the timer treats
	 * exactly 16 as a finished board.
	 */
	private int completedScratches = 0;
	private BitmapTextureAtlas mFontTexture;
	private Font mFont;
	private Font mScoreFont;
	private BitmapTextureAtlas mScoreFontTexture;
	private Sprite backButton;
	private TextureRegion mBackButtonTextureRegion;
	private Banner3D banner3d;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// The handler is created here, before any touch handler or dialog can post mLaunchAdTask
		// to it.
		mHandler = new Handler();
		this.mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH,
				CAMERA_HEIGHT);
		this.mCamera = new Camera( 0, 0, CAMERA_WIDTH, CAMERA_HEIGHT );

		// Sound and music must be requested here for the engine to create the managers that
		// MusicSoundManager.loadMFX receives later.
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), mCamera).setNeedsSound(true).setNeedsMusic(true);
		// Touch events are queued and handled on the update thread, the same thread that runs the
		// scene timer, so touch handlers and the timer read and write the game fields in turn.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		FontFactory.setAssetBasePath("font/");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Regions are placed at fixed pixel offsets inside each atlas, so a new or resized image
		// needs an offset that does not overlap its neighbours.
		this.mBackgroundTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundTextureAtlas, this, "background.png", 0, 0);
		// fruit.png is loaded twice: here as one whole strip for the scrolling footer, and below
		// as 13 tiles for the board cells.
		this.mFruitsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundTextureAtlas, this, "fruit.png", 0, 480);
		this.mFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
 		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "BILLO.TTF", 35, true, android.graphics.Color.WHITE);
 		this.mScoreFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScoreFont = FontFactory.createFromAsset(this.mScoreFontTexture, this, "targa.ttf", 26, true, android.graphics.Color.RED);
		// Fonts render only after the font manager loads them; their atlases are uploaded with the
		// other textures below.
		this.mEngine.getFontManager().loadFonts(this.mFont,this.mScoreFont);
		
		this.mSpriteTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSpriteTextureAtlas, this, "cross.png", 0, 0);
		mCoinsButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSpriteTextureAtlas, this, "coins.png", 0, 96);
		mBlock1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSpriteTextureAtlas, this, "block1.png", 0, 128);
		// Two frames: tile 0 is the normal cell background and tile 1 is the one isWinner sets on
		// cells of a winning line.
		mBlock2TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mSpriteTextureAtlas, this, "block2.png", 0, 200, 2, 1);
		// 13 frames, matching the nextInt(13) range that generateFruit uses for tile indexes.
		mFruitTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mSpriteTextureAtlas, this, "fruit.png", 0, 273, 13, 1);
		mRetroStarsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSpriteTextureAtlas, this, "retrostars.png", 0, 322);
		
		this.mOnScreenButtonsTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each button image holds two frames; the sound and music items use tile 1 for on and tile
		// 0 for off.
		this.mPlayButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOnScreenButtonsTextureAtlas, this, "b3.png", 0, 144, 2, 1);
		this.mSoundButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOnScreenButtonsTextureAtlas, this, "b4.png", 0, 192, 2, 1);
		this.mMusicButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOnScreenButtonsTextureAtlas, this, "b5.png", 0, 240, 2, 1);
 		
 		// Regions point into these atlases, so nothing drawn from them shows until this upload
 		// happens.
 		this.mEngine.getTextureManager().loadTextures(this.mFontTexture, this.mScoreFontTexture, this.mBackgroundTextureAtlas, this.mSpriteTextureAtlas, this.mOnScreenButtonsTextureAtlas);
 		
		MusicSoundManager.loadMFX(this, this.mEngine.getSoundManager(), this.mEngine.getMusicManager());
	}

	private BitmapTextureAtlas mOnScreenButtonsTextureAtlas;
	private TiledTextureRegion mPlayButtonTextureRegion;
	private TiledTextureRegion mSoundButtonTextureRegion;
	private TiledTextureRegion mMusicButtonTextureRegion;
	
	/**
	 * Timer ticks since the game ended; the timer returns to the menu when it passes 20, and a
	 * value of 22 turns that return off.
	 */
	private int gameOverCounter = 0;
	/**
	 * True while no round is being scratched; it starts true so nothing can be scratched before
	 * the first PLAY.
	 */
	private boolean gameover = true;
	/**
	 * True while the menu is shown; scratching needs both this and gameover to be false.
	 */
	private boolean pause = true;
	private BitmapTextureAtlas mSpriteTextureAtlas;
	private TextureRegion mBlock1TextureRegion;
	private TextureRegion mCoinsButtonTextureRegion;
	private TextureRegion mFruitsTextureRegion;
	private TiledTextureRegion mBlock2TiledTextureRegion;
	private TiledTextureRegion mFruitTiledTextureRegion;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Counts automatic returns to the menu; every fifth one also opens an interstitial ad.
	 */
	private int counterFullScreen = 0; 
	/**
	 * Cover sprites in cell order 0 to 15, row by row; underboard, fruits and fruitIndex use the
	 * same numbering.
	 */
	private List<Sprite> overboard = new ArrayList<Sprite>();
	private Sprite spriteFruits1;
	private Sprite spriteFruits2;
	private Sprite coinsButton;
	private ChangeableText winnerText;
	private ChangeableText prizeText;
	private TextureRegion mRetroStarsTextureRegion;
	private Sprite retroStarsSprite;

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		this.mScene.setBackground(new ColorBackground( 0.0f, 0.0f, 0.0f ));
		Sprite baseSprite = new Sprite(0, 0, this.mBackgroundTextureRegion);
		SpriteBackground sceneBackground = new SpriteBackground(baseSprite);

		this.mScene.setBackground(sceneBackground);
		this.mScene.setTouchAreaBindingEnabled(true);
		this.mScene.setOnSceneTouchListenerBindingEnabled(true);
		
		// The initial string's length sets how many characters this text can hold, so later texts
		// such as "you lose!" must fit within those 11 characters.
		winnerText = new ChangeableText(0, 0, this.mFont, "WINNER TEXT") {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// A hidden text stays registered as a touch area, so the visibility test keeps a
				// tap on the empty spot from opening an ad.
				if(winnerText.isVisible()) {
					EasyTracker.getTracker().trackEvent(Category.UI.name(), UIAction.CLICK.name(), "WINNER_TEXT_CLICK", 1L);
					runOnUiThread(new Runnable(){
						public void run(){
							// The ad task runs through the handler 200 ms later instead of inside
							// the touch callback.
							mHandler.postDelayed(mLaunchAdTask, 200);
						}
					});
				}
				// Returning false leaves the touch unhandled, so other touch areas under the text
				// can still receive it.
				return false;
			}
		};
		// Centers the text horizontally: (320 - width) * 0.5.
		winnerText.setPosition((CAMERA_WIDTH-winnerText.getWidth())*.5f, 225.6f);
		winnerText.setZIndex(8);
		winnerText.setColor(0, 0, 0);
		winnerText.setVisible(false);
		this.mScene.attachChild(winnerText);
		mScene.registerTouchArea(winnerText);

		prizeText = new ChangeableText(0, 0, this.mFont, "collect your prize!") {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(prizeText.isVisible()) {
					EasyTracker.getTracker().trackEvent(Category.UI.name(), UIAction.CLICK.name(), "PRIZE_TEXT_CLICK", 1L);
					runOnUiThread(new Runnable(){
						public void run(){
							mHandler.postDelayed(mLaunchAdTask, 200);
						}
					});
				}
				return false;
			}
		};
		prizeText.setPosition((CAMERA_WIDTH-prizeText.getWidth())*.5f, 396);
		prizeText.setZIndex(8);
		prizeText.setColor(0, 0, 0);
		prizeText.setVisible(false);
		this.mScene.attachChild(prizeText);
		mScene.registerTouchArea(prizeText);
		// Placed in the top-right corner: x is the camera width minus the icon width and y is 0.
		backButton = new Sprite((CAMERA_WIDTH-this.mBackButtonTextureRegion.getWidth()), 0, this.mBackButtonTextureRegion){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only acts while a round is on screen; on a finished board it also covers the
				// cells and hides the results before the banner shows.
				if (!pause) {
					refreshCoins();
					pause = true;
					MusicSoundManager.stopMusic();
					MusicSoundManager.resetMusic();
					if (gameover) {
						coverBoard();
						retroStarsSprite.setVisible(false);
						winnerText.setVisible(false);
						prizeText.setVisible(false);
						runOnUiThread(new Runnable(){
							public void run(){
								banner3d.showBanner();
							}
						} );
					}
				}
				// The menu opens on every tap, whether a round was running or not.
				mScene.setChildScene(mMenuScene, false, false, false);
				return false;
			}
		};
		backButton.setZIndex(6);
		this.mScene.attachChild(backButton);
		mScene.registerTouchArea(backButton);

		
		// Centered horizontally and placed at 55% of the free vertical space.
		retroStarsSprite = new Sprite((CAMERA_WIDTH - this.mRetroStarsTextureRegion.getWidth()) * 0.5f,  (CAMERA_HEIGHT - this.mRetroStarsTextureRegion.getHeight()) * 0.55F, this.mRetroStarsTextureRegion);
		// Grows from zero to full size over 2 seconds; the win branch clears and registers it
		// again so it replays each time.
		retroStarsSprite.registerEntityModifier(new ScaleModifier(2,0,1));
		retroStarsSprite.setVisible(false);
		retroStarsSprite.setZIndex(7);
		this.mScene.attachChild(retroStarsSprite);
		
		// Unlike the two texts, this button opens an ad on every tap, visible state or not.
		coinsButton = new Sprite(0,0,this.mCoinsButtonTextureRegion){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				EasyTracker.getTracker().trackEvent(Category.UI.name(), UIAction.CLICK.name(), "COINS_CLICK", 1L);
				runOnUiThread(new Runnable(){
					public void run(){
						mHandler.postDelayed(mLaunchAdTask, 200);
					}
				});
				return false;
			}
		};
		coinsButton.setZIndex(6);
		this.mScene.attachChild(coinsButton);
		mScene.registerTouchArea(coinsButton);
		
		// adds the board on the scene
		initializeBoard();
		// Two copies of the strip scroll left together over 2 seconds; the second always trails
		// the first by one texture width, so the footer looks continuous each time the loop
		// restarts.
		spriteFruits1=new Sprite(
				0, 434, mFruitsTextureRegion);
		spriteFruits2=new Sprite(
				CAMERA_WIDTH, 434, mFruitsTextureRegion);
		spriteFruits1.setScale(1,.8f);
		spriteFruits2.setScale(1,.8f);
		spriteFruits1.registerEntityModifier(
				new LoopEntityModifier(
						new MoveXModifier(
								2,
								0,
								-mFruitsTextureRegion.getWidth())
								));
		spriteFruits2.registerEntityModifier(
				new LoopEntityModifier(
						new MoveXModifier(
								2,
								mFruitsTextureRegion.getWidth(),
								0)
								));
		this.mScene.attachChild(spriteFruits1);
		this.mScene.attachChild(spriteFruits2);
		// Applies the z-indexes set above: cell backgrounds 4, fruits 5, covers and buttons 6,
		// stars 7 and texts 8.
		mScene.sortChildren();
		
		// Polled every 0.3 seconds: it ends the round, runs the delayed return to the menu and
		// checks the exit flag.
		mScene.registerUpdateHandler(new TimerHandler(0.3f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
            	if (completedScratches == 16) {
					// isWinner also switches the cell backgrounds of every matching line to tile
					// 1, so the winning cells show up under the cleared covers.
					if (isWinner()) {
						gameover = true;
						MusicSoundManager.stopMusic();
						MusicSoundManager.playSound("win");
						EasyTracker.getTracker().trackEvent(Category.UI.name(), UIAction.CLICK.name(), "WIN", 1L);
						winnerText.setText("you won!",true);
						winnerText.setPosition((CAMERA_WIDTH-winnerText.getWidth())/2, winnerText.getY());
						winnerText.clearEntityModifiers();
						winnerText.registerEntityModifier(
								new LoopEntityModifier(
									new SequenceEntityModifier(
										new ColorModifier(0.5f, 0.5f, 1.0f, 0.5f, 1.0f, 0f, 0f),
										new ColorModifier(0.5f, 1.0f, 0.9f, 1.0f, 0f, 0f, 0f)
									)
								)
						);
						winnerText.setVisible(true);
						prizeText.clearEntityModifiers();
						prizeText.registerEntityModifier(
								new LoopEntityModifier(
									new SequenceEntityModifier(
										new ColorModifier(0.5f, 0.5f, 1.0f, 0.5f, 1.0f, 0f, 0f),
										new ColorModifier(0.5f, 1.0f, 0.9f, 1.0f, 0f, 0f, 0f)
									)
								)
						);
						prizeText.setVisible(true);
						displayToast("You also won 100 coins!");
						// The prize of 100 coins is added before the display refresh, which
						// happens on the next refreshCoins call.
						Score.getInstance().increase(100);
						completedScratches=0;
						// 22 is past the limit of the block below, so a won board stays on screen
						// until the player taps back, a coin or a text, or an ad closes.
						gameOverCounter = 22; 
						runOnUiThread(new Runnable(){
							public void run(){
								banner3d.showBanner();
							}
						} );
						retroStarsSprite.setVisible(true);
						retroStarsSprite.clearEntityModifiers();
						retroStarsSprite.registerEntityModifier(new ScaleModifier(2, 0, 1));
						// Blinks the coin button between full and half alpha every 0.4 seconds;
						// the blend function makes the alpha change visible.
						coinsButton.registerEntityModifier(
								new LoopEntityModifier(
										new SequenceEntityModifier(
												new AlphaModifier(.2f,1f,.5f),
												new AlphaModifier(.2f,.5f,1f))));
						coinsButton.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
					} else {
						// The banner calls run on the UI thread and are skipped if
						// onSetContentView has not yet created the banner.
						runOnUiThread(new Runnable(){
							public void run(){
								if (banner3d!=null) {
									banner3d.setSoundEffectsEnabled(true);
									banner3d.playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
									banner3d.load();
									banner3d.showBanner();
								}
							} } );
						gameover = true;
						MusicSoundManager.stopMusic();
						MusicSoundManager.playSound("lose");
						EasyTracker.getTracker().trackEvent(Category.UI.name(), UIAction.CLICK.name(), "LOST", 1L);
						winnerText.setText("you lose!",true);
						winnerText.setPosition((CAMERA_WIDTH-winnerText.getWidth())/2, winnerText.getY());
						winnerText.clearEntityModifiers();
						winnerText.registerEntityModifier(
								new LoopEntityModifier(
									new SequenceEntityModifier(
										new ColorModifier(0.5f, 0.0f, 0.0f, 0.5f, 1.0f, .50F, 1.0f),
										new ColorModifier(0.5f, 0.0f, 0.0f, 1.0f, 0.9f, 1.00f, 0.0f)
									)
								)
						);
						winnerText.setVisible(true);
						completedScratches=0;
						// Starts the count for the return to the menu; the block below adds one in
						// this same tick, so the return comes about 20 ticks, or 6 seconds, later.
						gameOverCounter = 0;
					}
				}
				// gameover starts true and gameOverCounter 0, so this block also runs once about 6
				// seconds after the scene loads, covering the board and opening the menu.
				if (gameover&&gameOverCounter<21) {
					gameOverCounter++;
					if (gameOverCounter>20) {
						runOnUiThread(new Runnable(){
							public void run(){
								if (banner3d!=null) {
									banner3d.hideBanner();
									counterFullScreen++;
									// On the fifth return counterFullScreen becomes 5, which
									// passes the test, resets it to 0 and schedules an
									// interstitial.
									if(counterFullScreen>4) {
										counterFullScreen = 0;
										mHandler.postDelayed(mLaunchAdTask, 200);
									}
								} } } );
						winnerText.setVisible(false);
						prizeText.setVisible(false);
						// Only the covers are restored; the fruit stays as dealt until resetBoard
						// deals again.
						coverBoard();
						mScene.setChildScene(mMenuScene, false, false, false);
					}
				}
				// Records the activity stop for analytics before the process ends, because no
				// further lifecycle callbacks will follow.
				if (EXIT_FLAG) {
					EasyTracker.getInstance().activityStop(Scratcher.this);
					android.os.Process.killProcess(android.os.Process.myPid());
				}
            }
		}));

		MusicSoundManager.stopMusic();
		MusicSoundManager.resetMusic();
		// Score draws its own coin display on the game scene, using the camera width for
		// placement.
		Score.getInstance().setupDisplay(CAMERA_WIDTH, this.mScoreFont, this.mScene); 
		
		createMenuScene();
		
		// Loaded after the first board is dealt, so the deal at startup uses game number 0, which
		// isWinning does not force.
		gameCount = loadGameCountState();
		return this.mScene;
	}

	/**
	 * Posts the score display refresh to the UI thread so it can be called from the update thread.
	 */
	public void refreshCoins() {
		runOnUiThread(new Runnable(){
			public void run(){
				Score.getInstance().updateScore();
			}
		});
	}
	
	/**
	 * Cell background sprites; resetBoard sets them back to tile 0 and isWinner sets winning cells
	 * to tile 1.
	 */
	private List<TiledSprite> underboard = new ArrayList<TiledSprite>();

	/**
	 * Fruit tile index, 0 to 12, for each cell, kept in step with the fruits sprites by resetBoard
	 * and displayFruit.
	 */
	private int fruitIndex[] = new int[16];
	
	/**
	 * Builds the three layers once; all three lists are filled in the same cell order, while draw
	 * order comes from the z-indexes.
	 */
	public void  initializeBoard() {
		displayUnderBoard();
		displayFruit();
		displayOverBoard();
	}

	/**
	 * The game number goes up before generateFruit so isWinning judges the new game; for example a
	 * stored 20 becomes 21 and that deal is forced to win.
	 */
	public void  resetBoard() {
		gameCount++;
		// Numbers run from 0 to 100: 100 goes to 101 here and wraps to 0.
		gameCount = gameCount>100? 0 : gameCount;
		saveGameCountState(gameCount);
		completedScratches=0;
		generateFruit();
		// Brings every cover back to full alpha, shows the new fruit and clears any winning
		// highlight from the previous round.
		for( int x= 0; x < 16; x++) {
			overboard.get(x).setAlpha(1);
			TiledSprite fr = fruits.get(x);
			fr.setCurrentTileIndex(fruitIndex[x]);
			TiledSprite ub = underboard.get(x);
			ub.setCurrentTileIndex(0);
		}
	}

	/**
	 * Brings the covers back without changing the fruit or game state.
	 */
	public void  coverBoard() {
		for( int x= 0; x < 16; x++) {
			overboard.get(x).setAlpha(1);
		}
	}

	/**
	 * Cells advance by the cover width plus 5 and move to the next row once x passes 280, using
	 * the same origin and test as displayUnderBoard so the layers share a grid.
	 */
	public void displayOverBoard() {
		int spriteX =7;
		int spriteY =96;
		for( int x= 0; x < 16; x++) {
			Sprite sprite = new Sprite(spriteX, spriteY, this.mBlock1TextureRegion.clone()) 
			{
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
				{	
				    switch (pSceneTouchEvent.getAction()) {
				    // Only drag movement scratches; a press or a release does nothing.
				    case MotionEvent.ACTION_MOVE:
				    	if (!gameover&&!pause) {
				    		playScratchSound();
							float alpha = getAlpha();
							// A cleared cover stays at alpha 0 and is skipped, so each cell adds
							// to completedScratches only once.
							if (alpha!=0) {
								// Each move event takes 0.01 off the alpha; once it reaches about
								// 0.8, after some 20 moves, the next move clears the cover and
								// counts the cell.
								if (alpha>0.8f) {
									setAlpha(alpha-0.01f);
								} else {
									setAlpha(0);
									completedScratches++;
								}
							}
						}
				    }
					// Returning true consumes every touch on a cover, whether it scratched or not.
					return true;
				};
			};
			sprite.setZIndex(6);
			// Standard alpha blending, so the fading alpha actually shows the fruit beneath.
			sprite.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			this.mScene.attachChild(sprite);
			mScene.registerTouchArea(sprite);
			overboard.add(sprite);
			spriteX=(int)(spriteX+(sprite.getWidth()+5));
			if (spriteX > 280) {
				spriteX =7;
				spriteY=(int)(spriteY+(sprite.getHeight()+5));
			}
		}

	}
	
	/**
	 * Counts move events between scratch sounds.
	 */
	private int pauseSound =0;
	/**
	 * Number of the next scratch sound, cycling from 1 to 7.
	 */
	private int scratchCount = 1;
	/**
	 * The seven winning lines as cell indexes: top row, left column, main diagonal, bottom row,
	 * right column, then the two inner columns; isWinner checks the same seven.
	 */
	private int[][] fruitComboWin = {{0,1,2,3},
									{0,4,8,12},
									{0,5,10,15},
									{12,13,14,15},
									{3,7,11,15},
									{1,5,9,13},
									{2,6,10,14}};

	/**
	 * The counter is compared before it is incremented, so calls one to four only count and the
	 * fifth plays a sound; after "s7", scratchCount is 8, fails the test and goes back to 1.
	 */
	private void playScratchSound() {
		if (pauseSound++ > 3) {
			MusicSoundManager.playSound("s"+scratchCount++);
			scratchCount=scratchCount<=7? scratchCount:1;
			pauseSound =0;
		}
	}

	/**
	 * With 72-pixel cells and a 5-pixel gap, x runs 7, 84, 161, 238, then 315 passes 280 and
	 * wraps, so each row holds four cells and rows start at y 96, 173, 250 and 327.
	 */
	public void  displayUnderBoard() {
		int spriteX =7;
		int spriteY =96;
		for( int x= 0; x < 16; x++) {
			final TiledSprite sprite = new TiledSprite(spriteX, spriteY, 72, 72, this.mBlock2TiledTextureRegion.clone());
			sprite.setCurrentTileIndex(0);
			sprite.setZIndex(4);
			this.mScene.attachChild(sprite);
			underboard.add(sprite);
			spriteX=(int)(spriteX+(sprite.getWidth()+5));
			if (spriteX > 280) {
				spriteX =7;
				spriteY=(int)(spriteY+(sprite.getHeight()+5));
			}
		}
	}

	/**
	 * Every cell gets a random fruit 0 to 12; on forced games one random fruit then overwrites all
	 * four cells of one random line, so that deal always wins.
	 */
	public void generateFruit() {
		Random randomGenerator = new Random();
		for(int x= 0; x<fruitIndex.length; x++) {
			int randomInt = randomGenerator.nextInt(13);
			fruitIndex[x]=randomInt;
		}
		// Other games are not kept from winning, since a line can still come up by chance and
		// isWinner checks the actual board.
		if (isWinning()) {
			int fruitId = randomGenerator.nextInt(13);
			int fruitComboWinIndex = randomGenerator.nextInt(fruitComboWin.length); 
			fruitIndex[fruitComboWin[fruitComboWinIndex][0]]=fruitId;
			fruitIndex[fruitComboWin[fruitComboWinIndex][1]]=fruitId;
			fruitIndex[fruitComboWin[fruitComboWinIndex][2]]=fruitId;
			fruitIndex[fruitComboWin[fruitComboWinIndex][3]]=fruitId;
		}
	}


	// these game numbers always get a winning line on the board
	public boolean isWinning() {
		// Nine game numbers in the range 0 to 100 are forced.
		switch(gameCount) {
		case 1:
		case 3:
		case 5:
		case 8:
		case 13:
		case 21:
		case 34:
		case 55:
		case 85:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Checks all seven lines without stopping at the first match, so the cells of every matching
	 * line are highlighted and the result is true if any line matched.
	 */
	public boolean isWinner(){
		boolean win = false;
		if ((fruitIndex[0]==fruitIndex[1])&&(fruitIndex[1]==fruitIndex[2])&&(fruitIndex[2]==fruitIndex[3])) {
			underboard.get(0).setCurrentTileIndex(1);
			underboard.get(1).setCurrentTileIndex(1);
			underboard.get(2).setCurrentTileIndex(1);
			underboard.get(3).setCurrentTileIndex(1);
			win=true;
		}
		if ((fruitIndex[0]==fruitIndex[4])&&(fruitIndex[4]==fruitIndex[8])&&(fruitIndex[8]==fruitIndex[12])){
			underboard.get(0).setCurrentTileIndex(1);
			underboard.get(4).setCurrentTileIndex(1);
			underboard.get(8).setCurrentTileIndex(1);
			underboard.get(12).setCurrentTileIndex(1);
			win=true;
		}
		if ((fruitIndex[0]==fruitIndex[5])&&(fruitIndex[5]==fruitIndex[10])&&(fruitIndex[10]==fruitIndex[15])) {
			underboard.get(0).setCurrentTileIndex(1);
			underboard.get(5).setCurrentTileIndex(1);
			underboard.get(10).setCurrentTileIndex(1);
			underboard.get(15).setCurrentTileIndex(1);
			win=true;
		}
		if ((fruitIndex[12]==fruitIndex[13])&&(fruitIndex[13]==fruitIndex[14])&&(fruitIndex[14]==fruitIndex[15])){
			underboard.get(12).setCurrentTileIndex(1);
			underboard.get(13).setCurrentTileIndex(1);
			underboard.get(14).setCurrentTileIndex(1);
			underboard.get(15).setCurrentTileIndex(1);
			win=true;
		}
		if ((fruitIndex[3]==fruitIndex[7])&&(fruitIndex[7]==fruitIndex[11])&&(fruitIndex[11]==fruitIndex[15])){
			underboard.get(3).setCurrentTileIndex(1);
			underboard.get(7).setCurrentTileIndex(1);
			underboard.get(11).setCurrentTileIndex(1);
			underboard.get(15).setCurrentTileIndex(1);
			win=true;
		}
		if ((fruitIndex[1]==fruitIndex[5])&&(fruitIndex[5]==fruitIndex[9])&&(fruitIndex[9]==fruitIndex[13])) {
			underboard.get(1).setCurrentTileIndex(1);
			underboard.get(5).setCurrentTileIndex(1);
			underboard.get(9).setCurrentTileIndex(1);
			underboard.get(13).setCurrentTileIndex(1);
			win=true;
		}
		if ((fruitIndex[2]==fruitIndex[6])&&(fruitIndex[6]==fruitIndex[10])&&(fruitIndex[10]==fruitIndex[14])){
			underboard.get(2).setCurrentTileIndex(1);
			underboard.get(6).setCurrentTileIndex(1);
			underboard.get(10).setCurrentTileIndex(1);
			underboard.get(14).setCurrentTileIndex(1);
			win=true;
		}
		return win;
	}

	/**
	 * Fruit sprites in cell order, showing fruitIndex values as tile indexes.
	 */
	private List<TiledSprite> fruits = new ArrayList<TiledSprite>();

	/**
	 * Fruit cells are 48 pixels with a 29-pixel gap from x 18 and y 107, so they step by 77 like
	 * the 72-pixel cells and sit 11 pixels inside each one; x runs 18, 95, 172, 249, then 326
	 * passes 260 and wraps.
	 */
	public void displayFruit() {
		generateFruit();
		int spriteX =18;
		int spriteY =107;
		for( int x= 0; x < 16; x++) {
			TiledSprite sprite = new TiledSprite(spriteX, spriteY, 48, 48, this.mFruitTiledTextureRegion.clone());
			sprite.setCurrentTileIndex(fruitIndex[x]);
			sprite.setZIndex(5);
			this.mScene.attachChild(sprite);
			fruits.add(sprite);
			spriteX=(int)(spriteX+(sprite.getWidth()+29));
			if (spriteX > 260) {
				spriteX =18;
				spriteY=(int)(spriteY+(sprite.getHeight()+29));
			}
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Back, home, settings and search all open the promotion dialog and are consumed; every
		// other key goes to the base activity.
		boolean value = false;

		if( pKeyCode == KeyEvent.KEYCODE_BACK || 
			pKeyCode == KeyEvent.KEYCODE_HOME || 
			pKeyCode == KeyEvent.KEYCODE_SETTINGS || 
			pKeyCode == KeyEvent.KEYCODE_SEARCH	)  {
			showPromo();
			value = true;
		}else {
			value = super.onKeyDown(pKeyCode, pEvent);
		}

		return value;
	}

	/**
	 * The dialog is shown on the UI thread because this can be called from engine callbacks.
	 */
	public void showPromo() {
		EasyTracker.getTracker().trackEvent(Category.UI.name(), UIAction.CLICK.name(), "PROMO_NUT", 1L);
		runOnUiThread(new Runnable(){
			public void run(){
				PromoDialog.showDialog(Scratcher.this);
			}
		});
	}
	
	/**
	 * Opens HELP_DIALOG, which onCreateDialog builds.
	 */
	public void showHelp() {
		EasyTracker.getTracker().trackEvent(Category.UI.name(), UIAction.CLICK.name(), "HELP", 1L);
		runOnUiThread(new Runnable(){
			public void run(){
				showDialog(Scratcher.HELP_DIALOG);
			}
		});
	}
	
	/**
	 * Only records the analytics event.
	 */
	public void showTapJoy() {
		EasyTracker.getTracker().trackEvent(Category.UI.name(), UIAction.CLICK.name(), "TAPJOY", 1L);
	}
	
	/**
	 * Runs after the scene is set, so the menu can open over it and the saved switches can be
	 * applied to MusicSoundManager.
	 */
	@Override
	public void onLoadComplete() {
		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getTracker().trackView("/scratcher");

		displayToast("Scratch and Win!");
		this.mScene.setChildScene(mMenuScene, false, false, false);
		refreshCoins();
		// The stored values default to 1, so sound and music are on at first launch.
		if (loadMusicState() == 1) {
			MusicSoundManager.enableMusic();
			MusicSoundManager.resetMusic();
		} else {
			MusicSoundManager.disableMusic();
		}

		if (loadSoundState() == 1) {
			MusicSoundManager.enableSound();
		} else {
			MusicSoundManager.disableSound();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Stops music and refreshes the coin display whenever the activity leaves the foreground,
		// and lets the ad SDK pause with it.
		super.onPause();
		startAppAd.onPause();
		MusicSoundManager.stopMusic();
		refreshCoins();
	}

	@Override
	protected void onResume() {
		// Music restarts with the "beat" track on every resume; PLAY later switches to "pogo".
		super.onResume();
		startAppAd.onResume();
		MusicSoundManager.playMusic("beat");
		refreshCoins();
	}

	/**
	 * Safe to call from the update thread; the toast is built and shown on the UI thread at the
	 * top center, shifted 15 pixels up.
	 */
	private void displayToast(final String message) {
		runOnUiThread(new Runnable(){
			public void run(){
				Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, -15);
				toast.show();
			}
		});
	}

    // ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	private Handler mHandler;
	/**
	 * Every ad trigger in this class posts this task through mHandler rather than calling
	 * showInterstitialsAd directly.
	 */
	private Runnable mLaunchAdTask = new Runnable() {
		public void run() {
			showInterstitialsAd();
		}
	};

	/**
	 * Replaces the base layout with a FrameLayout that stacks the game surface and an ad banner,
	 * the banner overlaid at the bottom center.
	 */
	@Override
	protected void onSetContentView() {

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		
		FrameLayout.LayoutParams adViewLayoutParams;
		
		adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		
		banner3d = new Banner3D(this);
        banner3d.refreshDrawableState();
        banner3d.load();
        // The banner starts hidden and is shown when a round ends or the back button leaves a
        // finished board.
        banner3d.hideBanner();
		
        this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The surface must get the engine as its renderer before it is added, or nothing would be
		// drawn.
		this.mRenderSurfaceView.setRenderer(mEngine);
		
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		// Added after the surface, so it draws on top of the game.
		frameLayout.addView(banner3d, adViewLayoutParams);
		
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
    /**
     * Builds the dialogs requested by showDialog; other ids go to the base activity.
     */
    @Override
	protected Dialog onCreateDialog( final int pID ) {
    	Dialog dialog;
    	switch( pID ) {
    	case EXIT_DIALOG:
    		dialog = new AlertDialog.Builder( this )
    			.setTitle( "Bust A Nut!"+"\nFree Android Game")
    			.setCancelable( false )
    			.setMessage("Check out this cool new game at Google Play... free for a limited time!\n")
    			.setPositiveButton( 
    				android.R.string.yes,                             
    				new DialogInterface.OnClickListener() {
    					@Override
    					public void onClick( final DialogInterface pDialog, final int pWhich ){
    						EasyTracker.getTracker().trackEvent(Category.UI.name(), UIAction.CLICK.name(), "BUSTNUT", 1L);
    						// Opens the store app page, and if no activity handles the market
    						// scheme, the same page on the web.
    						try {
    							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ PROMOTION_APP_NAME)));
    						}
    						catch (ActivityNotFoundException anfe) {
    							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ PROMOTION_APP_NAME)));
    						}
    						// Both buttons end the game through the flag, which the scene timer
    						// acts on.
    						EXIT_FLAG = true;
    					}
    				}
    			)
    			.setNegativeButton( 
    				android.R.string.no,
    				new DialogInterface.OnClickListener() {
    					@Override
    					public void onClick( final DialogInterface pDialog, final int pWhich ){
							EXIT_FLAG = true;
    					}
    				}
    			)
    			.create();
    		break;
    	case HELP_DIALOG:
    		dialog = new AlertDialog.Builder( this )
    			.setTitle( "Jackpot Scratch Help" )
    			.setCancelable( false )
    			.setMessage("Scratch the board and try to get winning 4 combination!"+"\n\nClick OK to see other free apps on the Appwall!\n")
    			.setPositiveButton( 
    				android.R.string.ok,                             
    				new DialogInterface.OnClickListener() {
    					@Override
    					public void onClick( final DialogInterface pDialog, final int pWhich ){
							// Opens an interstitial 200 ms after the help dialog closes.
							mHandler.postDelayed(mLaunchAdTask, 200);
    					}
    				}
    			)
    			.create();
    		break;
    	default:
    		dialog = super.onCreateDialog( pID );
    		break;
    	}
    	return dialog;
    }
    
	/**
	 * All keys live in this activity's private preferences; an absent game count reads as 0.
	 */
	public int loadGameCountState() {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		return preferences.getInt("gameCountState", 0);
	}

	public void saveGameCountState( int newPosition ) {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("gameCountState", newPosition);
		// commit writes synchronously, so the value is stored before the method returns.
		editor.commit();
	}

	public int loadSoundState() {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		// An absent value reads as 1, meaning on.
		return preferences.getInt("soundState", 1);
	}

	public void saveSoundState( int newPosition ) {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("soundState", newPosition);
		editor.commit();
	}

	public int loadMusicState() {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		return preferences.getInt("musicState", 1);
	}

	public void saveMusicState( int newPosition ) {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("musicState", newPosition);
		editor.commit();
	}

	/**
	 * Removes every key, after which the game count reads 0 and sound and music read on again.
	 */
	public void clearPreferences() {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * All items are built at the same position; the horizontal animator places them, and items are
	 * added in the order they should appear.
	 */
	protected void createMenuScene() {
		this.mMenuScene = new MenuScene(this.mBoundChaseCamera);

		float x = 48;
		float y = 48;

		IMenuItem play_button = new HoverMenuItemDecorator( 
				new TiledSpriteMenuItem(
						PLAY_BUTTON, 
						x, 
						y, 
						0, 
						this.mPlayButtonTextureRegion.clone(), 
						mFont,
						"PLAY", 
						1.0f,
						1.0f,
						1.0f,
						1.0f),1,0);
		play_button.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(play_button);

		IMenuItem refresh_button = new HoverMenuItemDecorator( 
				new TiledSpriteMenuItem(
						REFRESH_BUTTON, 
						x, 
						y, 
						0, 
						this.mPlayButtonTextureRegion.clone(), 
						mFont,
						"REFRESH", 
						1.0f,
						1.0f,
						1.0f,
						1.0f),1,0);
		refresh_button.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(refresh_button);

		// The starting tile shows the saved switch: 1 for on, 0 for off.
		TiledSpriteMenuItem sound_button = new TiledSpriteMenuItem(
						SOUND_BUTTON, 
						x, 
						y, 
						loadSoundState()==1? 1:0,
						this.mSoundButtonTextureRegion, 
						mFont,
						"SOUND", 
						1.0f,
						1.0f,
						1.0f,
						1.0f) {
				@Override
				public void onSelected() {
					// Toggles by the manager's current flag rather than the shown tile, then saves
					// the new state so onLoadComplete restores it.
					if (MusicSoundManager.soundOn) {
						this.setCurrentTileIndex(0);
						saveSoundState(0);
						MusicSoundManager.disableSound();
					} else {
						this.setCurrentTileIndex(1);
						saveSoundState(1);
						MusicSoundManager.enableSound();
					}
				}
			};
		sound_button.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(sound_button);

		TiledSpriteMenuItem music_button = new TiledSpriteMenuItem(
						MUSIC_BUTTON, 
						x, 
						y, 
						loadMusicState()==1? 1:0, 
						this.mMusicButtonTextureRegion, 
						mFont,
						"MUSIC", 
						1.0f,
						1.0f,
						1.0f,
						1.0f) {
				@Override
				public void onSelected() {
					if (MusicSoundManager.musicOn) {
						this.setCurrentTileIndex(0);
						saveMusicState(0);
						MusicSoundManager.disableMusic();
					} else {
						this.setCurrentTileIndex(1);
						saveMusicState(1);
						MusicSoundManager.enableMusic();
					}
				}
			};
		music_button.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(music_button);

		IMenuItem help_button = new HoverMenuItemDecorator( 
				new TiledSpriteMenuItem(
						HELP_BUTTON, 
						x, 
						y, 
						0, 
						this.mPlayButtonTextureRegion.clone(), 
						mFont,
						"HELP", 
						1.0f,
						1.0f,
						1.0f,
						1.0f),1,0);
		help_button.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(help_button);

		IMenuItem exit_button = new HoverMenuItemDecorator( 
				new TiledSpriteMenuItem(
						EXIT_BUTTON, 
						x, 
						y, 
						0, 
						this.mPlayButtonTextureRegion.clone(), 
						mFont,
						"EXIT", 
						1.0f,
						1.0f,
						1.0f,
						1.0f),1,0);
		exit_button.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(exit_button);

		// With the menu background off, the game scene stays visible behind the buttons.
		this.mMenuScene.setBackgroundEnabled(false);
		this.mMenuScene.setMenuAnimator(new HorizontalMenuAnimator());
		this.mMenuScene.buildAnimations();

		this.mMenuScene.setOnMenuItemClickListener(this);
	}

	/**
	 * Returns true for every item handled here; unknown ids return false.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) 
	{
		boolean handled = false;
		switch (pMenuItem.getID()) {
		case EXIT_BUTTON:
			MusicSoundManager.stopMusic();
			handled = true;
			showPromo();
			break;
		case PLAY_BUTTON:
		case REFRESH_BUTTON:
			// PLAY starts a new deal only after a finished round, while REFRESH redeals mid-round
			// too; both need at least 10 coins, and only PLAY then takes 5, so 12 coins become 7
			// and the next PLAY is refused.
			if ((gameover || pMenuItem.getID() == REFRESH_BUTTON) && canPlayGame()) {
				resetBoard();
				// only a new game from PLAY costs coins
				if (pMenuItem.getID() == PLAY_BUTTON) {
					Score.getInstance().decrease(5);
					refreshCoins();
				}
			}
			// These run whether or not a new deal was made, so the menu closes and the current
			// board comes back on screen.
			MusicSoundManager.playMusic("pogo");
			pause = false;
			this.mScene.clearChildScene();
			handled = true;
			break;
		// Their state changes happen in the items' own onSelected methods.
		case SOUND_BUTTON:
		case MUSIC_BUTTON:
			handled = true;
			break;
		case HELP_BUTTON:
			handled = true;
			showHelp();
			break;
		}
		return handled;
	}
	
	/**
	 * Besides answering, a passing check clears gameover, so scratching is enabled as soon as it
	 * returns true.
	 */
	public boolean canPlayGame() {
		boolean yes = false;
		if (Score.getInstance().getScore()<10) {
			displayToast("Need at least 10 coins to play a game!");
		} else {
			yes=true;
			gameover = false;
		}
		return yes;
	}

	/**
	 * Closing the ad always deals a new covered board behind the menu, whatever state the round
	 * was in.
	 */
	private void showInterstitialsAd() {
		startAppAd.showAd(new AdDisplayListener(){
			@Override
			public void adClicked(Ad arg0) {
			}
			@Override
			public void adDisplayed(Ad arg0) {
				EasyTracker.getTracker().trackEvent(Category.UI.name(), UIAction.CLICK.name(), "STARTAPPWALL", 1L);
			}
			@Override
			public void adHidden(Ad arg0) {
				EasyTracker.getTracker().trackEvent(Category.UI.name(), UIAction.CLICK.name(), "PRIZE_INTERLUDE", 1L);
				retroStarsSprite.setVisible(false);
				winnerText.setVisible(false);
				prizeText.setVisible(false);
				resetBoard();
				coverBoard();
				mScene.setChildScene(mMenuScene, false, false, false);
				// The dealt board waits behind the menu like a finished game, so PLAY checks and
				// charges the coins; 22 keeps the timer from returning to the menu again.
				gameover = true;
				completedScratches=0;
				gameOverCounter = 22;
			}
		});
		// Loads the next interstitial right after showing one, so it is ready for the next
		// request.
		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
	}
	
	/**
	 * Shows the reason in a short toast marked as coming from banner ads.
	 */
	public void getDisplayAdResponseFailed(final String pReason) {
		displayToast("Banner Ads: "+pReason);
	}

	
}
