/* Stand-in for AndEngine GLES2's RenderSurfaceView (not rebuilt, no rendering): the view of layout/main.xml whose touches go to the engine. */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; AndEngine's extends GLSurfaceView.
 */
public class RenderSurfaceView extends View {
	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
