/*
 * Shows a paged grid of picture icons for the current subject and starts a game when one is
 * tapped. Each icon has three star sprites that show its stored star count. onLoadResources builds
 * the first page of lRow*lColumn items once, and insertPictureIntoPage appends each later page.
 * onLoadScene builds the scene on its first call; after that it only redraws stars whose counts
 * changed. Touches go first to the ClickDetector, whose onClick reads the menu list's clicked
 * index, and then to the menu list unless a tap is already being handled.
 */
package ralleria.asianbeauty.activity;

import andengine.customlib.menulist.MenuListItem;
import andengine.customlib.menulist.PageMenuList;
import andengine.game.scenemanager.IScenePattern;
import andengine.game.scenemanager.SceneSwitcher;

import android.view.KeyEvent;

import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class SceneSelectPicture implements IScenePattern, IOnSceneTouchListener,
		ClickDetector.IClickDetectorListener {
	
	private Scene 					scene;
	
	/**
	 * Static, so it is shared by all instances; onLoadScene replaces it only when it builds the
	 * scene.
	 */
	static SpriteBackground 		bgSpriteBackground;				//background

	private PageMenuList 			verticalMenuList;				//list items
	private BitmapTextureAtlas 		starAtlas;
	/**
	 * A two-tile strip from star.png: tile 0 is drawn for an unearned star and tile 1 for an
	 * earned one.
	 */
	private TiledTextureRegion 		starRegion;

	/**
	 * Used only as the background atlas size, through bgWidth and bgHeight.
	 */
	private final int 				CAMERA_WIDTH					= 480;
	private final int 				CAMERA_HEIGHT					= 800;
	
	BitmapTextureAtlas 				bgAtlas;
	ITextureRegion 					bgRegion;
	
	int 							bgWidth 						= CAMERA_WIDTH; 	
	int 							bgHeight 						= CAMERA_HEIGHT;	
	
	private int						buttonWidth 					= 112;
	private int						buttonHeight 					= 140;
	/**
	 * The atlas holds the two star tiles side by side (2 columns, 1 row), so each tile is 40 by 38
	 * pixels.
	 */
	private int						starWidth 						= 80;
	private int						starHeight 					= 38;
	
	/**
	 * The camera centre that onLoadScene applies. It is set to the initial centre on first load
	 * and on back, and to the live camera centre just before a game starts, so returning from a
	 * game restores the scroll position.
	 */
	private float 					curCenterX, curCenterY;
	
	/**
	 * True while a tap is being handled, which keeps touch events away from the menu list;
	 * onLoadScene clears it.
	 */
	boolean							isClick;
	/**
	 * True until the first onLoadScene, so resource building and scene construction each run once
	 * per instance.
	 */
	boolean							isLoadNewResource 				= true;
	
	private BaseGameActivity 		mBaseGame;
	private ClickDetector 			mClickDetector;
	
	/**
	 * Index of the tapped picture, set in onClick before the game scene is switched in.
	 */
	public static int 				PICTURE_CHOICE 					= 0;
	
	/**
	 * Star counts last drawn for each picture, sized NUMBER_IMAGE. onLoadScene compares them with
	 * GameConfig.star to find items whose stars must be redrawn.
	 */
	private int[] 					saveStar;

	//Page menu view
	private int 					lRow = 3, lColumn = 3; 	//default
	/**
	 * One past the index of the last picture that has a built item; it starts at one full page, 3
	 * x 3 = 9.
	 */
	private int						lastPictureInNextPage			= lRow * lColumn;
	
	/**
	 * Index of the first picture in the most recently appended page.
	 */
	private int 					firstPictureInNextPage			= 0;
	
	/**Constructor*/
	public SceneSelectPicture(BaseGameActivity mBaseGame) {
		this.mBaseGame = mBaseGame;
	}
	
	StartAppAd startAppAd 											= null;
	
	public void onClick(final ClickDetector pClickDetector, final int pButtonID,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// A negative index means the click did not land on an item. Resetting the index afterwards
		// stops the next click from reporting the same item again.
		if(verticalMenuList.getItemClicked() >= 0){
			isClick = true;
			PICTURE_CHOICE = verticalMenuList.getItemClicked();
			verticalMenuList.resetItemClick();
			
			SceneMainMenu.stopBgMusic();
			SceneMainMenu.playSlideSound(0.5f);
			
			//Not continue
			GameConfig.savegame[GameConfig.TIME_MODE][SceneSelectSubject.SUBJECT_CHOICE][PICTURE_CHOICE] 
					= null;
			
			playGame();
		}
	}
	
	/**
	 * Shows the loading indicator, then does the scene switch on a new thread.
	 */
	private void playGame(){
		AlertView.showLoading();
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				MainActivity.curScene = MainActivity.TEN_BLOCKS;
				// Saves the current camera centre so onLoadScene can restore it when this scene is
				// shown again. The game scene is created on first use and reused after that.
				curCenterX = mBaseGame.getEngine().getCamera().getCenterX();
				curCenterY = mBaseGame.getEngine().getCamera().getCenterY();
				if (MainActivity.tenBlocks == null){
					MainActivity.tenBlocks = new SceneSortMyTile(mBaseGame);
				}
				SceneSwitcher.switchScene(mBaseGame, MainActivity.tenBlocks, false);
			}
		});
		t.start();
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// The click detector always sees the event, but the menu list gets it only while no tap is
		// being handled, so the list stops scrolling once a picture is chosen. Returning true
		// marks every touch as consumed.
		this.mClickDetector.onTouchEvent(pSceneTouchEvent);
		if (!isClick) {
			verticalMenuList.onSceneTouchEvent(pScene, pSceneTouchEvent);
		}
		return true;
	}
	
	public void onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isClick = true;
			SceneMainMenu.playSlideSound(0.5f);
			MainActivity.curScene = MainActivity.MAIN_MENU;
			
			// Resetting the centre makes the next load of this scene start at the initial camera
			// position, not where the list was scrolled.
			curCenterX = MainActivity.initCenterX;
			curCenterY = MainActivity.initCenterY;
			
			onUnloadResources(mBaseGame);
			SceneSwitcher.switchScene(mBaseGame, MainActivity.mainMenuScene, false, false);
			isClick = false;
			
			if(MainActivity.receiveAd){
				MainActivity.activeAd();
			}
		}
	}
	
	/**
	 * Appends the next page of up to lRow*lColumn items and does nothing once every picture has an
	 * item. With NUMBER_IMAGE = 20, the first call builds items 9 to 17 and the second builds 18
	 * and 19; lastPictureInNextPage then equals 20, so later calls return at once.
	 */
	public void insertPictureIntoPage(){
		if(lastPictureInNextPage != GameConfig.NUMBER_IMAGE){
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			// reset first picture
			firstPictureInNextPage = lastPictureInNextPage;
			// increase last picture
			lastPictureInNextPage = Math.min(firstPictureInNextPage 
					+ lRow * lColumn, GameConfig.NUMBER_IMAGE);
			// Builds each item the same way as onLoadResources, but adds it straight to the menu
			// list's columns.
			for (int i = firstPictureInNextPage; i < lastPictureInNextPage; i++) {
				final BitmapTextureAtlas buttonAtlas = new BitmapTextureAtlas(
						mBaseGame.getTextureManager(), buttonWidth, buttonHeight,
						TextureOptions.BILINEAR);
				final int totalStar =
						GameConfig.star[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][i];
				saveStar[i] = totalStar;  
				// The asset base path is a static factory setting, so it is switched to the
				// subject's icon folder before each load. For example, subject 0 and picture 0
				// read icon1/icon1.jpg.
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("icon"
						+ (SceneSelectSubject.SUBJECT_CHOICE + 1) + "/");
				final ITextureRegion buttonRegions = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(buttonAtlas, mBaseGame.getAssets(),
								"icon" + (i + 1) + ".jpg", 0, 0);
				buttonAtlas.load();
				Sprite[] sprites = new Sprite[3];
				for (int j = 0; j < sprites.length; j++) {
					// Earned stars fill from the left: totalStar = 2 gives filled, filled, empty.
					if (totalStar > j) {
						sprites[j] = new Sprite(0, 0,
								starRegion.getTextureRegion(1), mBaseGame
										.getVertexBufferObjectManager());
					} else {
						sprites[j] = new Sprite(0, 0,
								starRegion.getTextureRegion(0), mBaseGame
										.getVertexBufferObjectManager());
					}
				}
				MenuListItem menuListItem = new MenuListItem(buttonAtlas,
						buttonRegions, sprites);
				menuListItem.setEntitySize(starRegion.getWidth(),
						starRegion.getHeight());
				verticalMenuList.getColumns().add(menuListItem);
			}
		}
	}

	@Override
	public void onLoadResources(BaseGameActivity mBaseGame) {
		// Runs only before the first onLoadScene; later loads reuse the items already built.
		if (isLoadNewResource){
			curCenterX = MainActivity.initCenterX;
			curCenterY = MainActivity.initCenterY;
			
			//set path
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			
			//Background
			bgAtlas = new BitmapTextureAtlas(mBaseGame.getTextureManager(),
					bgWidth, bgHeight, TextureOptions.BILINEAR);
			bgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgAtlas,
					mBaseGame.getAssets(), "bg_game_" + (1) + ".jpg", 0, 0);
			bgAtlas.load();
			
			final int lengthButton = GameConfig.NUMBER_IMAGE;
			
			mClickDetector = new ClickDetector(this);
			
			//star
			saveStar = new int[lengthButton];
			
			final ArrayList<MenuListItem> columns = new ArrayList<MenuListItem>();
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			// The star texture and the page list are created only while verticalMenuList is still
			// null.
			if (verticalMenuList == null) {
				starAtlas = new BitmapTextureAtlas(mBaseGame.getTextureManager(),
						starWidth, starHeight, TextureOptions.BILINEAR);
				starRegion = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(starAtlas, mBaseGame.getAssets(),
								"star.png", 0, 0, 2, 1);
				
				starAtlas.load();
				
				verticalMenuList = new PageMenuList(mBaseGame, this, 
					mBaseGame.getEngine().getCamera(), lRow, lColumn);
				verticalMenuList.setPadding(40, 20);
			}
			// Builds only the first page, indices 0 to 8 with the default 3 x 3 grid, and passes
			// it to the list in one batch.
			for (int i = 0; i < lRow * lColumn; i++) {
				final BitmapTextureAtlas buttonAtlas = new BitmapTextureAtlas(
						mBaseGame.getTextureManager(), buttonWidth, buttonHeight,
						TextureOptions.BILINEAR);
				final int totalStar =
						GameConfig.star[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][i];
				saveStar[i] = totalStar;  
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("icon"
						+ (SceneSelectSubject.SUBJECT_CHOICE + 1) + "/");
				final ITextureRegion buttonRegions = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(buttonAtlas, mBaseGame.getAssets(),
								"icon" + (i + 1) + ".jpg", 0, 0);
				buttonAtlas.load();
				Sprite[] sprites = new Sprite[3];
				for (int j = 0; j < sprites.length; j++) {
					if (totalStar > j) {
						sprites[j] = new Sprite(0, 0,
								starRegion.getTextureRegion(1), mBaseGame
										.getVertexBufferObjectManager());
					} else {
						sprites[j] = new Sprite(0, 0,
								starRegion.getTextureRegion(0), mBaseGame
										.getVertexBufferObjectManager());
					}
				}
				MenuListItem menuListItem = new MenuListItem(buttonAtlas,
						buttonRegions, sprites);
				menuListItem.setEntitySize(starRegion.getWidth(),
						starRegion.getHeight());
				columns.add(menuListItem);
			}
			verticalMenuList.onCreateResources(columns);
		}
	}

	@Override
	public Scene onLoadScene(BaseGameActivity mBaseGame) {
		// Restores the centre saved before a game, or the initial centre on first load and after
		// back.
		mBaseGame.getEngine().getCamera().setCenter(curCenterX, curCenterY);
		SceneMainMenu.playBgMusic();
		isClick = false;
		// Only pictures that have built items are checked. On the first call saveStar was just
		// filled from the same table, so nothing is redrawn before the scene exists. After a game,
		// a changed star count swaps that item's sprites.
		for(int i = 0; i < lastPictureInNextPage; i++){
			final int totalStar =
					GameConfig.star[GameConfig.GAME_MODE][SceneSelectSubject.SUBJECT_CHOICE][i];
			if(saveStar[i] != totalStar){
				saveStar[i] = totalStar;  
				// A star sprite with no parent means the item is not on screen; it still gets new
				// sprites but is not reattached.
				boolean isShown = verticalMenuList.getMenuListItem(i).getEntities()[0].getParent() != null;
				verticalMenuList.getMenuListItem(i).detachEntity(scene);
				Sprite[] sprites = new Sprite[3];
				for (int j = 0; j < sprites.length; j++) {
					if (totalStar > j) {
						sprites[j] = new Sprite(0, 0,
								starRegion.getTextureRegion(1), mBaseGame
										.getVertexBufferObjectManager());
					} else {
						sprites[j] = new Sprite(0, 0,
								starRegion.getTextureRegion(0), mBaseGame
										.getVertexBufferObjectManager());
					}
				}
				verticalMenuList.getMenuListItem(i).setEntities(sprites);
				if(isShown) verticalMenuList.getMenuListItem(i).attachEntity(scene);
			}
		}
		AlertView.cancelLoading();
		// Only the first call builds the scene; later calls return the existing scene after the
		// star refresh above.
		if (isLoadNewResource) {
			isLoadNewResource = false;
		} else {
			return scene;
		}
		this.scene = new Scene();
		scene.setOnSceneTouchListener(this);
		Sprite sprite = new Sprite(0, 0, bgRegion,
				mBaseGame.getVertexBufferObjectManager());
		bgSpriteBackground = new SpriteBackground(sprite);
		scene.setBackground(bgSpriteBackground);
		
		verticalMenuList.setPosition(30f, 70f);
		verticalMenuList.onCreateScene(scene, mBaseGame, true, true);
		
		return scene;
	}

	@Override
	public void onUnloadResources(BaseGameActivity mBaseGame) {
	}
}
