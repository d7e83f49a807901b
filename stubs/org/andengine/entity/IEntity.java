/* Stand-in for AndEngine GLES2's IEntity (not rebuilt, no rendering): what a parent and a modifier call on an entity. */
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	void setParent(IEntity pParent);

	void onUpdate(float pSecondsElapsed);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void setAlpha(float pAlpha);

	void setScale(float pScale);
}
