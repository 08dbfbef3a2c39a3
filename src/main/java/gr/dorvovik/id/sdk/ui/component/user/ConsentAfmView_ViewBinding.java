/*
 * Binds four required children of a ConsentAfmView: the afm text, the no-access container, the
 * main container and the enabled-afm arrow image. Unbind nulls them again. Each lookup also checks
 * the class, so replacing, for example, the arrow with a non-ImageView in the layout throws at
 * construction.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class ConsentAfmView_ViewBinding implements Unbinder {
    private ConsentAfmView target;

    @UiThread
    public ConsentAfmView_ViewBinding(ConsentAfmView target) {
        this(target, target);
    }

    @UiThread
    public ConsentAfmView_ViewBinding(ConsentAfmView target, View source) {
        this.target = target;

        // The text view's ID is afm but it lands in afmTextView; failure messages quote the field
        // name.
        target.afmTextView = Utils.findRequiredViewAsType(source, R.id.afm, "field 'afmTextView'", TextView.class);
        target.noAccessContainer = Utils.findRequiredViewAsType(source, R.id.no_access_container, "field 'noAccessContainer'", ViewGroup.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        target.enabledAfmArrow = Utils.findRequiredViewAsType(source, R.id.enabled_afm_arrow, "field 'enabledAfmArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsentAfmView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.afmTextView = null;
        target.noAccessContainer = null;
        target.container = null;
        target.enabledAfmArrow = null;
    }
}
