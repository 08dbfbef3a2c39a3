package com.huawei.hms.maps.provider.copyright;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hms.maps.foundation.cache.DownloadUrlCache;
import com.huawei.hms.maps.foundation.cache.ServiceUrlCache;
import com.huawei.hms.maps.utils.LogM;

/**
 * delegate for copyright
 *
 */
public class PhoneCopyrightDelegate extends CopyrightDelegate implements WebViewDialog.WebViewDialogListener {

    private WebViewDialog webViewDialog;

    public PhoneCopyrightDelegate(Context context, int mode) {
        super(context, mode);
    }

    /**
     * init logo layout
     */
    @Override
    protected void onLayoutCreated() {
        LogM.i("PhoneCopyrightDelegate", "init legal layout.");
        // The base createLayout does not attach layoutParams, so this hook wires the click and
        // applies gravity and margins to the new layout.
        if (legalLayout == null || layoutParams == null || context == null) {
            return;
        }
        logoView.setOnClickListener(this::onLegalLogoClick);
        applyGravity(gravity);
        layoutParams.gravity = gravity;
        legalLayout.setLayoutParams(layoutParams);
    }

    private void onLegalLogoClick(View view) {
        showDialog();
    }

    @Override
    public void release() {
        // Runs before super.release, while the context and dialogs are still set.
        if (webViewDialog != null) {
            if (webViewDialog.isShowing()) {
                webViewDialog.dismiss();
            }
            webViewDialog.release();
            webViewDialog = null;
        }
        super.release();
    }

    @Override
    protected void onLogoClicked() {
        openPetalMapsApp();
    }

    @Override
    protected void onLegalClicked() {
        showWebViewDialog();
    }

    private void showWebViewDialog() {
        try {
            // Built lazily once, using the inflater from createLayout, and reused; a null context
            // skips creation and leads to the failure report.
            if (webViewDialog == null) {
                Context appContext = getContext();
                if (appContext != null) {
                    webViewDialog = new WebViewDialog(appContext, inflater);
                    webViewDialog.setListener(this);
                } else {
                    LogM.e("PhoneCopyrightDelegate",
                            "showWebViewDialog: show copyright WebView dialog failed: appContext == null");
                }
            }
            if (webViewDialog != null) {
                // Dark mode is reapplied on every show, so changes made while the dialog was
                // hidden take effect.
                webViewDialog.setDarkMode(isDarkMode());
                webViewDialog.show();
                CopyrightReporter.report("copyright", "success");
                return;
            }
        } catch (Exception ex) {
            LogM.e("PhoneCopyrightDelegate", "show copyright WebView dialog failed: " + ex.getMessage(), true);
        }
        CopyrightReporter.report("copyright", "failed");
    }

    @Override
    public void setDarkMode(boolean isDarkMode) {
        super.setDarkMode(isDarkMode);
        if (webViewDialog != null) {
            webViewDialog.setDarkMode(isDarkMode);
        }
    }

    @Override
    public void onClose() {
        if (webViewDialog != null) {
            webViewDialog.dismiss();
        }
    }

    private void openPetalMapsApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity. If no app
            // handles the URI, startActivity throws and the catch opens the website instead.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("petalmaps://nearbySearch"));
            // A null context does nothing, reports nothing and skips the website fallback.
            if (context != null) {
                CopyrightReporter.report("exploreapp", "openapp");
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            LogM.e("PhoneCopyrightDelegate", "open petal maps app failed: " + ex.getMessage(), true);
            CopyrightReporter.report("exploreapp", "tohomepage");
            openWebsite();
        }
    }

    private void openWebsite() {
        String downloadUrl = getDownloadUrl();
        // With no URL from either source, nothing is opened.
        if (TextUtils.isEmpty(downloadUrl)) {
            LogM.e("PhoneCopyrightDelegate", "show PetalMaps website page failed: downloadUrl = null");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(downloadUrl));
            if (context != null) {
                context.startActivity(intent);
                return;
            }
        } catch (Exception ex) {
            LogM.e("PhoneCopyrightDelegate", "open browse for PetalMaps website failed: " + ex.getMessage(), true);
        }
        // Reached after a caught exception or a null context, so an exception is logged twice.
        LogM.e("PhoneCopyrightDelegate", "open browse for PetalMaps website failed: find browse failed");
    }

    private String getDownloadUrl() {
        // The cached download URL wins. Otherwise the path is appended to the consumer site URL,
        // and "" is returned if neither is set.
        String downloadUrl = DownloadUrlCache.getDownloadUrl();
        if (!TextUtils.isEmpty(downloadUrl)) {
            return downloadUrl;
        }
        String petalMapsUrl = ServiceUrlCache.getConsumerSiteUrl();
        return TextUtils.isEmpty(petalMapsUrl) ? "" : petalMapsUrl + "en/mobileservices/petalmaps/";
    }

}
