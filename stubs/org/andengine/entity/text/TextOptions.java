/* Stand-in for AndEngine GLES2's TextOptions (not rebuilt, no rendering): the alignment is only drawn, never measured. */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	public TextOptions(HorizontalAlign pHorizontalAlign) {
	}
}
