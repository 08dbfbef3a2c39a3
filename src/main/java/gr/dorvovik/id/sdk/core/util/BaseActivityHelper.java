/*
 * Lets helpers find views and load strings through an activity held only weakly, so helpers do not
 * keep it alive.
 */
package gr.dorvovik.id.sdk.core.util;

import android.view.View;

import gr.dorvovik.id.sdk.ui.base.BaseActivity;

import java.lang.ref.WeakReference;

public class BaseActivityHelper {

    private WeakReference<BaseActivity> activityWeakReference;

    public BaseActivityHelper(WeakReference<BaseActivity> baseActivityWeakReference) {
        this.activityWeakReference = baseActivityWeakReference;
    }

    public <T extends View> T findViewById(int id) {
        return getActivity().findViewById(id);
    }

    /**
     * Null when no reference was given or the activity was collected; findViewById and getString
     * dereference it unchecked.
     */
    protected BaseActivity getActivity() {
        return activityWeakReference == null ? null : activityWeakReference.get();
    }

    public WeakReference<BaseActivity> getActivityWeakReference() {
        return activityWeakReference;
    }

    public final String getString(int resId) {
        return getActivity().getString(resId);
    }
}
