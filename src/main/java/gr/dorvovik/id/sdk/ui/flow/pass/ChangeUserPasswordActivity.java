/*
 * Activity hosting ChangeUserPasswordFragment. It adds the fragment only on a first start, because
 * after recreation the fragment manager restores the existing one. The static _activity points at
 * the newest instance.
 */
package gr.dorvovik.id.sdk.ui.flow.pass;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;

/**
 * Hosts the password change of the signed-in user. The live instance is kept weakly so that SignIn
 * can close it.
 */
public class ChangeUserPasswordActivity extends BaseActivity {

    public static WeakReference<Activity> _activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = new WeakReference<>(this);
        setContentView(R.layout.sdk_activity_fragment);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, ChangeUserPasswordFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        if (_activity != null && _activity.get() == this) {
            // Cleared only when it still refers to this instance, so a newer instance created
            // before this one is destroyed keeps its reference.
            _activity = null;
        }
        super.onDestroy();
    }
}
