/*
 * Shows a web page inside a screen with its own toolbar, using the address and title handed in
 * through fragment arguments. newInstance stores both in a Bundle, onCreate reads them back, and
 * onCreateView wires the toolbar, starts loading and shows the progress bar. A WebViewClient hides
 * the progress bar once the page finishes. The close button ends the hosting activity.
 */
package gr.dorvovik.id.sdk.ui.common.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.databinding.SdkComponentWebViewBinding;

public class WebViewFragment extends Fragment {
    ProgressBar progressBar;
    ImageView actionClose;
    ImageView actionDone;
    WebView webView;
    private SdkComponentWebViewBinding binding = null;

    public static final String URL_PARAM = "URL_PARAM";
    public static final String TITLE_PARAM = "TITLE_PARAM";
    private String url;
    private String title;




    /**
     * Values go into the arguments Bundle rather than fields, so the framework can restore them
     * when it recreates the fragment.
     */
    public static WebViewFragment newInstance(String url , String title) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(URL_PARAM, url);
        arguments.putString(TITLE_PARAM, title);
        fragment.setArguments(arguments);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was built without arguments, url and title stay null.
        if (getArguments() != null) {
            url = getArguments().getString(URL_PARAM);
            title = getArguments().getString(TITLE_PARAM) ;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding.getRoot() is what gets returned, so the title is set on the bound layout's
        // toolbar rather than on this separately inflated view.
        final View view = inflater.inflate(R.layout.sdk_component_web_view,container, false);
        binding = SdkComponentWebViewBinding.inflate(inflater , container ,false);

        if (binding.toolbar != null) {
            actionClose = binding.toolbar.close;
            actionDone = binding.toolbar.done;
            progressBar = binding.toolbar.progressBar;
        }
        webView = binding.webView;

        ((TextView)binding.getRoot().findViewById(R.id.toolbar_title)).setText(this.title);
        // handle toolbar icon action backpress
        actionClose.setVisibility(View.VISIBLE);
        actionDone.setVisibility(View.GONE);
        // The close button is shown with a back-arrow icon, while the done button is hidden just
        // above.
        actionClose.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_back));
        // The anonymous listener set a few lines below replaces this one; both simply finish the
        // host activity.
        actionClose.setOnClickListener(v -> getActivity().finish());

        // Colors come from the two overridable getters below, so a subclass can tint each button
        // separately.
        actionClose.setColorFilter(ContextCompat.getColor(getContext(),getCloseActionBarColor()), android.graphics.PorterDuff.Mode.SRC_IN);
        actionDone.setColorFilter(ContextCompat.getColor(getContext(), getDoneActionBarColor()), android.graphics.PorterDuff.Mode.SRC_IN);
        actionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // JavaScript is switched on so that pages depending on scripts render.
        webView.getSettings().setJavaScriptEnabled(true);

        // The progress bar is shown before loading starts and hidden only by onPageFinished below.
        showLoading();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
                super.onPageFinished(view, url);
            }
        });

        // The url comes from the arguments read in onCreate.
        webView.loadUrl(url);



        return binding.getRoot();
    }

    /**
     * Both color getters return the same resource; they exist as override points.
     */
    public int getDoneActionBarColor() {
        return R.color.id_sdk_toolbarButtonColor;
    }

    public int getCloseActionBarColor() {
        return R.color.id_sdk_toolbarButtonColor;
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // INVISIBLE keeps the bar's space in the toolbar, so the layout does not shift when
        // loading ends.
        progressBar.setVisibility(View.INVISIBLE);
    }



}
