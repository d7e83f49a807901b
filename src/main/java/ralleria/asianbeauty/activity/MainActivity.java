/*
 * Hosts an AndEngine game inside an XML layout. onCreateEngineOptions creates the shared dialog
 * and the ad objects and sets up a fixed-portrait 480x800 zoom camera; then onCreateResources and
 * onCreateScene build the main menu. The Back key is routed to the scene object chosen by
 * curScene. The ad listener sets the receiveAd flag, and activeAd clears it while showing the ad
 * and loading the next one. Lifecycle events are forwarded to startAppAd.
 */
package ralleria.asianbeauty.activity;

import android.media.AudioManager;
import android.view.KeyEvent;

import com.searchboxsdk.android.StartAppSearch;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class MainActivity extends SimpleLayoutGameActivity {
	public static final int MAIN_MENU = 2;
	public static final int SELECT_PICTURE = 3;
	public static final int TEN_BLOCKS = 5;
	public static final int GALLERY = 6;	
	
	static SceneMainMenu mainMenuScene;
	static SceneSelectPicture selectPicture;
	static SceneSortMyTile tenBlocks;	
	public static float initCenterX;
	public static float initCenterY;
	
	private ZoomCamera mZoomCamera;
	private static float CAMERA_WIDTH = 480;
	private static float CAMERA_HEIGHT = 800;		
	public static String PREF_FILE_NAME = "localstore_dragonball";	
	public static String facebookShare = "";
	public static int curScene = MAIN_MENU;
	
	static StartAppAd startAppAd = null;
	static boolean receiveAd = false;
	boolean destroyAd = false, inAnimation = false;

	@Override
	public EngineOptions onCreateEngineOptions()	{			
		/* Init alert dialog */
		AlertView.getInstance(this);
				
		StartAppSearch.init(this); 
		
		startAppAd = new StartAppAd(this);			
		startAppAd.loadAd(new AdEventListener()	{
			@Override
		    public void onReceiveAd(Ad arg0) {	
				receiveAd = true;					     	   
		    }
			@Override
		    public void onFailedToReceiveAd(Ad arg0) {			    	 
		    }
		});
				
		// Makes the hardware volume keys control the music stream.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);		
		mZoomCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mZoomCamera );
		return engineOptions;
	}
	
	
	static void inactiveAd()	{
		startAppAd.close();		
	}
	
	static void activeAd()	{
		startAppAd.showAd();
		// The flag is cleared before reloading, so callers such as GalleryActivity fall back to
		// their non-ad path until onReceiveAd fires again.
		receiveAd = false;
		startAppAd.loadAd(new AdEventListener()	{
			@Override
		    public void onReceiveAd(Ad arg0) {	
				receiveAd = true;					     	   
		    }
			@Override
		    public void onFailedToReceiveAd(Ad arg0) {			    	 
		    }
		});
	}
	
	@Override
	public void onCreateResources() {		
		// The camera centre is captured here, after the engine exists and before any scene is
		// built.
		initCenterX = this.getEngine().getCamera().getCenterX();
		initCenterY = this.getEngine().getCamera().getCenterY();					
		mainMenuScene = new SceneMainMenu(this);
		mainMenuScene.onLoadResources(this);				
	}
	
	@Override
	public Scene onCreateScene() {			
		return mainMenuScene.onLoadScene(this);
	}	
	
	@Override
	protected synchronized void onResume() {
		startAppAd.onResume();
		super.onResume();			
	}
	
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
    	super.onBackPressed();
    }
	
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	
	@Override
	protected void onStop() {
		// Guarded because onStop can run before onCreateResources has built the menu scene.
		if(mainMenuScene != null)
			mainMenuScene.onStop();
		super.onStop();
	}
	
	/**
	 * Tears down the engine's current scene in order: reset, then update handlers, touch areas and
	 * modifiers, then children, and finally dispose.
	 */
	private final void clearCurrentScene(final Engine pEngine) {
        final Scene scene = pEngine.getScene();
        scene.reset();
        scene.clearUpdateHandlers();
        scene.clearTouchAreas();
        scene.clearEntityModifiers();
        scene.detachChildren();
        scene.dispose();
    }

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// For a curScene with no matching case, such as GALLERY, nothing is dispatched, but
			// Back is still consumed.
			switch (curScene) {	
			case MAIN_MENU:
				mainMenuScene.onKeyDown(keyCode, event);
				break;
			case SELECT_PICTURE:
				selectPicture.onKeyDown(keyCode, event);
				break;		
			case TEN_BLOCKS:
				tenBlocks.onKeyDown(keyCode, event);
				break;
			}	
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	

	@Override
	protected int getLayoutID() {		
		return R.layout.main;
	}	
	
	@Override
	protected int getRenderSurfaceViewID() {		
		return R.id.xmllayoutRenderSurfaceView;
	}
}
