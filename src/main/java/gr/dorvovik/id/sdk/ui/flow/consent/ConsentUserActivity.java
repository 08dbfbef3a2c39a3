/*
 * Hosts a ConsentUserFragment created with sendSignCallback false in the shared fragment
 * container. onCreate ignores savedInstanceState, so on recreation a fresh fragment replaces any
 * restored one.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;

public class ConsentUserActivity extends BaseActivity {


    private ConsentFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_fragment);
        FragmentManager fm = getSupportFragmentManager();
        fragment = ConsentUserFragment.newInstance(Boolean.FALSE);
        FragmentTransaction fragmentTransaction = fm.beginTransaction().replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }



}
