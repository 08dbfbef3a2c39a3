// Stand-in for com.huawei.agconnect:agconnect-applinking (AppGallery App Linking, not served): builds
// the long link locally as the URI prefix with the link's parts as query parameters; the short link is
// the URI prefix with a code derived from the long link (the same long link gives the same short one),
// and fails like the service when the long link cannot be built.
package com.huawei.agconnect.applinking;

import android.net.Uri;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class AppLinking {

    private final Uri uri;

    AppLinking(Uri uri) {
        this.uri = uri;
    }

    /**
     * @return the long link, or null when the URI prefix or the deep link is missing
     */
    public Uri getUri() {
        return uri;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String uriPrefix;
        private Uri deepLink;
        private AndroidLinkInfo androidLinkInfo;
        private IOSLinkInfo iosLinkInfo;
        private SocialCardInfo socialCardInfo;

        public Builder setUriPrefix(String uriPrefix) {
            this.uriPrefix = uriPrefix;
            return this;
        }

        public Builder setDeepLink(Uri deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public Builder setAndroidLinkInfo(AndroidLinkInfo androidLinkInfo) {
            this.androidLinkInfo = androidLinkInfo;
            return this;
        }

        public Builder setIOSLinkInfo(IOSLinkInfo iosLinkInfo) {
            this.iosLinkInfo = iosLinkInfo;
            return this;
        }

        public Builder setSocialCardInfo(SocialCardInfo socialCardInfo) {
            this.socialCardInfo = socialCardInfo;
            return this;
        }

        public AppLinking buildAppLinking() {
            if (uriPrefix == null || uriPrefix.isEmpty() || deepLink == null) {
                return new AppLinking(null);
            }
            Uri.Builder link = Uri.parse(uriPrefix).buildUpon()
                    .appendQueryParameter("deeplink", deepLink.toString());
            if (androidLinkInfo != null) {
                appendIfSet(link, "android_deeplink", androidLinkInfo.androidDeepLink);
            }
            if (iosLinkInfo != null) {
                appendIfSet(link, "ios_bundle_id", iosLinkInfo.bundleId);
                appendIfSet(link, "ios_deeplink", iosLinkInfo.iosDeepLink);
            }
            if (socialCardInfo != null) {
                appendIfSet(link, "social_title", socialCardInfo.title);
                appendIfSet(link, "social_description", socialCardInfo.description);
                appendIfSet(link, "social_image_url", socialCardInfo.imageUrl);
            }
            return new AppLinking(link.build());
        }

        /**
         * Completes on the main thread with the URI prefix followed by the long link's code.
         */
        public Task<ShortAppLinking> buildShortAppLinking() {
            TaskCompletionSource<ShortAppLinking> source = new TaskCompletionSource<>();
            Uri longLink = buildAppLinking().getUri();
            if (longLink == null) {
                source.setException(new IllegalArgumentException("The URI prefix and the deep link are needed"));
            } else {
                // The code is made locally from the long link's hash with no request, while the
                // real library asks the App Linking service for the short link, so the two short
                // links differ.
                Uri shortUrl = Uri.parse(uriPrefix).buildUpon()
                        .appendPath(String.format("%08x", longLink.toString().hashCode())).build();
                source.setResult(() -> shortUrl);
            }
            return source.getTask();
        }

        private static void appendIfSet(Uri.Builder link, String name, String value) {
            if (value != null && !value.isEmpty()) {
                link.appendQueryParameter(name, value);
            }
        }
    }

    public static class AndroidLinkInfo {
        final String androidDeepLink;

        AndroidLinkInfo(String androidDeepLink) {
            this.androidDeepLink = androidDeepLink;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String androidDeepLink;

            public Builder setAndroidDeepLink(String androidDeepLink) {
                this.androidDeepLink = androidDeepLink;
                return this;
            }

            public AndroidLinkInfo build() {
                return new AndroidLinkInfo(androidDeepLink);
            }
        }
    }

    public static class IOSLinkInfo {
        final String bundleId;
        final String iosDeepLink;

        IOSLinkInfo(String bundleId, String iosDeepLink) {
            this.bundleId = bundleId;
            this.iosDeepLink = iosDeepLink;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String bundleId;
            private String iosDeepLink;

            public Builder setBundleId(String bundleId) {
                this.bundleId = bundleId;
                return this;
            }

            public Builder setIOSDeepLink(String iosDeepLink) {
                this.iosDeepLink = iosDeepLink;
                return this;
            }

            public IOSLinkInfo build() {
                return new IOSLinkInfo(bundleId, iosDeepLink);
            }
        }
    }

    public static class SocialCardInfo {
        final String title;
        final String description;
        final String imageUrl;

        SocialCardInfo(String title, String description, String imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String title;
            private String description;
            private String imageUrl;

            public Builder() {
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Builder setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialCardInfo build() {
                return new SocialCardInfo(title, description, imageUrl);
            }
        }
    }
}
