package andengine.game.scenemanager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/** Makes a screen's scene the engine's scene. */
public class SceneSwitcher {

	/** Loads the pattern's resources, then switches to its scene. */
	public static void switchScene(BaseGameActivity baseGame, IScenePattern pattern, boolean clearCurrentScene) {
		switchScene(baseGame, pattern, clearCurrentScene, true);
	}

	/**
	 * @param clearCurrentScene empties the current scene first, so that the sprites it shares can join the next one
	 * @param loadResources runs the pattern's onLoadResources before its onLoadScene
	 */
	public static void switchScene(BaseGameActivity baseGame, IScenePattern pattern, boolean clearCurrentScene,
			boolean loadResources) {
		Engine engine = baseGame.getEngine();
		if (clearCurrentScene) {
			// The engine must already have a scene here.
			Scene scene = engine.getScene();
			scene.reset();
			scene.clearUpdateHandlers();
			scene.clearTouchAreas();
			scene.clearEntityModifiers();
			// Children leave the old scene before it is disposed, since an entity that still has a
			// parent cannot be attached to the next scene.
			scene.detachChildren();
			scene.dispose();
		}
		if (loadResources) {
			pattern.onLoadResources(baseGame);
		}
		// Built only after the old scene is cleared and the resources are loaded, so it can take
		// both.
		engine.setScene(pattern.onLoadScene(baseGame));
	}
}
