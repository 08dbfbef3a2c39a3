/*
 * Butter Knife unbinder for the schedule tutorial view holder: construction looks up the required
 * textView inside the source view, and unbind drops the stored target reference.
 */
package gr.dorvovik.box.boxCode.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.box.R;

public class ScheduleTutorialAdapter$ScheduleTutorialVH_ViewBinding implements Unbinder {
    private ScheduleTutorialAdapter$ScheduleTutorialVH target;

    public ScheduleTutorialAdapter$ScheduleTutorialVH_ViewBinding(
	    ScheduleTutorialAdapter$ScheduleTutorialVH target,
	    View source) {


	TextView textView = Utils.findRequiredViewAsType(source,
		R.id.textView, "field 'textView'",
		TextView.class);
	throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
	ScheduleTutorialAdapter$ScheduleTutorialVH target = this.target;
	// unbind throws IllegalStateException whenever target is already null, and otherwise clears it
	// so any later call throws.
	if (target == null) {
	    throw new IllegalStateException("Bindings already cleared.");
	}
	this.target = null;

    }
}
