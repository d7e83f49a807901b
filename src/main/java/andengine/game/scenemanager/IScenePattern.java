package andengine.game.scenemanager;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/** A screen of the game: loads its resources, builds its scene and lets its resources go. */
public interface IScenePattern {
	/**
	 * Skipped when SceneSwitcher is called with loadResources false, so onLoadScene cannot count
	 * on it.
	 */
	void onLoadResources(BaseGameActivity baseGame);

	Scene onLoadScene(BaseGameActivity baseGame);

	void onUnloadResources(BaseGameActivity baseGame);
}
