/*
 * Hosts a WebViewFragment in the shared fragment container, taking the page address and toolbar
 * title from the launching intent's "url" and "title" extras.
 */
package gr.dorvovik.id.sdk.ui.common.web;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    public static final String URL_EXTRA = "url";
    public static final String TITLE_EXTRA = "title";


    private String url;

    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_fragment);

        // A missing extra yields null, which is forwarded unchanged to the fragment.
        url = getIntent().getStringExtra(URL_EXTRA);
        title = getIntent().getStringExtra(TITLE_EXTRA);

        final FragmentManager fm = getSupportFragmentManager();

        final WebViewFragment fragment = WebViewFragment
                .newInstance(url ,title);
        // Replace rather than add, so the container holds only this fragment; the commit runs
        // asynchronously after onCreate returns.
        fm.beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

}
