/*
 * Holds one menu entry: a texture region plus an optional row of entities placed under it. Call
 * setEntitySize before setPosition or setEntities, because both use the entity width to centre the
 * row horizontally below the texture, 10 units beneath its bottom edge. getWidth and getHeight
 * report the combined box of texture and row. The attach and detach methods add the entities to a
 * parent or remove them from it.
 */
package andengine.customlib.menulist;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MenuListItem{
	private ITextureRegion tiledTextureRegion;
	private Entity[] entities;
	private float padXEntities = 0;
	/**
	 * Top-left corner of the entity row, recomputed whenever the position or the entities change.
	 */
	private float markDyEntities, markDxEntities;
	private float dxTexture, dyTexture;
	private float entitiesWidth, entitiesHeight;
	
	private BitmapTextureAtlas textureAtlas;
	
	/**
	 * The entity row is not laid out here; it is positioned only once setPosition or setEntities
	 * runs.
	 */
	public MenuListItem(BitmapTextureAtlas textureAtlas, ITextureRegion tiledTextureRegion, Entity[] entities) {
		this.tiledTextureRegion = tiledTextureRegion;
		this.entities = entities;
		this.textureAtlas = textureAtlas;
	}
	
	public Entity[] getEntities(){
		return entities;
	}
	
	public BitmapTextureAtlas getTextureAtlas(){
		return textureAtlas;
	}
	
	public void setTextureAtlas(BitmapTextureAtlas mTextTextureAtlas) {
		textureAtlas = mTextTextureAtlas;
	}

	/**
	 * Re-centres the new row under the texture at the last stored position; needs a texture region
	 * if entities is not null.
	 */
	public void setEntities(Entity[] entities){
		this.entities = entities;
		if(entities != null){
			// With texture width 100 at dx 20, entity width 30 and 2 entities: 20 + 50 - 30 = 40,
			// so the entities sit at x 40 and 70.
			markDxEntities = dxTexture + tiledTextureRegion.getWidth()/2 - ((entitiesWidth * entities.length)/2);
			markDyEntities = dyTexture +  tiledTextureRegion.getHeight() + 10;
			
			for(int i = 0; i < entities.length; i++){
				float dxEntity = markDxEntities + (entitiesWidth + padXEntities) * i;
				entities[i].setPosition(dxEntity, markDyEntities);
			}
		}
	}
	
	public void setEntitySize(float width, float height){
		entitiesWidth = width;
		entitiesHeight = height;
	}
	
	public void setPosition(float dx, float dy) {
		dxTexture = dx;
		dyTexture = dy;
		if(entities != null){
			markDxEntities = dx + tiledTextureRegion.getWidth()/2 - ((entitiesWidth * entities.length)/2);
			markDyEntities = dy + tiledTextureRegion.getHeight() + 10;
			for(int i = 0; i < entities.length; i++){
				float dxEntity = markDxEntities + ((entitiesWidth + padXEntities) * i);
				entities[i].setPosition(dxEntity, markDyEntities);
			}
		}
	}
	/**
	 * The wider of the texture and the entity row; three entities 40 wide with no padding give 120
	 * against a texture 100 wide, so 120.
	 */
	public float getWidth() {
		return entities == null ? tiledTextureRegion.getWidth() : Math.max(tiledTextureRegion.getWidth(), entities.length * entitiesWidth + (entities.length-1) * padXEntities);
	}
	public float getHeight() {
		// Always includes entitiesHeight and the 10-unit gap, even when there are no entities.
		return tiledTextureRegion.getHeight() + entitiesHeight + 10;
	}
	public ITextureRegion getTextureRegion() {
		return tiledTextureRegion;
	}
	
	public void setITextureRegion( ITextureRegion tiledTextureRegion) {
		this.tiledTextureRegion = tiledTextureRegion;
	}
	
	public void attachEntity(Entity pScene){
		if(entities != null){
			for(int i = 0; i < entities.length; i++){
				pScene.attachChild(entities[i]);
			}
		}
	}
	
	/**
	 * i must be a valid index into entities.
	 */
	public void attachEntity(Entity scene, int i){
		if( entities != null){
			scene.attachChild(entities[i]);
		}
	}
	
	public void detachEntity(Entity scene){
		if( entities!= null){
			for( int i = 0; i < entities.length; i++){
				scene.detachChild(entities[i]);
			}
		}
	}
	public void detachEntity(Entity scene, int i){
		if( entities!= null){
			scene.detachChild(entities[i]);
		}
	}
	
	
	
}
