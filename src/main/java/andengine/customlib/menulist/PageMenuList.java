/*
 * Shows a list of MenuListItems as a paged grid of ButtonSprites, mColumns by mRows per page. Set
 * the items with onCreateResources or setColumns, then set the position and padding, before
 * onCreateScene. That method lays out the first page and adds a page-number text and left and
 * right arrow buttons. An arrow click calls loadItem with a new first index; loadItem clears the
 * current page and builds the next one, and indexPage changes only when it returns true. A touched
 * item stores its index for getItemClicked. The scroll callbacks move the camera vertically within
 * mMinY to mMaxY.
 */
package andengine.customlib.menulist;

import ralleria.asianbeauty.activity.SceneSelectPicture;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class PageMenuList extends Entity{
	/**
	 * Screen size used for centring the grid, placing the arrows and limiting the scroll.
	 */
	protected static int CAMERA_WIDTH = 480;
    protected static int CAMERA_HEIGHT = 800;
    SceneSelectPicture selectPicture;
    /**
     * Holds every item in display order, not just columns; a page covers indices beginItem up to
     * beginItem + mRows*mColumns.
     */
    private List<MenuListItem> columns;
    private float mDx, mDy;
    private int paddingX = 50;
    private int paddingY = 40;
    /**
     * Vertical scroll range and the current camera offset inside it.
     */
    private float mMinY = 0, mMaxY = 0, mCurrentY = 0;
    /**
     * Index in columns of the last touched item; -1 means none.
     */
    private int iItemClicked = -1;
    private int mColumns = 3;
    private int mRows = 3;
    private int beginItem = 0;
    /**
     * 1-based page number shown in the page text.
     */
    private int indexPage = 1;
    /**
     * Sprites of the current page only, kept so they can be detached and unregistered later.
     */
    private ArrayList<ButtonSprite> setOfItems = new ArrayList<ButtonSprite>();
    private Camera mCamera;
    boolean isScroll;
    int arrowWidth = 300;
    int arrowHeight = 50;
    ButtonSprite leftArrow, rightArrow;

    
    public PageMenuList(Camera pCamera) {
    	mCamera = pCamera;
    }
    public PageMenuList(BaseGameActivity pBaseGame,SceneSelectPicture selectPicture, Camera pCamera, int maxColumn, int maxRow) {
    	mCamera = pCamera;
    	mRows = maxRow;
    	mColumns = maxColumn;
    	this.selectPicture = selectPicture;
    }
    public void onCreateResources(ArrayList<MenuListItem> spriteList){
    	this.columns = spriteList;
    }
    public MenuListItem getMenuListItem(int i){
    	return columns.get(i);
    }
    public void reset(){
    	
    };
    private boolean loadItem(final BaseGameActivity pBaseGame, int iFirstPosition){

    	// Nothing reloads when the first index does not change, for example when the left arrow is
    	// pressed on the first page.
    	if(iFirstPosition != beginItem){
    		final Scene mScene = pBaseGame.getEngine().getScene(); 
    		
    		//bo item trong value va bo entity trong entity
    		for(int i = 0; i < setOfItems.size();i++){
    			mScene.detachChild(setOfItems.get(i));
        		mScene.unregisterTouchArea(setOfItems.get(i));
    		}
    		
    		// The old page range must use the old beginItem, before it is replaced below.
    		int lastItem = Math.min(beginItem + mRows* mColumns, columns.size());
    		for(int i = beginItem; i < lastItem;i++){
    			MenuListItem menuListItem = columns.get(i);
    			menuListItem.detachEntity(mScene);
    		}
    		//-------------bat dau load va attach entity vo scene--------------
    		setOfItems.clear();
    		float spriteWidth = columns.get(0).getWidth();
			float spriteHeight = columns.get(0).getHeight();
			float dx = mDx;
			float dy = mDy;
			
			beginItem = Math.max(iFirstPosition, 0);
			lastItem = Math.min(beginItem + mRows* mColumns,columns.size());
			for(int i = beginItem; i < lastItem; i++){
				final int itemToLoad = i;
				// With 3 columns, the item at offset 4 from beginItem goes to column 1, row 1.
				dx = mDx + ((spriteWidth + paddingX) * ((i - beginItem) % mColumns));
				dy = mDy + ((spriteHeight + paddingY) * ((i - beginItem) / mColumns));
				final MenuListItem menuListItem = columns.get(i) ;

				// Returns false so the touch is not consumed; it only records the item's absolute
				// index in columns.
				ButtonSprite item = new ButtonSprite(dx, dy, columns.get(i).getTextureRegion(), pBaseGame.getVertexBufferObjectManager()){
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						iItemClicked = itemToLoad;
						return false;
					}
				};
				
				setOfItems.add(item);		
				menuListItem.setPosition(dx, dy);
				menuListItem.attachEntity(mScene);
				//attach item vo scene
    			mScene.attachChild(item);
        		//register item de nhan su kien
        		mScene.registerTouchArea(item);
			}
			// Bottom of the last laid-out row minus the screen height; when the page fits on
			// screen this is negative, and onScroll then rejects every move.
			mMaxY = dy + spriteHeight- CAMERA_HEIGHT;
			return true;
    	}
		return false;
    }
    /**
     * Runs on the update thread so the scene changes happen between engine updates. Every item's
     * entities are detached, and the same list object passed to onCreateResources or setColumns is
     * emptied.
     */
    public void clearList(final BaseGameActivity pBaseGame){
    	pBaseGame.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				Scene mScene = pBaseGame.getEngine().getScene(); 
				
				for(int i = 0; i < setOfItems.size();i++){
        			mScene.detachChild(setOfItems.get(i));
            		mScene.unregisterTouchArea(setOfItems.get(i));
        		}
				
				
				for(int i = 0; i < columns.size();i++){
					MenuListItem menuListItem = columns.get(i);
        			menuListItem.detachEntity(mScene);
        		}
				columns.clear();
				setOfItems.clear();
				beginItem = 0;
				indexPage = 1;
			}
		});
    }
	public void onCreateScene(final Scene pScene, final BaseGameActivity pBaseGame, boolean isAutoPosition, boolean isAutoPadding){
		// The arrow images below are loaded from this asset folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/"); // Set the base path for textures of images
        		// With binding on action down, a pressed touch area keeps receiving the move and
        		// up events of that touch.
        		pScene.setTouchAreaBindingOnActionDownEnabled(true);
        		pScene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        		
        		// Every cell uses the first item's size, so columns must not be empty.
        		float spriteWidth = columns.get(0).getWidth();
        		float spriteHeight = columns.get(0).getHeight();
        		if(isAutoPosition)
        			 mDx = Math.max(0, (CAMERA_WIDTH - mColumns * spriteWidth - (mColumns -1) * paddingX)/2);
        		if(isAutoPadding)
        			paddingX = (int) ((CAMERA_WIDTH - (2*mDx) - mColumns*spriteWidth)/ (mColumns-1));
        		
        		float dx = mDx;
    			float dy = mDy;
        		
        		beginItem = 0;
        		
        		int endItem = Math.min(columns.size(),beginItem + mColumns * mRows);
        		
    			
				for(int i = 0; i < endItem; i++){
					final int itemToLoad = i;
					dx = mDx + ((spriteWidth + paddingX) * (i % mColumns));
					dy = mDy + ((spriteHeight + paddingY) * (i / mColumns));
					final MenuListItem menuListItem = columns.get(i) ;

					ButtonSprite item = new ButtonSprite(dx, dy, columns.get(i).getTextureRegion(), pBaseGame.getVertexBufferObjectManager()){
						@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							iItemClicked = itemToLoad;
							return false;
						}
					};
					
					setOfItems.add(item);		
					menuListItem.setPosition(dx, dy);
					menuListItem.attachEntity(pScene);
					//attach item vo scene
        			pScene.attachChild(item);
            		//register item de nhan su kien
            		pScene.registerTouchArea(item);
				}
				// Same scroll limit as in loadItem, taken from the first page's last row.
				mMaxY = dy + spriteHeight - CAMERA_HEIGHT;
				//sprite arrow
				BitmapTextureAtlas leftArrowAtlas = new BitmapTextureAtlas(pBaseGame.getTextureManager(), arrowWidth, arrowHeight, TextureOptions.BILINEAR);
				TiledTextureRegion leftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(leftArrowAtlas, pBaseGame.getAssets(), "arrow_left.png", 0, 0, 2, 1);
				leftArrowAtlas.load();
				float arrowX  = CAMERA_WIDTH / 2;
				
				Font mFont = FontFactory.create(pBaseGame.getFontManager(), pBaseGame.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, android.graphics.Color.WHITE);    
				mFont.load();
				// Page number placed 40 units below the bottom of the first page, with room for up
				// to 100 characters.
				final Text indexPageText = new Text(arrowX,mMaxY + CAMERA_HEIGHT + 40,
                		mFont,"1", 
                		100,
                		new TextOptions( HorizontalAlign.CENTER), 
                		pBaseGame.getVertexBufferObjectManager()); 
				pScene.attachChild(indexPageText);
				// With width 480 the left arrow sits at x = 240 - 150 - 60 = 30.
				leftArrow = new ButtonSprite(arrowX - arrowWidth/2 - 60, mMaxY + CAMERA_HEIGHT + 40, leftTextureRegion, pBaseGame.getVertexBufferObjectManager(),
						new ButtonSprite.OnClickListener() {
							
							@Override
							public void onClick(ButtonSprite pButtonSprite,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {
								// Goes back one full page; if that would fall below 0 it passes
								// beginItem, so nothing reloads and the page number stays the
								// same.
								if(loadItem(pBaseGame, beginItem - mRows*mColumns < 0?beginItem:beginItem - mRows*mColumns )){
									indexPage--;
								}
								indexPageText.setText(""+indexPage);
							}
						});
				
				 BitmapTextureAtlas rightArrowAtlas = new BitmapTextureAtlas(pBaseGame.getTextureManager(), arrowWidth, arrowHeight, TextureOptions.BILINEAR);
				 TiledTextureRegion rightTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rightArrowAtlas, pBaseGame.getAssets(), "arrow_right.png", 0, 0, 2, 1);
				 rightArrowAtlas.load();
				 rightArrow = new ButtonSprite(arrowX + 60, mMaxY + CAMERA_HEIGHT + 40, rightTextureRegion, pBaseGame.getVertexBufferObjectManager(),
						 new ButtonSprite.OnClickListener() {
							
							@Override
							public void onClick(ButtonSprite pButtonSprite,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {
								// Called on every right-arrow click, before the page changes and
								// even on the last page.
								selectPicture.insertPictureIntoPage();
								// Goes forward one full page unless the next page would start past
								// the last item.
								if(loadItem(pBaseGame, beginItem + mRows*mColumns >= columns.size()?beginItem:beginItem+ mRows*mColumns)){
									indexPage++;
								}
								indexPageText.setText(""+indexPage);
							}
						});
				 
				pScene.attachChild(leftArrow);
				pScene.attachChild(rightArrow);
				pScene.registerTouchArea(leftArrow);
				pScene.registerTouchArea(rightArrow);

	}
	/**
	 * Reattaches only the current page's item entities, not their ButtonSprites.
	 */
	public void onReloadScene(final Scene pScene, final BaseGameActivity pBaseGame, boolean isAutoPosition, boolean isAutoPadding){
		
		for(int i = beginItem; i < Math.min(beginItem + mRows * mColumns, columns.size()); i++){
			MenuListItem menuListItem = columns.get(i) ;
			menuListItem.attachEntity(pScene);
		}
	}

	public void onScroll(ScrollDetector scrollDetector, int pointerID, final float pDistanceX, final float pDistanceY) {
    	// Rejects any move that would take the offset outside mMinY to mMaxY, so the camera never
    	// pans past the last row.
    	if((mCurrentY - pDistanceY < this.mMinY) || (mCurrentY - pDistanceY > this.mMaxY)){
    		return;
    	}
    	mCamera.offsetCenter(0.0f, -pDistanceY);
    	mCurrentY -= pDistanceY;
    	// If the camera's top edge has gone above 0, the tracked offset is reset to 0.
    	if(mCamera.getYMin() < 0){
    		mCamera.offsetCenter(0.0f, 0.0f);
    		mCurrentY = 0.0f;
    	}
    }
	public void onScrollFinished(final ScrollDetector scrollDetector, final int pointerID, final float pDistanceX, final float pDistanceY) {
		isScroll  = false;
    }
    
    public void onScrollStarted(final ScrollDetector scrollDetector, final int pointerID, final float pDistanceX, final float pDistanceY) {
		isScroll = true;
    }
    
    /**
     * Reports the touch as handled only while a scroll is in progress.
     */
    public boolean onSceneTouchEvent(Scene pScene,TouchEvent pSceneTouchEvent){
    	return isScroll;
    }
	
	
    public List<MenuListItem> getColumns() {
		return columns;
	}
	public void setColumns(List<MenuListItem> columns) {
		this.columns = columns;
	}
	
	public void setPosition(float pX, float pY){
		mDx = pX;
		mDy = pY;
	}
	public int getmColumns() {
		return mColumns;
	}
	public int getmRows() {
		return mRows;
	}
	public void setPadding(int paddingX, int paddingY){
		this.paddingX = paddingX;
		this.paddingY = paddingY;
	}
	public int getItemClicked(){
		return iItemClicked;
	}
	public void resetItemClick(){
		iItemClicked = -1;
	}
	

	
	
}
