/* Stand-in for AndEngine GLES2's SpriteBackground (not rebuilt, no rendering): a scene's background picture, which only drawing would use. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	public SpriteBackground(Sprite pSprite) {
	}
}
