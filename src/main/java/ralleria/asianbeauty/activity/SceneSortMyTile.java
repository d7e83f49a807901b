/*
 * Runs a memory-pair puzzle as an AndEngine scene: a 4 by 3 grid of mask tiles covers a picture,
 * each pair of tiles shares a hidden number, and tapping two equal numbers removes both masks.
 * onLoadResources builds fonts, textures and reusable entities, and onLoadScene builds a fresh
 * Scene from them on each start, restart or next picture, deals the pairs at random and registers
 * an update handler. That handler drives the clock, detects a win or loss, records best time and
 * stars, and plays the result board. Frame and TouchHolder share the touchHolders slots,
 * setOfFrame and countTurn with the handler, and the flags timeOut, isWin and isResulting choose
 * which stage it runs. The back, return and next buttons and the back key save progress through
 * saveGame before leaving or rebuilding the scene.
 */
package ralleria.asianbeauty.activity;

import andengine.customlib.gradientfont.GradientFont;
import andengine.customlib.gradientfont.GradientFontFactory;
import andengine.game.scenemanager.IScenePattern;
import andengine.game.scenemanager.SceneSwitcher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.IModifier;
import org.android.datastore.LocalStore;

/**
 * One instance keeps its loaded sprites, texts and fonts across every scene that onLoadScene
 * builds, so those entities move from the old scene to the new one rather than being recreated.
 */
public class SceneSortMyTile implements IScenePattern{

	/**
	 * Set by the update handler at the end of its first full frame; the loader thread started in
	 * onLoadScene polls it to dismiss the loading indicator.
	 */
	static boolean finishLoadScene = false;
	private GradientFont hiddenNumberFont;
	private GradientFont bestmoveFont;	
	private GradientFont turnFont;
	private Font playerMoveFont;
	private final int CAMERA_WIDTH = 480;
	private final int CAMERA_HEIGHT = 800;
	
	private BitmapTextureAtlas tubTime1Atlas;
	private ITextureRegion tubTime1Region;
	private Sprite tubTime1;
	/**
	 * Size and position of the time bar; tubTime2 shares them and its width shrinks with the
	 * remaining time.
	 */
	private int tubTime1Width 	= 285;
	private int tubTime1Height 	= 21;
	private int tubTime1Dx		= 20;
	private int tubTime1Dy		= 75;
	
	private BitmapTextureAtlas tubTime2Atlas;
	private ITextureRegion tubTime2Region;
	private Sprite tubTime2;

	private BitmapTextureAtlas playAtlas;
	private TiledTextureRegion playRegion;
	private IEntity playSprite;
	private int playAtlasWidth 	= 480;
	private int playAtlasHeight = 640;
	/**
	 * Top-left of the tile grid and the size of one tile, set in onLoadScene; Frame places tile
	 * (row, column) at offsetX + mWidth*column, offsetY + mHeight*row.
	 */
	private float offsetX;
	private float offsetY;
	private int mWidth;
	private int mHeight;
	/**
	 * 4 rows by 3 columns give 12 tiles, dealt as 6 numbered pairs, so the product must stay even.
	 */
	private int NUMBER_ROW		= 4;
	private int NUMBER_COLUMN	= 3;
	
	
	private BitmapTextureAtlas masksAtlas;
	private ITextureRegion masksRegion;
	private int masksAtlasWidth 	= 160;
	private int masksAtlasHeight 	= 160;
	
	private BitmapTextureAtlas emptyMaskAtlas;
	private ITextureRegion emptyMaskRegion;
	private Sprite emptyMask;
	/**
	 * Box at the top right whose center holds the turn count, and where reset() places the return
	 * button.
	 */
	private int emptyMaskDx 		= 365;
	private int emptyMaskDy 			= 10;
	private int emptyMaskWidth 		= 107;
	private int emptyMaskHeight 		= 107;
	
	private Frame frames[][] 			= new Frame[NUMBER_ROW][NUMBER_COLUMN];
	/**
	 * touchHolders[0] holds the first tile tapped and touchHolders[1] the second; both are cleared
	 * after each pair is judged.
	 */
	private TouchHolder touchHolders[] 	= new TouchHolder[2];
	/**
	 * Tiles not yet matched; Frame removes a matched pair and the update handler flags a win when
	 * it is empty.
	 */
	final ArrayList<Frame> setOfFrame	= new ArrayList<Frame>();
	
	private BitmapTextureAtlas bigMaskAtlas;
	private ITextureRegion bigMaskRegion;
	private Sprite bigMask;
	private int bigMaskWidth 	= 480;
	private int bigMaskHeight 	= 800;
	
	
	private Text updateMoveText;
	private Text resultMoveText;
	private Text bestMoveText;
	private Text turnText;
	/**
	 * Mistakes allowed per game; countTurn starts here, drops by one per mismatched pair, and on a
	 * win its value capped at 3 is the star count.
	 */
	private int MAX_TURN	 	= 4;
	
	private int countTurn		= MAX_TURN;
	/**
	 * When true, taps on tiles are ignored and the update handler does nothing; set on a loss,
	 * after the last star is shown, and by reset().
	 */
	private boolean timeOut;
	
	private int updateMoveDx1	= 20;
	private int updateMoveDy1	= 30;
	
	/**
	 * Seconds given in timed mode. timeLimit counts down from it there and counts up from 0 in
	 * relax mode; updateTimeLimit is the clock time of the last one-second tick.
	 */
	private final int MAX_TIME	= 60;
	private int timeLimit 		= MAX_TIME;
	private long updateTimeLimit= 0;
	
	private int starWidth 		= 184;
	private int starHeight 	= 87;
	private BitmapTextureAtlas starAtlas;
	private TiledTextureRegion starRegion;
	private AnimatedSprite []starSprite = new AnimatedSprite[3];
	/**
	 * isWin marks that every pair was matched and the win sequence is running; isResulting marks
	 * that the result board is up and stars are being lit.
	 */
	private boolean isWin = false;
	
	private boolean isResulting = false;
	
	/**
	 * Index 0 is the back button, 1 the return button and 2 the next button, as the click listener
	 * in onLoadResources expects.
	 */
	private BitmapTextureAtlas[] buttonAtlas = new BitmapTextureAtlas[3];
	private TiledTextureRegion[] buttonRegion = new TiledTextureRegion[buttonAtlas.length];
	private ButtonSprite[] buttonSpr = new ButtonSprite[buttonAtlas.length];
	private int buttonWidth = 160;
	private int buttonHeight = 80;
	/**
	 * (480 - 80*3 - 100) / 2 = 70; each button tile is 80 wide (160 split in 2), so with the 130
	 * pixel step used in onLoadScene the three buttons sit at x 70, 200 and 330 with 50 pixel
	 * gaps.
	 */
	private int buttonDx = (CAMERA_WIDTH - (buttonWidth / 2 * 3) - 100) / 2;
	private int buttonDy = 500;
	
	private BaseGameActivity mBaseGame;
	
	
	
	public SceneSortMyTile(BaseGameActivity mBaseGame){
		super();
		this.mBaseGame = mBaseGame;
	}
	/**
	 * Asks whether to leave; on yes it saves progress, marks picture selection as the current
	 * scene and switches to it through runOnUpdateThread so the engine changes scene on its own
	 * thread.
	 */
	private void initAlertQuit(){
		String message 	= mBaseGame.getString(R.string.selectBtnt);
		String cancel 	= mBaseGame.getString(R.string.noBtn);
		String ok 		= mBaseGame.getString(R.string.yesBtn);
		SceneMainMenu.playSlideSound(0.5f);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(mBaseGame);	
		alt_bld.setMessage(message)
				.setPositiveButton(ok, new DialogInterface.OnClickListener() {	    		
					public void onClick(DialogInterface dialog, int which){						
						saveGame();
						MainActivity.curScene = MainActivity.SELECT_PICTURE;
						onUnloadResources(mBaseGame);
						mBaseGame.runOnUpdateThread(new Runnable() {
							public void run() {
						SceneSwitcher.switchScene(mBaseGame, MainActivity.selectPicture, true, false);
							}
						});
					}
	    		}).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int which){
	    				dialog.cancel();
	    			}
	    		});
		AlertDialog alert = alt_bld.create();
		alert.show();  
	}
	
	/**
	 * The back key is ignored while a win is being played out; on the result board it closes the
	 * board through reset(), otherwise it asks to quit.
	 */
	public void onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && !isWin) {
			if(isResulting) reset();
			else initAlertQuit();
		}
	}
	
	/**
	 * Hides the result board and leaves only the return button, centered on the empty mask box at
	 * x 365 + 53 minus half the button width. timeOut is set so the update handler and tile taps
	 * stay idle until a new scene is built.
	 */
	private void reset(){
		isResulting = false;
		showResultBoard(false);
		buttonSpr[1].setVisible(true);
		buttonSpr[1].setPosition(emptyMaskDx+(emptyMaskWidth/2)-(buttonSpr[1].getWidth()/2),
				emptyMaskDy+(emptyMaskHeight/2)-(buttonSpr[1].getHeight()/2));
		timeOut = true;
	}
	
	/**
	 * Set by the update handler on a win so the next saveGame clears this picture's saved progress
	 * instead of storing it.
	 */
	private boolean JUST_WIN_GAME;
	private void saveGame(){
		if(!JUST_WIN_GAME){
			// The save slot for the current mode, subject and picture is 13 ints: one flag per
			// tile, 1 when matched, at index NUMBER_COLUMN*row + column, so row 2 column 1 lands
			// at 7; index 12 holds timeLimit.
			GameConfig.savegame[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][SceneSelectPicture.PICTURE_CHOICE] = new int[NUMBER_ROW*NUMBER_COLUMN+1];
			for(int i=0;i<NUMBER_ROW;i++){
				for(int j=0;j<NUMBER_COLUMN;j++){
					if(frames[i][j].isHitPosition) GameConfig.savegame[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][SceneSelectPicture.PICTURE_CHOICE][NUMBER_COLUMN*i+j] = 1;
				}
			}
			GameConfig.savegame[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][SceneSelectPicture.PICTURE_CHOICE][NUMBER_ROW*NUMBER_COLUMN] = timeLimit;
		}else{
			GameConfig.savegame[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][SceneSelectPicture.PICTURE_CHOICE] = null;
		}
		// Cleared after each save, so only the first save after a win clears the slot.
		JUST_WIN_GAME = false;
		// Both tables are written out whole on every save.
		LocalStore.putObject(MainActivity.PREF_FILE_NAME+"_dava"+"0"+"_savegame", GameConfig.savegame, mBaseGame);
		LocalStore.putObject(MainActivity.PREF_FILE_NAME+"_dava"+"0"+"_maxmove", GameConfig.maxMove, mBaseGame);
	}
	
	/**
	 * On the result board this only closes it; otherwise it saves, tears the current scene down
	 * and installs a new one from onLoadScene with freshly dealt pairs.
	 */
	private void resetButton(){
		if(isResulting){
			reset();
		}else{
			AlertView.showLoading();
			saveGame();
			Engine pEngine = mBaseGame.getEngine();
			final Scene scene = pEngine.getScene();
			scene.reset();
			scene.clearUpdateHandlers();
			scene.clearTouchAreas();
			scene.clearEntityModifiers();
			// Detaching the children frees the shared sprites and texts, which AndEngine lets have
			// only one parent, so onLoadScene can attach them to the new scene.
			scene.detachChildren();
			scene.dispose();
			pEngine.setScene(onLoadScene(mBaseGame));
		}
	}
	
	/**
	 * Builds the dialog through runOnUiThread, since Android dialogs must be created on the UI
	 * thread; on yes it closes any result board, saves and switches to picture selection.
	 */
	private void backButton(){
		mBaseGame.runOnUiThread(new Runnable() {	
			public void run() {
				String message 	= mBaseGame.getString(R.string.selectBtnt);
				String cancel 	= mBaseGame.getString(R.string.noBtn);
				String ok 		= mBaseGame.getString(R.string.yesBtn);
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mBaseGame);	
				alt_bld.setMessage(message)
						.setPositiveButton(ok, new DialogInterface.OnClickListener() {	    		
							public void onClick(DialogInterface dialog, int which){	
								// reset() hides the result board and sets timeOut, stopping the
								// clock before progress is saved.
								reset();
								saveGame();
								MainActivity.curScene = MainActivity.SELECT_PICTURE;
								onUnloadResources(mBaseGame);
								mBaseGame.runOnUpdateThread(new Runnable() {
									public void run() {
								SceneSwitcher.switchScene(mBaseGame, MainActivity.selectPicture, true, false);
									}
								});
							}
			    		}).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
			    			public void onClick(DialogInterface dialog, int which){
			    				dialog.cancel();
			    			}
			    		});
				AlertDialog alert = alt_bld.create();
				alert.show();       
			}
		});
		
	}
	
	/**
	 * Confirms moving to the next picture; on yes it saves this one, advances PICTURE_CHOICE and
	 * rebuilds the scene on the update thread.
	 */
	private void nextButton(){
		mBaseGame.runOnUiThread(new Runnable() {	
			public void run() {
				String message 	= mBaseGame.getString(R.string.nextBtn);
				String cancel 	= mBaseGame.getString(R.string.noBtn);
				String ok 		= mBaseGame.getString(R.string.yesBtn);
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mBaseGame);	
				alt_bld.setMessage(message)
						.setPositiveButton(ok, new DialogInterface.OnClickListener() {	    		
							public void onClick(DialogInterface dialog, int which){	
								AlertView.showLoading();
								reset();
								saveGame();
								// The picture count is the length of the star table for this mode
								// and subject; the choice wraps to 0 after the last, so with 10
								// pictures choice 9 goes to 0.
								int lengthFolder = GameConfig.star[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE].length;
								if(SceneSelectPicture.PICTURE_CHOICE<lengthFolder-1) SceneSelectPicture.PICTURE_CHOICE++;
								else SceneSelectPicture.PICTURE_CHOICE = 0;
								
								// The next picture always starts with an empty save slot.
								GameConfig.savegame[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][SceneSelectPicture.PICTURE_CHOICE] = null;
								
								mBaseGame.runOnUpdateThread(new Runnable() {
									public void run() {
								Engine pEngine = mBaseGame.getEngine();
								final Scene scene = pEngine.getScene();
								scene.reset();
								scene.clearUpdateHandlers();
								scene.clearTouchAreas();
								scene.clearEntityModifiers();
								scene.detachChildren();
								scene.dispose();
								pEngine.setScene(onLoadScene(mBaseGame));
									}
								});
							}
			    		}).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
			    			public void onClick(DialogInterface dialog, int which){
			    				dialog.cancel();
			    			}
			    		});
				AlertDialog alert = alt_bld.create();
				alert.show();       
			}
		});
		
	}
	
	/**
	 * One mask tile of the grid, a button over its part of the picture; isHitPosition marks it
	 * matched and hiddenNumber is the pair number dealt by onLoadScene.
	 */
	private class Frame{
		
		ButtonSprite sprite;
		boolean isHitPosition;
		int hiddenNumber;
		/**
		 * Places the tile from the grid offsets, so in a scene built by onLoadScene tile (1, 2)
		 * sits at (320, 290), then makes it tappable and attaches it above the picture.
		 */
		public Frame(final Scene scene, int id, int row, int column, int hiddenNumber) {
			
			
			float pDx = offsetX+mWidth*column;
			float pDy = offsetY+mHeight*row;
			this.hiddenNumber = hiddenNumber;
			sprite = new ButtonSprite( pDx, pDy, masksRegion, mBaseGame.getVertexBufferObjectManager());
			ButtonSprite.OnClickListener onClickListener = new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// A first tap stores the tile and unregisters it so it cannot also count as
					// the second tap; a second tap either matches or costs a turn.
					if(!timeOut){
						if (touchHolders[0] == null) {
							touchHolders[0] = new TouchHolder(scene, Frame.this);
							scene.unregisterTouchArea(sprite);
						} else {
							touchHolders[1] = new TouchHolder(scene, Frame.this);
							// Equal numbers: both masks are detached to reveal the picture, marked
							// matched and dropped from setOfFrame; the second tile's touch area is
							// removed as the first's already was.
							if (touchHolders[1].frame.hiddenNumber == touchHolders[0].frame.hiddenNumber) {
								scene.unregisterTouchArea(sprite);
								touchHolders[0].frame.isHitPosition = touchHolders[1].frame.isHitPosition = true;
								touchHolders[0].frame.detachFrame(scene);
								touchHolders[1].frame.detachFrame(scene);
								setOfFrame.remove(touchHolders[0].frame);
								setOfFrame.remove(touchHolders[1].frame);
							} else {
								// Mismatch: the first tile becomes tappable again and one turn is
								// spent; the count is re-centered in the empty mask box because
								// its text width may change.
								scene.registerTouchArea(touchHolders[0].frame.sprite);
								countTurn--;
								turnText.setText(""+countTurn);
								turnText.setPosition(emptyMask.getX()+(emptyMaskWidth/2)-(turnText.getWidth()/2),emptyMask.getY()+(emptyMaskHeight/2)-(turnText.getHeight()/2));
							}
							// Either way both shown numbers fade out and the slots are cleared for
							// the next pair.
							touchHolders[0].onVanishing(scene);
							touchHolders[1].onVanishing(scene);
							touchHolders[0] = null;
							touchHolders[1] = null;
						}
					}
				}
			};
			sprite.setOnClickListener(onClickListener);
			scene.registerTouchArea(sprite);
			scene.attachChild(sprite);
		}
		private void detachFrame(Scene scene){
			scene.detachChild(sprite);
		}
	}

	/**
	 * Shows a tapped tile's hidden number, centered on the tile, while the tile is held as a pick.
	 */
	private class TouchHolder{
		
		Frame frame;
		Text hiddenNumberText;
		public TouchHolder(final Scene scene, final Frame frame) {
			this.frame = frame;
			hiddenNumberText = new Text(0, 0, hiddenNumberFont, ""+frame.hiddenNumber, 100, new TextOptions(HorizontalAlign.LEFT), mBaseGame.getVertexBufferObjectManager());
			hiddenNumberText.setPosition(frame.sprite.getX()+(frame.sprite.getWidth()/2)-(hiddenNumberText.getWidth()/2), frame.sprite.getY()+(frame.sprite.getHeight()/2)-(hiddenNumberText.getHeight()/2));
			scene.attachChild(hiddenNumberText);
		}
		
		/**
		 * After 0.5 s the number fades and shrinks to nothing over 0.5 s, and the listener then
		 * detaches it from the scene.
		 */
		public void onVanishing(final Scene scene){
			hiddenNumberText.registerEntityModifier(
					new SequenceEntityModifier(
							new IEntityModifier.IEntityModifierListener(){

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									scene.detachChild(hiddenNumberText);
								}
							},
							new DelayModifier(0.5f),
							new ParallelEntityModifier(
									new AlphaModifier(1f, 0.5f, 0.0f),
									new ScaleModifier(1f, 0.5f, 0.0f)))									
							
			);
		}
	}
	
	/**
	 * Loads fonts, textures and every reusable entity only while bestmoveFont is still null, so
	 * later calls do nothing and all per-game state is set in onLoadScene instead.
	 */
	@Override
	public void onLoadResources(final BaseGameActivity mBaseGame) {
				
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		if(bestmoveFont == null){//chưa khởi tạo
			GradientFontFactory.setAssetBasePath("font/");
			BitmapTextureAtlas font_Atlas = new BitmapTextureAtlas(mBaseGame.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
			bestmoveFont = GradientFontFactory.createFromAsset(mBaseGame.getFontManager(), font_Atlas, mBaseGame.getAssets(), "UVNHUONGQUE_N.TTF", 40.0f, true,
					 new int[] { 0xffffffff, 0xfffdeabd, 0xfff8c98d });
			bestmoveFont.load();
			
			BitmapTextureAtlas font_Atlas1 = new BitmapTextureAtlas(mBaseGame.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
			hiddenNumberFont = GradientFontFactory.createFromAsset(mBaseGame.getFontManager(), font_Atlas1, mBaseGame.getAssets(), "UVNHUONGQUE_N.TTF", 90.0f, true,
					 new int[] { 0xffffffff, 0xffff3d98, 0xffff3d98 });
			hiddenNumberFont.load();
			
			BitmapTextureAtlas font_Atlas2 = new BitmapTextureAtlas(mBaseGame.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
			turnFont = GradientFontFactory.createFromAsset(mBaseGame.getFontManager(), font_Atlas2, mBaseGame.getAssets(), "UVNHUONGQUE_N.TTF", 90.0f, true,
					 new int[] { 0xffffffff, 0xffffffff, 0xffffffff });
			turnFont.load();
			
			
			FontFactory.setAssetBasePath("font/");
			playerMoveFont = FontFactory.createFromAsset(mBaseGame.getFontManager(), mBaseGame.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mBaseGame.getAssets(), "UVNHUONGQUE_N.TTF", 30f, true, android.graphics.Color.WHITE);
			playerMoveFont.load();
			
			masksAtlas = new BitmapTextureAtlas(mBaseGame.getTextureManager(), masksAtlasWidth, masksAtlasHeight, TextureOptions.BILINEAR);
			masksRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(masksAtlas, mBaseGame.getAssets(), "marks.png", 0, 0);
			masksAtlas.load();
			
			emptyMaskAtlas = new BitmapTextureAtlas(mBaseGame.getTextureManager(), emptyMaskWidth, emptyMaskHeight, TextureOptions.BILINEAR);
			emptyMaskRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(emptyMaskAtlas, mBaseGame.getAssets(), "emtymask.png", 0, 0);
			emptyMaskAtlas.load();
			emptyMask = new Sprite(emptyMaskDx, emptyMaskDy, emptyMaskRegion, mBaseGame.getVertexBufferObjectManager());

			
			tubTime1Atlas = new BitmapTextureAtlas(mBaseGame.getTextureManager(), tubTime1Width, tubTime1Height, TextureOptions.BILINEAR);
			tubTime1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tubTime1Atlas, mBaseGame.getAssets(), "tubtime_1.png", 0, 0);
			tubTime1Atlas.load();
			tubTime1 = new Sprite(tubTime1Dx, tubTime1Dy, tubTime1Region, mBaseGame.getVertexBufferObjectManager());

			tubTime2Atlas = new BitmapTextureAtlas(mBaseGame.getTextureManager(), tubTime1Width, tubTime1Height, TextureOptions.BILINEAR);
			tubTime2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tubTime2Atlas, mBaseGame.getAssets(), "tubtime_2.png", 0, 0);
			tubTime2Atlas.load();
			
			tubTime2 = new Sprite(tubTime1Dx, tubTime1Dy, tubTime2Region, mBaseGame.getVertexBufferObjectManager());
			
			starAtlas = new BitmapTextureAtlas(mBaseGame.getTextureManager(), starWidth, starHeight, TextureOptions.BILINEAR);
			starRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(starAtlas, mBaseGame.getAssets(), "star_big.png", 0, 0, 2, 1);
			starAtlas.load();
			// Each star tile is 92 wide (184 split in 2), so three side by side need 276 and
			// starDx = (480 - 276) / 2 = 102; tile 0 is shown by default and tile 1 marks an
			// earned star.
			int starDx = (CAMERA_WIDTH - (starWidth/2)*3) /2;
			int starDy = 200;
			for(int i=0;i<starSprite.length;i++){
				starSprite[i] = new AnimatedSprite(starDx+(starWidth/2)*i, starDy, starRegion, mBaseGame.getVertexBufferObjectManager());
			}
			
			bigMaskAtlas = new BitmapTextureAtlas(mBaseGame.getTextureManager(), bigMaskWidth, bigMaskHeight, TextureOptions.BILINEAR);
			bigMaskRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigMaskAtlas, mBaseGame.getAssets(), "bigmask.png", 0, 0);
			bigMaskAtlas.load();
			bigMask = new Sprite(0, 0, bigMaskRegion, mBaseGame.getVertexBufferObjectManager());
			
			updateMoveText = new Text(0, 0, playerMoveFont, "", 100, mBaseGame.getVertexBufferObjectManager());
			
			bestMoveText = new Text(0, 360, bestmoveFont, "", 100, new TextOptions(HorizontalAlign.LEFT), mBaseGame.getVertexBufferObjectManager());
			
			resultMoveText = new Text(0, 310, playerMoveFont, "", 100, mBaseGame.getVertexBufferObjectManager());
			resultMoveText.setScale(1.75f);
			
			turnText = new Text(0, 0, turnFont, "", 100, mBaseGame.getVertexBufferObjectManager());
			
			ButtonSprite.OnClickListener onClickListener = new ButtonSprite.OnClickListener(){
				@Override
				public void onClick(ButtonSprite button, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Hidden buttons keep their touch areas registered by onLoadScene, so taps on
					// them are dropped here.
					if(!button.isVisible()) return;
					if(button == buttonSpr[0]){
						backButton();
					}else if(button == buttonSpr[1]){
						resetButton();
					}else if(button == buttonSpr[2]){
						nextButton();
					}
				}
			};
			
			for(int i=0;i<buttonAtlas.length;i++){
				buttonAtlas[i] = new BitmapTextureAtlas(mBaseGame.getTextureManager(), buttonWidth, buttonHeight, TextureOptions.BILINEAR);
				if(i == 0){
					buttonRegion[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonAtlas[i], mBaseGame.getAssets(), "back.png", 0, 0, 2, 1);
				}
				else if(i == 1){
					buttonRegion[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonAtlas[i], mBaseGame.getAssets(), "return.png", 0, 0, 2, 1);
				}else{
					buttonRegion[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonAtlas[i], mBaseGame.getAssets(), "next.png", 0, 0, 2, 1);
				}
				buttonAtlas[i].load();
				buttonSpr[i] = new ButtonSprite(buttonDx+(buttonWidth/2+50)*i, buttonDy, buttonRegion[i], mBaseGame.getVertexBufferObjectManager());
				buttonSpr[i].setVisible(false);
				buttonSpr[i].setOnClickListener(onClickListener);
			}
			
			// The picture atlas is sized here but filled in onLoadScene, which sets this asset
			// path again because the subject can change while these resources stay loaded.
			if(GameConfig.GAME_MODE == GameConfig.RELAX_MODE){
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("topic"+(SceneSelectSubject.SUBJECT_CHOICE+1)+"/");
			}
			else{
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("topictime"+(SceneSelectSubject.SUBJECT_CHOICE+1)+"/");
			}
			
			playAtlas = new BitmapTextureAtlas(mBaseGame.getTextureManager(), playAtlasWidth, playAtlasHeight, TextureOptions.BILINEAR);
					
		}
	}

	@Override
	public void onUnloadResources(BaseGameActivity mBaseGame) {
		
	}

	/**
	 * Builds a new game scene from the shared resources; it can run many times on one instance, so
	 * every per-game field is reset here.
	 */
	@Override
	public Scene onLoadScene(final BaseGameActivity mBaseGame) {
	
		// Clears state left by the previous game, including any half-chosen pair.
		setOfFrame.clear();
		finishLoadScene = false;
		touchHolders[0] = null;
		touchHolders[1] = null;
		
		countTurn = MAX_TURN;
		turnText.setVisible(true);
		turnText.setText(""+countTurn);
		turnText.setPosition(emptyMask.getX()+(emptyMaskWidth/2)-(turnText.getWidth()/2),emptyMask.getY()+(emptyMaskHeight/2)-(turnText.getHeight()/2));
		
		if(GameConfig.GAME_MODE == GameConfig.RELAX_MODE){
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("topic"+(SceneSelectSubject.SUBJECT_CHOICE+1)+"/");
		}
		else{
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("topictime"+(SceneSelectSubject.SUBJECT_CHOICE+1)+"/");
		}
		// Unloading, redefining the region and reloading swaps in the picture for the current
		// choice from the subject's folder.
		playAtlas.unload();
		playRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playAtlas, mBaseGame.getAssets(), "play"+(SceneSelectPicture.PICTURE_CHOICE+1)+".jpg", 0, 0, 1, 1);
		playAtlas.load();
		
		mBaseGame.getEngine().getCamera().setCenter(MainActivity.initCenterX, MainActivity.initCenterY);
		final Scene scene = new Scene();
		scene.setBackground(SceneSelectPicture.bgSpriteBackground);
		scene.attachChild(emptyMask);
		scene.attachChild(turnText);
		
		// With a 480 by 640 picture on a 480 by 800 camera, marginX = 0 and marginY = (800 - 100 -
		// 640) / 2 + 100 = 130, so the 3 by 4 grid of 160 pixel tiles covers the picture exactly.
		float	marginX	= (CAMERA_WIDTH-playAtlasWidth)/2;
		float 	marginY = (CAMERA_HEIGHT-100-playAtlasHeight)/2+100;
		
		offsetX = marginX;
		offsetY = marginY;
		mWidth = masksAtlasWidth;
		mHeight = masksAtlasHeight;
		
		playSprite = new Sprite(0, offsetY, playRegion, mBaseGame.getVertexBufferObjectManager());
		scene.attachChild(playSprite);
				
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		ArrayList<Frame> setOfHiddenNumber = new ArrayList<Frame>();
		int id = 0;
		for(int i=0;i<NUMBER_ROW;i++){
			for(int j=0;j<NUMBER_COLUMN;j++){
				frames[i][j] = new Frame(scene, id, i, j, 0);
				setOfFrame.add(frames[i][j]);
				setOfHiddenNumber.add(frames[i][j]);
				id++;
			}
		}
		
		// Deals 6 pairs numbered 1 to 6: each pair takes two distinct random tiles from those
		// still unnumbered, so after the loop every tile has a number and the list is empty.
		Random chooseCouple = new Random();
		for(int i=0;i<NUMBER_COLUMN*NUMBER_ROW/2;i++){
			int firstPosition = chooseCouple.nextInt(setOfHiddenNumber.size());
			setOfHiddenNumber.get(firstPosition).hiddenNumber = i+1;
			setOfHiddenNumber.remove(firstPosition);
			int secondPosition = chooseCouple.nextInt(setOfHiddenNumber.size());
			setOfHiddenNumber.get(secondPosition).hiddenNumber = i+1;
			setOfHiddenNumber.remove(secondPosition);
		}

		// A best time of 0 means none is recorded yet.
		int curBestScore = GameConfig.bestMove[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][SceneSelectPicture.PICTURE_CHOICE];
		if(curBestScore == 0)
			bestMoveText.setText("BEST TIME: "+"?");
		else
			bestMoveText.setText("BEST TIME: "+(curBestScore/60)+"m "+(curBestScore%60));
		
		
		updateMoveText.setPosition(updateMoveDx1, updateMoveDy1);
		updateMoveText.setVisible(true);
		updateMoveText.setText("TIME");
		scene.attachChild(updateMoveText);
		
		// Relax mode counts time up from 0 with no bar; timed mode shows the bar at full width and
		// counts down from MAX_TIME.
		if(GameConfig.GAME_MODE == GameConfig.RELAX_MODE){
			timeLimit = 0;
		}else{
			scene.attachChild(tubTime1);
			scene.attachChild(tubTime2);		
			tubTime2.setWidth(tubTime1Width);
			timeLimit = MAX_TIME;
		}
		
		
		timeOut = false;
		// Runs every engine frame as a stage machine: nothing while timeOut is set, lighting stars
		// while isResulting, the live clock and loss checks while playing, the delayed result
		// board after a win, and score recording on the first frame after a win.
		scene.registerUpdateHandler(new IUpdateHandler() {
			
			// timeUpdateStar times the star and board delays, initResultBackground says the win
			// animation has ended, activeAnimation that the win has been recorded, and indexStar
			// counts stars shown; each new scene gets a new handler, so these start fresh.
			long timeUpdateStar;
			boolean initResultBackground;
			boolean activeAnimation = false;
			int indexStar;
			
			@Override
			public void reset() {
				
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {			
				// Sleeps 50 ms on every update, holding the update thread that long each frame.
				try {Thread.sleep(50);}catch(InterruptedException e){e.printStackTrace();}
				if(timeOut)		 	return;
				if(isResulting){
					// One step per second: while indexStar is below the earned count,
					// min(countTurn, 3), it lights that star, with a burst of ten sounds for the
					// last; the step after sets timeOut and ends the handler. With countTurn 2,
					// stars 0 and 1 light and the third step stops.
					if((System.currentTimeMillis() - timeUpdateStar)>= 1000){
						timeUpdateStar = System.currentTimeMillis();
						
						if(indexStar<Math.min(countTurn, 3)){							
							if(indexStar==Math.min(countTurn, 3)-1){
								for(int i=0;i<10;i++) SceneMainMenu.playWinStar(0.5f);
							}else SceneMainMenu.playWinStar(0.5f);
							
							starSprite[indexStar].setCurrentTileIndex(1);
						}else{
							timeOut = true;
						}
						indexStar++;
					}
					return;
				}	
				if(!isWin){
					// A win is only flagged here; this frame still updates the clock, and the next
					// frame takes the recording branch.
					if(setOfFrame.size() == 0) isWin = true;
					
					if(GameConfig.GAME_MODE == GameConfig.RELAX_MODE){// mode type easy
						// Ticks at most once per update, so one second passes per tick as long as
						// frames come faster than a second apart.
						if((System.currentTimeMillis() - updateTimeLimit)>= 1000){
							timeLimit++;
							updateTimeLimit = System.currentTimeMillis();
						}
						// Shown as minutes and seconds, so 75 reads TIME: 1m15.
						updateMoveText.setText("TIME: "+(timeLimit/60)+"m"+(timeLimit%60));
					}else{// mode type hard
						if((System.currentTimeMillis() - updateTimeLimit)>= 1000){
							timeLimit--;
							updateTimeLimit = System.currentTimeMillis();
							// Running out of time ends the game: timeOut stops play, the time-out
							// message is shown and reset() leaves only the return button.
							if(timeLimit<=0 && !timeOut){
								timeOut = true;
								SceneMainMenu.playSlideSound(0.4f);
								SceneMainMenu.playSlideSound(0.4f);
								initResultBackground = true;
								timeUpdateStar = System.currentTimeMillis();
								updateMoveText.setText("HẾT GIỜ!");
								SceneSortMyTile.this.reset();
								return;
							}
						}
						// No turns left also ends the game, but only in timed mode; in relax mode
						// mismatches still lower countTurn without ending it.
						if(countTurn<=0){//hết lượt chơi
							SceneMainMenu.playSlideSound(0.4f);
							SceneMainMenu.playSlideSound(0.4f);
							timeOut = true;
							initResultBackground = true;
							timeUpdateStar = System.currentTimeMillis();
							updateMoveText.setText("HẾT LƯỢT CHƠI!");
							SceneSortMyTile.this.reset();
							return;
						}
						// The bar width scales with time left: 30 s of 60 gives 30*285/60 = 142
						// pixels in integer math.
						tubTime2.setWidth(timeLimit*tubTime1Width/MAX_TIME);
						
						updateMoveText.setText("TIME");
						
					}
				
					
				}else if(activeAnimation){
					// Waits until the win animation has ended and 2 more seconds have passed, then
					// fills in the best and achieved times, centers them and opens the result
					// board; clearing isWin lets the back key work again on the board.
					if(initResultBackground && !isResulting && (System.currentTimeMillis() - timeUpdateStar) >= 2000 ){
						int curBestScore = GameConfig.bestMove[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][SceneSelectPicture.PICTURE_CHOICE];
						bestMoveText.setText("BEST TIME: "+(curBestScore/60)+"m"+(curBestScore%60));
						float newDx = (CAMERA_WIDTH - bestMoveText.getWidth())/2;
						bestMoveText.setPosition(newDx, bestMoveText.getY());
						
						
						if(GameConfig.GAME_MODE == GameConfig.RELAX_MODE){
							resultMoveText.setText("TIME: "+(timeLimit/60)+"m"+(timeLimit%60));
						}else{
							// In timed mode the achieved time is the time used, MAX_TIME -
							// timeLimit.
							resultMoveText.setText("TIME: "+((MAX_TIME-timeLimit)/60)+"m"+((MAX_TIME-timeLimit)%60));
						}
						newDx = (CAMERA_WIDTH - resultMoveText.getWidth())/2;
						
						resultMoveText.setPosition(newDx, resultMoveText.getY());
							
						for(int i=0;i<starSprite.length;i++){
							starSprite[i].setVisible(true);	
						}
						isResulting = true;
						isWin = false;//reset
						initResultBackground = false;
						timeUpdateStar = System.currentTimeMillis();
						showResultBoard(true);
					}
					return;
				}else{
					// Runs once after a win, since activeAnimation then routes later frames above.
					// The score is seconds taken, timeLimit in relax mode or MAX_TIME - timeLimit
					// in timed mode, and replaces the best if lower or if none is stored, so 18
					// against a best of 25 stores 18.
					int curBestScore = GameConfig.bestMove[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][SceneSelectPicture.PICTURE_CHOICE];
					int thisCurScore = 0;
					if(GameConfig.GAME_MODE == GameConfig.RELAX_MODE){
						thisCurScore = timeLimit;
						if(curBestScore == 0) curBestScore = timeLimit;
						else curBestScore = Math.min(timeLimit, curBestScore);
					}else{
						thisCurScore = MAX_TIME-timeLimit;
						if(curBestScore == 0) curBestScore = MAX_TIME-timeLimit;
						else curBestScore = Math.min(MAX_TIME-timeLimit, curBestScore);
					}
					
					GameConfig.bestMove[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][SceneSelectPicture.PICTURE_CHOICE] = curBestScore;
					
					// Stars only rise: the stored count becomes min(countTurn, 3) when countTurn
					// exceeds it, so 4 turns left over a stored 2 gives 3.
					if(countTurn > GameConfig.star[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][SceneSelectPicture.PICTURE_CHOICE]) 
						GameConfig.star[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][SceneSelectPicture.PICTURE_CHOICE] = Math.min(countTurn, 3);
					LocalStore.putObject(MainActivity.PREF_FILE_NAME+"_dava"+"0"+"_star", GameConfig.star, mBaseGame);
					LocalStore.putObject(MainActivity.PREF_FILE_NAME+"_dava"+"0"+"_bestmove", GameConfig.bestMove, mBaseGame);
					
					JUST_WIN_GAME = true;
										
					activeAnimation = true;
					SceneMainMenu.playSlideSound(0.4f);
					SceneMainMenu.playSlideSound(0.4f);
					// The picture zooms in from three times its size and fades up over 0.75 s
					// after a 0.5 s pause; its end starts the 2 second wait checked by the branch
					// above.
					playSprite.registerEntityModifier(
							new SequenceEntityModifier(
									new IEntityModifier.IEntityModifierListener(){

										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
											initResultBackground = true;
											timeUpdateStar = System.currentTimeMillis();
											SceneMainMenu.playWinGame(1f);
										}
									},
									new DelayModifier(0.5f),
									new ParallelEntityModifier(
											new AlphaModifier(0.75f, 0.3f, 1.0f),
											new ScaleModifier(0.75f, 3.0f, 1.0f)))									
									
					);
					
				}
				// Reached on the first normal frame, telling the loader thread that the scene is
				// running.
				finishLoadScene = true;
			}
			
		});
		
	
		
		
		// Result board parts are attached last and hidden so they draw over the grid when
		// showResultBoard reveals them.
		bigMask.setVisible(false);
		scene.attachChild(bigMask);
		
		resultMoveText.setVisible(false);
		scene.attachChild(resultMoveText);
		
		bestMoveText.setVisible(false);
		scene.attachChild(bestMoveText);
		
		 
		for(int i=0;i<starSprite.length;i++){
			starSprite[i].setVisible(false);
			starSprite[i].setCurrentTileIndex(0);
			scene.attachChild(starSprite[i]);
		}
		
		// Buttons go back to their row at y 500, since reset() may have moved the return button
		// into the empty mask box.
		for(int i=0;i<buttonSpr.length;i++){
			buttonSpr[i].setPosition(buttonDx+(buttonWidth/2+50)*i, buttonDy);
			buttonSpr[i].setVisible(false);
			scene.registerTouchArea(buttonSpr[i]);
			scene.attachChild(buttonSpr[i]);
		}
		
		
		// Starting the tick clock 2 seconds ahead delays the first one-second tick until about 3
		// seconds after this point.
		updateTimeLimit = System.currentTimeMillis()+2000;

		// A background thread polls finishLoadScene every 10 ms, then waits 200 ms more before
		// dismissing the loading indicator shown by resetButton or nextButton.
		new Thread(new Runnable() {	
			@Override
			public void run() {
				while(!finishLoadScene){
					try {Thread.sleep(10);}catch(InterruptedException e){e.printStackTrace();}
				}
				try {Thread.sleep(200);}catch(InterruptedException e){e.printStackTrace();}
				AlertView.cancelLoading();	
			}
		}).start();
		return scene;
	}

	/**
	 * Shows or hides the whole result board together; turnText is included, so hiding the board
	 * also hides the turn count.
	 */
	private void showResultBoard(boolean isShow){
		for(int i=0;i<starSprite.length;i++){
			starSprite[i].setVisible(isShow);	
		}
				
		for(int i=0;i<buttonSpr.length;i++){
			buttonSpr[i].setVisible(isShow);
		}
		
		turnText.setVisible(isShow);
		resultMoveText.setVisible(isShow);
		bestMoveText.setVisible(isShow);
		bigMask.setVisible(isShow);
	}
	
	protected boolean receiverAds;
	
	

}
