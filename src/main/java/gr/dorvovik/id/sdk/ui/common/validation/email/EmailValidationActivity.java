/*
 * Hosts EmailValidationFragment, built from the intent extras.
 */
package gr.dorvovik.id.sdk.ui.common.validation.email;

import android.os.Bundle;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;

/**
 * Hosts the email confirmation notice. Extras: TITLE (string resource), TEXT, EMAIL and HOME
 * (true when the flow ends here, false when the caller waits for RESULT_OK).
 */
public class EmailValidationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_fragment);
        // Only on first creation. After recreation the fragment manager restores the fragment it
        // had, which another replace would throw away.
        if (savedInstanceState == null) {
            // Missing extras fall back: TITLE to the SDK title string and HOME to false, so the
            // host gets RESULT_OK by default. TEXT and EMAIL become null.
            EmailValidationFragment fragment = EmailValidationFragment.newInstance(
                    getIntent().getStringExtra("TEXT"),
                    getIntent().getIntExtra("TITLE", R.string.dorvovik_id_title),
                    getIntent().getStringExtra("EMAIL"),
                    getIntent().getBooleanExtra("HOME", false));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
