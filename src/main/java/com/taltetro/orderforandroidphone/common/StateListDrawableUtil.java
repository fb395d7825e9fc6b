/*
 * Builds a StateListDrawable from two drawable ids, using the view's resources to load them: index
 * 0 is the normal image and index 1 the pressed one. States are matched in the order they are
 * added, so pressed-and-enabled is checked first, and every other listed state, including the
 * empty fallback, shows the normal image. The array needs at least two entries.
 */
package com.taltetro.orderforandroidphone.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class StateListDrawableUtil  extends View{

	public StateListDrawableUtil(Context context) {
		super(context);
	}

	public final StateListDrawable createStateDrawable(Integer[] drawableIds) {
        StateListDrawable d = new StateListDrawable();
        Drawable drawableNormal = this.getResources().getDrawable(drawableIds[0]);
        Drawable drawablePressed = this.getResources().getDrawable(drawableIds[1]);
        
        d.addState(View.PRESSED_ENABLED_STATE_SET, drawablePressed);
        d.addState(View.ENABLED_FOCUSED_STATE_SET, drawableNormal);
        d.addState(View.ENABLED_STATE_SET, drawableNormal);
        d.addState(View.FOCUSED_STATE_SET, drawableNormal);
        d.addState(View.EMPTY_STATE_SET, drawableNormal);        
        return d;
	}
	
}
