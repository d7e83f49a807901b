/*
 * Main menu scene: it loads the background, the three menu buttons and two settings buttons into
 * textures, then builds one cached scene whose buttons lead to picture selection, the gallery
 * activity, a web link, a sound toggle and an info dialog. The constructor must run first, because
 * it creates the shared SoundPool and loads the saved settings that the static play methods and
 * the sound button read. onLoadResources must come before onLoadScene, since the scene uses the
 * texture regions it fills. onUnloadResources drops the cached scene so that the next onLoadScene
 * builds it again.
 */
package ralleria.asianbeauty.activity;

import andengine.game.scenemanager.IScenePattern;
import andengine.game.scenemanager.SceneSwitcher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import game.android.music.AndroidAudio;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class SceneMainMenu implements IScenePattern{
	
	
	
	private Scene scene;
	
	
	private BaseGameActivity mBaseGame;
	/**
	 * Static, so the play methods can be called from other scenes; each new SceneMainMenu replaces
	 * it with a fresh AndroidAudio.
	 */
	static AndroidAudio androidAudio;
	final int CAMERA_WIDTH = 480;
    final int CAMERA_HEIGHT = 800;
    /**
     * SoundPool ids set by the constructor; they stay 0 until it has run once.
     */
    static int paperMoveSoundID=0;
    static int slideSoundID=0;
    static int winGameID=0;
    static int winStarID=0;

	/**
	 * Set true at the end of onLoadResources and false in onUnloadResources.
	 */
	public static boolean doneLoadResource=false;
	
	////////////////////
	//background
	private BitmapTextureAtlas bgAtlas;
	ITextureRegion bgRegion;	
	private int bgWidth=CAMERA_WIDTH;
	private int bgHeight=CAMERA_HEIGHT;
	private SpriteBackground bgSpriteBackground;
	
	///////////
	//menu selection
	private BitmapTextureAtlas[] buttonAtlas=new BitmapTextureAtlas[3];
	/**
	 * One tiled region per atlas; the index also picks the click action in onLoadScene (0 play, 1
	 * gallery, 2 more games).
	 */
	private TiledTextureRegion[] buttonRegions=new TiledTextureRegion[buttonAtlas.length];
	private int buttonWidth=420;
	private int buttonHeight=150;

	////////////////////
	//settings
	private int soundWidth=100;
	private int soundHeight=50;
	private int soundDx=10;
	/**
	 * Sound button top-left corner, so with a 50 px tall tile it spans y 740 to 790 on the 800 px
	 * camera.
	 */
	private int soundDy=740;
	//sound
	private BitmapTextureAtlas soundAtlas;
	private TiledTextureRegion soundRegion;
	private ButtonSprite soundBtn;
	//info
	private int infoWidth=100;
	private int infoHeight=50;
	/**
	 * With a 480 px background and a 100 px atlas cut into two 50 px tiles, this gives 480-10-50 =
	 * 420, so the button's right edge sits 10 px from the screen edge.
	 */
	private int infoDx=bgWidth-10-infoWidth/2;
	private int infoDy=soundDy;
	private BitmapTextureAtlas infoAtlas;
	private TiledTextureRegion infoRegion;
	private ButtonSprite infoBtn;


	public SceneMainMenu (BaseGameActivity baseGame)
	{
		mBaseGame=baseGame;
		androidAudio=new AndroidAudio(baseGame);
		// Priority 0 is passed to SoundPool.load; the returned ids are what the static play
		// methods pass to play().
		paperMoveSoundID= androidAudio.getSoundPool().load(baseGame,R.raw.flip,0);
		slideSoundID=androidAudio.getSoundPool().load(baseGame,R.raw.slide,0);
		winGameID= androidAudio.getSoundPool().load(baseGame,R.raw.win_game,0);
		winStarID=androidAudio.getSoundPool().load(baseGame,R.raw.win_star,0);
		
		
		/*load saving data*/
		SharedPreferences setting = mBaseGame.getSharedPreferences(MainActivity.PREF_FILE_NAME, 0);
		// Defaults of true apply on first run, when the keys have not yet been written by
		// saveSetting.
		GameConfig.IS_MUSIC=setting.getBoolean("is_music", true);
		GameConfig.IS_SOUND=setting.getBoolean("is_sound", true);
		GameConfig.IS_VIETNAMESE=setting.getBoolean("is_vietnamese", true);
		
		new SceneSelectSubject(baseGame);
	}
	
	
	@Override
	public void onLoadResources(BaseGameActivity baseGame) {
	
		// The asset base path is global to the factory, so each group of assets must set it before
		// its createFromAsset calls.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		bgAtlas=new BitmapTextureAtlas(baseGame.getTextureManager(),bgWidth,bgHeight, TextureOptions.BILINEAR);	
		bgRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgAtlas, baseGame.getAssets(), "bg_main_menu.jpg",0, 0);
		bgAtlas.load();
		
		//selection menu buttons
		for(int i=0; i<buttonAtlas.length;i++)
		{
			// Button 0 uses a 420x150 atlas and the others 440x90; each is cut into two columns,
			// giving tiles of 210x150 and 220x90.
			if(i==0)
			{
				buttonAtlas[i]=new BitmapTextureAtlas(baseGame.getTextureManager(),buttonWidth,buttonHeight, TextureOptions.BILINEAR);
			}
			else
			{
				buttonAtlas[i]=new BitmapTextureAtlas(baseGame.getTextureManager(),440,90, TextureOptions.BILINEAR);
			}
			// Asset names follow the index, so adding a button means growing buttonAtlas and
			// supplying the next menu_btnN.png.
			buttonRegions[i]= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonAtlas[i],
			   		           baseGame.getAssets(), "menu_btn"+i+".png", 0, 0, 2, 1);	
			buttonAtlas[i].load();
		}
		
		
		/*=======================SETTINGS===================================*/
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("settings/");
		//sound button
		soundAtlas=new BitmapTextureAtlas(baseGame.getTextureManager(),soundWidth,soundHeight, TextureOptions.BILINEAR);
		soundRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(soundAtlas,
		   		           baseGame.getAssets(), "sound.png", 0, 0, 2, 1);	
		soundAtlas.load();
		//info button
		infoAtlas=new BitmapTextureAtlas(baseGame.getTextureManager(),infoWidth,infoHeight, TextureOptions.BILINEAR);
		infoRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(infoAtlas,
		   		           baseGame.getAssets(), "info.png", 0, 0, 2, 1);	
		infoAtlas.load();
		

		
		doneLoadResource=true;
	}

	@Override
	public Scene onLoadScene(final BaseGameActivity baseGame) {
		// Called on every load, including when the cached scene is returned.
		playBgMusic();
		// The scene is built once and reused; it is only rebuilt after onUnloadResources sets it
		// back to null.
		if(scene==null)
		{
			scene=new Scene();	
			//bg		
			Sprite bgSprite=new Sprite(0,0,bgRegion,baseGame.getVertexBufferObjectManager());	
			bgSpriteBackground =new SpriteBackground(bgSprite);
			scene.setBackground(bgSpriteBackground);
			
			
			for(int i=0;i<buttonRegions.length;i++ )
			{
				// Copied into a final local so each anonymous listener keeps its own index, not
				// the loop variable.
				final int indexTouch=i;
				
				ButtonSprite.OnClickListener buttonClick= new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite btn, float x,
							float y) {
						switch (indexTouch)
						{
							case 0: //play game
								// Every branch saves settings first, so a sound toggle is
								// persisted before leaving the menu.
								saveSetting();
								if(MainActivity.selectPicture==null)
								{
									// The picture scene is created lazily and kept in a
									// MainActivity static, so later plays reuse it.
									MainActivity.selectPicture=new SceneSelectPicture(baseGame);
								}
								GameConfig.GAME_MODE=GameConfig.TIME_MODE;
								//select picture scene
								MainActivity.curScene=MainActivity.SELECT_PICTURE;
								playSlideSound(0.5f);
								SceneSwitcher.switchScene(baseGame,MainActivity.selectPicture, false);
								break;
		
							case 1: // gallery
								saveSetting();
								GameConfig.GAME_MODE=GameConfig.GALLERY_MODE;
								/////
								playSlideSound(0.5f);
								// startActivity is posted to the UI thread through runOnUiThread;
								// the click callback itself runs on the engine side.
								final Intent gallery=new Intent(baseGame.getApplicationContext(), GalleryActivity.class);                
					            baseGame.runOnUiThread(new Runnable(){
									@Override
									public void run() {
										baseGame.startActivity(gallery);
									}
					            });	
								break;
		
							case 2: // more games
								saveSetting();
								initMoreGame();
								break;

							default:
								saveSetting();
								break;
						}
					}
	            
				};
				
				ButtonSprite buttonSprite=new ButtonSprite(0, 0, buttonRegions[i],
						baseGame.getVertexBufferObjectManager(),buttonClick);
				// The sprite width is its tile width, so x = 240 - 210 + 20 = 50 for button 0 and
				// 240 - 220 + 20 = 40 for the others.
				float buttonNewX=CAMERA_WIDTH/2-buttonSprite.getWidth()+20;
				float buttonNewY=440;
				if(i>0)
				{
					// Rows sit at 440, then 440 + 50 + 90*1 = 580 and 440 + 50 + 90*2 = 670, using
					// each button's 90 px height.
					buttonNewY=buttonNewY+50+buttonSprite.getHeight()*i;
				}
				scene.registerTouchArea(buttonSprite);
				scene.attachChild(buttonSprite);
				buttonSprite.setPosition(buttonNewX, buttonNewY);
			}
			

			/*==============================SETTINGS================================================*/
			
			//sound toggle and info listener
			ButtonSprite.OnClickListener infoClick=new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite button, float arg1, float arg2) {
					// One listener serves both settings buttons and tells them apart by reference,
					// which is why soundBtn and infoBtn are fields.
					if(button==soundBtn)
					{
						if(GameConfig.IS_SOUND)
						{
							GameConfig.IS_SOUND=false;
							// Tile 1 is the sound-off image and tile 0 the sound-on image; only
							// the in-memory flag changes here, and saveSetting writes it later.
							button.setCurrentTileIndex(1);
						}
						else
						{
							GameConfig.IS_SOUND=true;
							button.setCurrentTileIndex(0);
						}
					}
					else if(button==infoBtn)
					{
						showInfo(baseGame);
					}
				}
			};
			
			/*----------------------sound------------------*/	
			soundBtn=new ButtonSprite(soundDx, soundDy, soundRegion,baseGame.getVertexBufferObjectManager(), infoClick);				
			scene.attachChild(soundBtn);
			scene.registerTouchArea(soundBtn);
			
			infoBtn=new ButtonSprite(infoDx, infoDy, infoRegion,baseGame.getVertexBufferObjectManager(), infoClick);				
			scene.attachChild(infoBtn);
			scene.registerTouchArea(infoBtn);
			
			// The sound button starts on tile 0, so a saved off state has to be shown here.
			if(!GameConfig.IS_SOUND)
			{
				soundBtn.setCurrentTileIndex(1);
			}
			
			// Move and up events are then delivered to the area that received the down event, so a
			// press that slides off a button still reaches it.
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			scene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
			
			
			return scene;
		}
		else
		{
			// A reused scene may return with the camera moved elsewhere, so it is re-centred on
			// MainActivity's initial centre.
			baseGame.getEngine().getCamera().setCenter(MainActivity.initCenterX, MainActivity.initCenterY);
			return scene;
		}
		
	}
	

	
	@Override
	public void onUnloadResources(BaseGameActivity baseGame) {
		doneLoadResource=false;
		// Textures are left loaded; only the scene is dropped, so onLoadScene rebuilds it from the
		// existing regions.
		scene=null;
	}
	
	/**
	 * Builds the dialog on the UI thread because it creates Android views and a Dialog.
	 */
	private void showInfo(final BaseGameActivity baseGame)
	{
		baseGame.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				String appInfo=baseGame.getResources().getString(R.string.app_info);
				LayoutInflater inflater = (LayoutInflater) baseGame.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.info,null);	
				////////////
				TextView tv=(TextView) layout.findViewById(R.id.textView1);
				tv.setLineSpacing(10f, 1f);
				tv.setGravity(Gravity.CENTER_HORIZONTAL);
				tv.setTextSize(16);
				
				// The app_info string is parsed as HTML, so it can carry markup such as line
				// breaks.
				tv.setText(Html.fromHtml(appInfo), TextView.BufferType.SPANNABLE);
				tv.setPadding(20, 20, 20,10);
				// Tapping the text opens an email chooser with the app name in the subject.
				tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							String[] receiver={"feedback@mail.example"};
							String subject=baseGame.getResources().getString(R.string.app_name)+"-My Opinion";
							emailIntent.setType("plain/text");
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, receiver);
							try
							{
								baseGame.startActivity(Intent.createChooser(emailIntent,"Email"));
							}
							catch( Exception e)
							{                
								// If no activity can handle the chooser, a plain alert is shown in
								// place of the chooser.
								AlertDialog.Builder alt_bld = new AlertDialog.Builder(baseGame);            
								alt_bld.setMessage("No application can perform this action.");      
								AlertDialog alert = alt_bld.create();
								alert.show();
							}                         
					}
				});
				tv.setTextColor(Color.WHITE);
				///////////
				Dialog dialog = new Dialog(baseGame,R.style.ThemeDialogCustom);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(layout);
				dialog.show();
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
			}
        });
	}
		
	/**
	 * Opens the app_link resource with ACTION_VIEW, which normally starts a browser or store app.
	 */
	private void initReview()
	{
		mBaseGame.runOnUiThread(new Runnable(){
        	@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(mBaseGame.getString(R.string.app_link)));
				mBaseGame.startActivity(intent);
			}
        });
		
	}
	
	private void initMoreGame()
	{
		mBaseGame.runOnUiThread(new Runnable(){
        	@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(mBaseGame.getString(R.string.app_list_link)));
				mBaseGame.startActivity(intent);
			}
        });
	}
	
	
	/**
	 * Builds and shows an AlertDialog directly, so it must be called on the UI thread.
	 */
	private void initAlertQuit()
	{
		String message=mBaseGame.getString(R.string.app_desc_english);
		String quit=mBaseGame.getString(R.string.quitBtn);
		String share=mBaseGame.getString(R.string.shareBtn);
		String rate=mBaseGame.getString(R.string.rateBtn);
		
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(mBaseGame);
		alt_bld.setCancelable(true)
			   .setMessage(message)
		       .setNegativeButton(quit, new DialogInterface.OnClickListener() {
		           public void onClick(final DialogInterface dialog, final int id) {
		        	     saveSetting();
						 // The SoundPool is released before the process is killed; after this the
						 // static play methods must not be used.
						 androidAudio.getSoundPool().release();
		                 android.os.Process.killProcess(android.os.Process.myPid());
		           }
		       })
		       
		       .setNeutralButton(share, new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	    // Reads the local share variable from inside the listener, which compiles
		        	    // only because share is never reassigned.
		        	    ShareDialog.createShareOption(mBaseGame, share).show();
		           }
		       })
		       
		       .setPositiveButton(rate, new DialogInterface.OnClickListener() {
		           public void onClick(final DialogInterface dialog, final int id) {
		                 initReview();
		           }
		       });
		       
		final AlertDialog alert = alt_bld.create();
		alert.show();
		      
   }
	
	public void onKeyDown(int keyCode, KeyEvent event) {
		
		// Only the back key is handled; every other key code is ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			initAlertQuit();
		}
	}


	
	/**
	 * The four play methods share one pattern: they do nothing when sound is off and play once
	 * with no loop at volume vol on both channels.
	 */
	public static void playFlipSound(float vol)
	{
		if(GameConfig.IS_SOUND)
			androidAudio.getSoundPool().play(paperMoveSoundID, vol, vol, 0, 0, 0);
	}
	
	public static void playSlideSound(float vol)
	{
		if(GameConfig.IS_SOUND)
			androidAudio.getSoundPool().play(slideSoundID, vol, vol, 0, 0, 0);
	}
	
	public static void playWinGame(float vol)
	{
		if(GameConfig.IS_SOUND)
			androidAudio.getSoundPool().play(winGameID, vol, vol, 0, 0, 0);
	}
	
	public static void playWinStar(float vol)
	{
		if(GameConfig.IS_SOUND)
			androidAudio.getSoundPool().play(winStarID, vol, vol, 0, 0, 0);
	}
	
	public static void stopBgMusic()
	{
		
	}
	
	public static void playBgMusic()
	{
	
	}
	
	public void onStop()
	{
		saveSetting();
	}
	
	/**
	 * Writes the same keys the constructor reads; commit() is synchronous and its success result
	 * is ignored.
	 */
	private void saveSetting()
	{

		SharedPreferences setting = mBaseGame.getSharedPreferences(MainActivity.PREF_FILE_NAME, 0);
		SharedPreferences.Editor editor=setting.edit();
		editor.putBoolean("is_music",GameConfig.IS_MUSIC);
		editor.putBoolean("is_sound",GameConfig.IS_SOUND);
		editor.putBoolean("is_vietnamese",GameConfig.IS_VIETNAMESE);
		editor.commit();
	}
}
