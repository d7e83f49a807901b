/* Stand-in for AndEngine GLES2's SimpleLayoutGameActivity (not rebuilt, no rendering): its render surface is a view of its own layout. */
package org.andengine.ui.activity;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class SimpleLayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected RenderSurfaceView onSetContentView() {
		setContentView(getLayoutID());
		// No renderer is set, unlike AndEngine's.
		return (RenderSurfaceView) findViewById(getRenderSurfaceViewID());
	}
}
