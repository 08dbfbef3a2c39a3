/*
 * Holds the outcome of a link resolution as a value with no setters. The Builder collects the link
 * type, deep link, social card, campaign info, click time and install source, and build copies
 * them into a new instance. Getters that read through the social card or campaign data return null
 * when that part was never set, and getDeepLink parses the stored string on each call.
 */
package com.huawei.agconnect.applinking.impl;

import android.net.Uri;

import com.huawei.agconnect.applinking.ResolvedLinkData;
import com.huawei.agconnect.applinking.impl.model.CampaignInfoData;
import com.huawei.agconnect.applinking.impl.model.SocialCardData;

/**
 * 链接解析返回数据
 */
class ResolvedLinkDataImpl extends ResolvedLinkData {

    /**
     * Set only through the Builder; the resolution code uses AppLinking or UnifiedLinking.
     */
    private LinkType linkType;

    private String deepLink;

    private SocialCardData socialCardData;

    private CampaignInfoData campaignInfoData;

    /**
     * Holds the backend click time, the current time for locally built results, or 0 when a V1
     * extra lacks it.
     */
    private long clickTimestamp;

    /**
     * Set only for click-id resolutions; null on every other path.
     */
    private String installSource;

    @Override
    public String getCampaignMedium() {
        return campaignInfoData != null ? campaignInfoData.getMedium() : null;
    }

    @Override
    public String getCampaignName() {
        return campaignInfoData != null ? campaignInfoData.getName() : null;
    }

    @Override
    public String getCampaignSource() {
        // The campaign source is read from the channel field.
        return campaignInfoData != null ? campaignInfoData.getChannel() : null;
    }

    @Override
    public long getClickTimestamp() {
        return clickTimestamp;
    }

    @Override
    public Uri getDeepLink() {
        // A null deep link, as in UnifiedLinking results, gives null rather than an empty URI.
        return deepLink != null ? Uri.parse(deepLink) : null;
    }

    @Override
    public String getInstallSource() {
        return installSource;
    }

    @Override
    public LinkType getLinkType() {
        return linkType;
    }

    @Override
    public long getMinimumAppVersion() {
        // Always 0, since no minimum version is stored.
        return 0;
    }

    @Override
    public String getSocialDescription() {
        return socialCardData != null ? socialCardData.getDescription() : null;
    }

    @Override
    public String getSocialImageUrl() {
        return socialCardData != null ? socialCardData.getImageUrl() : null;
    }

    @Override
    public String getSocialTitle() {
        return socialCardData != null ? socialCardData.getTitle() : null;
    }

    /**
     * 构造器
     * @return 构造器
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * 构造器
     */
    public static final class Builder {

        private LinkType linkType;

        private String deepLink;

        private SocialCardData socialCardData;

        private CampaignInfoData campaignInfoData;

        /**
         * Stays 0 if setClickTimestamp is never called.
         */
        private long clickTimestamp;

        private String installSource;


        public Builder() {
        }

        public Builder setClickTimestamp(long clickTimestamp) {
            this.clickTimestamp = clickTimestamp;
            return this;
        }

        public Builder setInstallSource(String source) {
            this.installSource = source;
            return this;
        }

        public Builder setLinkType(LinkType linkType) {
            this.linkType = linkType;
            return this;
        }

        public Builder setCampaignInfo(CampaignInfoData infoData) {
            this.campaignInfoData = infoData;
            return this;
        }

        public Builder setSocialCard(SocialCardData data) {
            this.socialCardData = data;
            return this;
        }

        public Builder setDeepLink(String deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        /**
         * Each call makes a new instance, so one Builder can produce several results; the social
         * card and campaign objects are shared by reference, not copied.
         */
        public ResolvedLinkDataImpl build() {
            ResolvedLinkDataImpl resolvedLinkData = new ResolvedLinkDataImpl();
            resolvedLinkData.linkType = this.linkType;
            resolvedLinkData.deepLink = this.deepLink;
            resolvedLinkData.socialCardData = this.socialCardData;
            resolvedLinkData.campaignInfoData = this.campaignInfoData;
            resolvedLinkData.clickTimestamp = this.clickTimestamp;
            resolvedLinkData.installSource = this.installSource;
            return resolvedLinkData;
        }
    }
}
