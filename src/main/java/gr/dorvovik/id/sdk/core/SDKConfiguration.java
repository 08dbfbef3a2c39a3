/*
 * Holds the SDK's settings as mutable fields that are read and written through getters and
 * setters, and no setter checks the value it stores. Most settings are boxed Boolean, Integer or
 * Float objects that stay null until set, so callers that unbox them must expect null; a few
 * getters turn null into false or 0.5f instead. The endpoint getters resolve lazily: when their
 * field is null they ask URLHelper.INSTANCE for a value, mostly keyed by environment, store it,
 * and return the stored value from then on. A setter call overrides a resolved URL, and setting it
 * back to null makes the next getter call resolve it again.
 */
package gr.dorvovik.id.sdk.core;

import gr.dorvovik.id.sdk.core.util.LanguageUtils;

public class SDKConfiguration {
    /**
     * Filled lazily by getSSEURL when null; the upper-case name is the field itself, which
     * setSSEURL assigns without a this prefix.
     */
    private String SSEURL;
    /**
     * Stays null until setAcceptProxy runs and getAcceptProxy returns it unchanged, so a caller
     * unboxing it while unset gets a NullPointerException; the same holds for the other boxed
     * settings whose getters do no null check.
     */
    private Boolean acceptProxy;
    private String appName;
    private Integer avatarImageHeightMax;
    private Integer avatarImageHeightMin;
    private Integer avatarImageWidthMax;
    private Integer avatarImageWidthMin;
    /**
     * Null until set or until getBaseURL first resolves it; toString prints the stored value, so
     * it shows null before that first call.
     */
    private String baseURL;
    private Boolean cacheEnabled;
    private Integer cacheMBSize;
    private Integer cacheTimeInSeconds;
    private String channel;
    private String consentURL;
    private Boolean dashboardHideCardsIfEmpty;
    /**
     * Null means unset; getDisabledAlpha and toString both replace null with 0.5f and write that
     * back here.
     */
    private Float disabledAlpha;
    private Boolean dontShowPostLogin;
    private Boolean dontShowPostLoginOnAnonymous;
    private String hmsAppId;
    /**
     * Key handed to URLHelper by the lazy URL getters, except getIdentityEndpointHeader, and only
     * while the matching URL field is still null.
     */
    private String environment;
    /**
     * Resolved by getIdentityEndpointHeader through a URLHelper call that takes no environment
     * argument.
     */
    private String identityEndpointHeader;
    private String linkInstallationURL;
    /**
     * getLoggingHttpRequests reads null as false, but toString prints the raw field, so it can
     * show null.
     */
    private Boolean loggingHttpRequests;
    private String loggingLevel;
    private Boolean loginShowCloseButton;
    private Boolean mockRequests;
    /**
     * Read only through isNonDorvovikApp, which turns null into false.
     */
    private Boolean nonDorvovikApp;
    private Integer phoneValidationCodeMaxLength;
    private Integer phoneValidationCodeMinLength;
    private String sdpPassword;
    private String sdpUrl;
    private String sdpUsername;
    private Boolean showCreateAccountInLoginScreen;
    private Boolean showFixedAssets;
    private Boolean showInternalScreenForLoginInformation;
    private Boolean showIntoAccountScreenOnSDPorOTPLogin;
    private Boolean showMobileAssets;
    private Boolean showTVAssets;
    private String tokenRegistrationURL;
    private Boolean useSessionId;
    private String verifyBeUrl;
    private String welcomeURL;
    /**
     * getWhatIsDorvovikIdPopupFromBottom turns null into false, so the flag is effectively off
     * until set to true.
     */
    private Boolean whatIsDorvovikIdPopupFromBottom;
    /**
     * The three timeouts start at 60 and come back exactly as stored; a setter can replace any of
     * them with another value or with null.
     */
    private Integer connectionTimeout = 60;
    private Integer readTimeout = 60;
    private Integer writeTimeout = 60;
    /**
     * These consent, footer, welcome and close-after-success flags start with explicit defaults,
     * but they are boxed, so passing null to their setter makes the getter return null rather than
     * the default.
     */
    private Boolean showConsent = false;
    private Boolean showFooterForRegister = false;
    private Boolean showFooterForUserFoundInfo = false;
    private Boolean showFooterForEmailConfirmation = false;
    private Boolean showFooterForHijack = false;
    private Boolean showFooterForCredentialsLogin = true;
    private Boolean showWelcomeTextOnUserFound = true;
    private Boolean closeUserDetailsUpdateAfterSuccess = false;
    /**
     * Unlike the flags above these two have no default and stay null until their setters run.
     */
    private Boolean showCreateAccountInLoginWithCredentials;
    private Boolean showCreateAccountOnSelectEmailLogin;
    /**
     * Primitive, so it defaults to false and can never be null; read through
     * isShowRecoveryScreenAtFirstLogin.
     */
    private boolean showRecoveryScreenAtFirstLogin = false;
    /**
     * Primitive like the field above; read through showWhiteTextColorStatusBar(), which shares its
     * name.
     */
    private boolean showWhiteTextColorStatusBar = false;
    /**
     * Starts as a fixed non-null string until setHmsApiKey replaces it; getHMSApiKey returns it as
     * stored.
     */
    private String hmsApiKey = "HostHMSApiKey";
    /**
     * Starts as a fixed non-null string until setPlacesApiKey replaces it; toString prints it
     * under the label mapsApiKey.
     */
    private String placesApiKey = "HostAppApiKey";
    private Boolean supportsMultipleLanguages = false;
    /**
     * Kept as text and converted to a LanguageUtils.LanguageResponsible by getLanguageResponsible
     * on every read.
     */
    private String languageResponsible = "SDK";
    private Boolean hideRegisterCardViewDetails;
    private String customUserAgent = null;

    /**
     * Gets if the sdk will accept a proxy
     */
    public Boolean getAcceptProxy() {
        return acceptProxy;
    }

    /**
     * Gets the app name
     */
    public String getAppName() {
        return appName;
    }

    /**
     * Gets the maximum height of the user's avatar
     */
    public Integer getAvatarImageHeightMax() {
        return avatarImageHeightMax;
    }

    /**
     * Gets the minimum height of the user's avatar
     */
    public Integer getAvatarImageHeightMin() {
        return avatarImageHeightMin;
    }

    /**
     * Gets the maximum width of the user's avatar
     *
     */
    public Integer getAvatarImageWidthMax() {
        return avatarImageWidthMax;
    }

    /**
     * Gets the minimum width of the user's avatar
     */
    public Integer getAvatarImageWidthMin() {
        return avatarImageWidthMin;
    }

    /**
     * Gets the URL for the environment
     */
    public String getBaseURL() {
        // Resolves once: with a null field the first call stores URLHelper's base URL for
        // environment and later calls return it directly. Example: unset, the first call fetches
        // and keeps the value; after setBaseURL(x) it returns x; after setBaseURL(null) the next
        // call fetches again.
        if (baseURL == null) {
            baseURL = URLHelper.INSTANCE.getBaseUrl(environment);
        }

        return baseURL;
    }

    /**
     * Gets if the response cache is enabled
     */
    public Boolean getCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * Gets the Cache Size
     */
    public Integer getCacheMBSize() {
        return cacheMBSize;
    }

    /**
     * Gets the Cache Time
     */
    public Integer getCacheTimeInSeconds() {
        return cacheTimeInSeconds;
    }

    /**
     * Gets the current Channel
     */
    public String getChannel() {
        return channel;
    }

    public Boolean getCloseUserDetailsUpdateAfterSuccess() {
        return closeUserDetailsUpdateAfterSuccess;
    }

    /**
     * Gets the connection timeout
     */
    public Integer getConnectionTimeout() {
        return connectionTimeout;
    }

    public String getConsentURL() {
        // Same resolve-once pattern as getBaseURL, using URLHelper's consent lookup for
        // environment.
        if (consentURL == null) {
            consentURL = URLHelper.INSTANCE.getConsentUrl(environment);
        }

        return consentURL;
    }

    /**
     * Get the custom user agent if exists
     * @return String with the description
     */
    public String getCustomUserAgent() {
        return this.customUserAgent;
    }

    /**
     * Gets if the Empty Cards are Hidden in the Dashboard
     */
    public Boolean getDashboardHideCardsIfEmpty() {
        return dashboardHideCardsIfEmpty;
    }

    /**
     * Gets the alpha number for disabled items
     */
    public Float getDisabledAlpha() {
        // Falls back to 0.5f and stores it, so later reads and toString see 0.5 too. Example:
        // never set gives 0.5; setDisabledAlpha(0.3f) gives 0.3; setDisabledAlpha(null) gives 0.5
        // again.
        if (disabledAlpha == null) {
            disabledAlpha = 0.5f;
        }

        return disabledAlpha;
    }

    /**
     * Gets if the post login step is skipped
     */
    public Boolean getDontShowPostLogin() {
        return dontShowPostLogin;
    }

    /**
     * Gets if the post login step is skipped for anonymous users
     */
    public Boolean getDontShowPostLoginOnAnonymous() {
        return dontShowPostLoginOnAnonymous;
    }

    public String getHMSApiKey() {
        return hmsApiKey;
    }

    public String getHMSAppId() {
        return hmsAppId;
    }

    public Boolean getHideRegisterCardViewDetails() {
        return hideRegisterCardViewDetails;
    }

    public String getIdentityEndpointHeader() {
        // Resolved once; environment is not passed to this lookup, so changing it cannot affect
        // the header fetched here.
        if (identityEndpointHeader == null) {
            identityEndpointHeader = URLHelper.INSTANCE.getIdentityHeader();
        }

        return identityEndpointHeader;
    }

    public LanguageUtils.LanguageResponsible getLanguageResponsible() {
        // Converts the stored text on each call without caching the result; how the default "SDK"
        // or any other text maps is decided by getResponsibleFromString.
        return LanguageUtils.LanguageResponsible.Companion.getResponsibleFromString(languageResponsible);
    }

    public String getLinkInstallationURL() {
        // Resolve-once pattern as in getBaseURL, via URLHelper's link installation lookup for
        // environment.
        if (linkInstallationURL == null) {
            linkInstallationURL = URLHelper.INSTANCE.getLinkInstallationUrl(environment);
        }

        return linkInstallationURL;
    }

    /**
     * Gets if the http requests should be logged
     */
    public Boolean getLoggingHttpRequests() {
        // Treats null as false, so the result can be unboxed directly;
        // setLoggingHttpRequests(null) therefore reads back as false.
        return loggingHttpRequests == null ? false : loggingHttpRequests;
    }

    /**
     * Gets the current logging level
     */
    public String getLoggingLevel() {
        return loggingLevel;
    }

    /**
     * Get if the close button in the Login will be visible.
     */
    public Boolean getLoginShowCloseButton() {
        return loginShowCloseButton;
    }

    /**
     * Gets if requests are mocked
     */
    public Boolean getMockRequests() {
        return mockRequests;
    }

    /**
     * Gets the phone validation code maximum length
     */
    public Integer getPhoneValidationCodeMaxLength() {
        return phoneValidationCodeMaxLength;
    }


    /**
     * Gets the phone validation code minimum length
     */
    public Integer getPhoneValidationCodeMinLength() {
        return phoneValidationCodeMinLength;
    }

    /**
     * Gets the Places API key
     */
    public String getPlacesApiKey() {
        return placesApiKey;
    }

    /**
     * Gets the read timeout
     */
    public Integer getReadTimeout() {
        return readTimeout;
    }

    /**
     * Gets the current SSE Environment URL
     */
    public String getSSEURL() {
        // Resolve-once pattern as in getBaseURL, via URLHelper's SSE lookup for environment.
        if (SSEURL == null) {
            SSEURL = URLHelper.INSTANCE.getSSEUrl(environment);
        }

        return SSEURL;
    }

    /**
     * Gets the SDP Password
     */
    public String getSdpPassword() {
        return sdpPassword;
    }

    /**
     * Gets the SDP Url
     */
    public String getSdpUrl() {
        // Resolve-once pattern as in getBaseURL, via URLHelper's SDP lookup for environment.
        if (sdpUrl == null) {
            sdpUrl = URLHelper.INSTANCE.getSDPUrl(environment);
        }
        return sdpUrl;
    }

    /**
     * Gets the SDP Username
     */
    public String getSdpUsername() {
        return sdpUsername;
    }

    /**
     * Gets if the consent is shown
     */
    public Boolean getShowConsent() {
        return showConsent;
    }

    /**
     * Gets the Show Create Account button from the Login Screen visibility
     */
    public Boolean getShowCreateAccountInLoginScreen() {
        return showCreateAccountInLoginScreen;
    }

    /**
     * Gets if should show create account option on User Credentials Login Screen
     */
    public Boolean getShowCreateAccountInLoginWithCredentials() {
        return showCreateAccountInLoginWithCredentials;
    }

    /**
     * Gets if should show the create account options in select account screen if email login is enabled.
     */
    public Boolean getShowCreateAccountOnSelectEmailLogin() {
        return showCreateAccountOnSelectEmailLogin;
    }

    /**
     * Gets the Show of fixed assets visibility
     */
    public Boolean getShowFixedAssets() {
        return showFixedAssets;
    }

    /**
     * Gets if the footer in the Login with Credentials Screen is shown
     */
    public Boolean getShowFooterForCredentialsLogin() {
        return showFooterForCredentialsLogin;
    }

    /**
     * Gets if the footer in the Email Confirmation Screen is shown
     */
    public Boolean getShowFooterForEmailConfirmation() {
        return showFooterForEmailConfirmation;
    }

    /**
     * Gets if the footer in the Hijack Screen is shown
     */
    public Boolean getShowFooterForHijack() {
        return showFooterForHijack;
    }

    /**
     * Gets if the footer in the Registration Screen is shown
     */
    public Boolean getShowFooterForRegister() {
        return showFooterForRegister;
    }

    /**
     * Gets if the footer in the User Found Screen is shown
     */
    public Boolean getShowFooterForUserFoundInfo() {
        return showFooterForUserFoundInfo;
    }

    /**
     * Gets if an internal screen is used for login information
     */
    public Boolean getShowInternalScreenForLoginInformation() {
        return showInternalScreenForLoginInformation;
    }

    /**
     * Gets if the Into Account Screen is shown on SDP or OTP Login
     */
    public Boolean getShowIntoAccountScreenOnSDPorOTPLogin() {
        return showIntoAccountScreenOnSDPorOTPLogin;
    }

    /**
     * Gets the Show of Mobile assets visibility
     */
    public Boolean getShowMobileAssets() {
        return showMobileAssets;
    }

    /**
     * Gets the Show of TV assets visibility
     */
    public Boolean getShowTVAssets() {
        return showTVAssets;
    }

    /**
     * Gets if the welcome text is show in User Found Screen
     */
    public Boolean getShowWelcomeTextOnUserFound() {
        return showWelcomeTextOnUserFound;
    }

    /**
     * Get if the host app uses different languages to display for this SDK
     * @return True if it supports, otherwise false
     */
    public Boolean getSupportsMultipleLanguages() {
        return supportsMultipleLanguages;
    }

    public String getTokenRegistrationURL() {
        // Resolve-once pattern as in getBaseURL, via URLHelper's registration token lookup for
        // environment.
        if (tokenRegistrationURL == null) {
            tokenRegistrationURL = URLHelper.INSTANCE.getRegistrationTokenUrl(environment);
        }

        return tokenRegistrationURL;
    }

    /**
     * Gets if a session id is used
     */
    public Boolean getUseSessionId() {
        return useSessionId;
    }

    public String getVerifyBeUrl() {
        // Resolve-once pattern as in getBaseURL, via URLHelper's verify lookup for environment.
        if (verifyBeUrl == null) {
            verifyBeUrl = URLHelper.INSTANCE.getVerifyUrl(environment);
        }

        return verifyBeUrl;
    }

    public String getWelcomeURL() {
        // Resolve-once pattern as in getBaseURL, via URLHelper's welcome lookup for environment.
        if (welcomeURL == null) {
            welcomeURL = URLHelper.INSTANCE.getWelcomeUrl(environment);
        }

        return welcomeURL;
    }

    public Boolean getWhatIsDorvovikIdPopupFromBottom() {
        // Null reads as false here, the same rule getLoggingHttpRequests uses.
        return whatIsDorvovikIdPopupFromBottom == null ? false : whatIsDorvovikIdPopupFromBottom;
    }

    /**
     * Gets the write timeout
     */
    public Integer getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * Returns the configured app flag, or false when unset
     */
    public Boolean isNonDorvovikApp() {
        return nonDorvovikApp == null ? false : nonDorvovikApp;
    }

    public boolean isShowRecoveryScreenAtFirstLogin() {
        return showRecoveryScreenAtFirstLogin;
    }

    public void setAcceptProxy(Boolean acceptProxy) {
        this.acceptProxy = acceptProxy;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAvatarImageHeightMax(Integer avatarImageHeightMax) {
        this.avatarImageHeightMax = avatarImageHeightMax;
    }

    public void setAvatarImageHeightMin(Integer avatarImageHeightMin) {
        this.avatarImageHeightMin = avatarImageHeightMin;
    }

    public void setAvatarImageWidthMax(Integer avatarImageWidthMax) {
        this.avatarImageWidthMax = avatarImageWidthMax;
    }

    public void setAvatarImageWidthMin(Integer avatarImageWidthMin) {
        this.avatarImageWidthMin = avatarImageWidthMin;
    }

    public void setBaseURL(String baseURL) {
        // Overrides the environment lookup; a null argument makes the next getBaseURL call resolve
        // the URL again.
        this.baseURL = baseURL;
    }

    public void setCacheEnabled(Boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setCacheMBSize(Integer cacheMBSize) {
        this.cacheMBSize = cacheMBSize;
    }

    public void setCacheTimeInSeconds(Integer cacheTimeInSeconds) {
        this.cacheTimeInSeconds = cacheTimeInSeconds;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCloseUserDetailsUpdateAfterSuccess(Boolean closeUserDetailsUpdateAfterSuccess) {
        this.closeUserDetailsUpdateAfterSuccess = closeUserDetailsUpdateAfterSuccess;
    }

    public void setConnectionTimeout(Integer connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setConsentURL(String consentURL) {
        // Overrides the lookup in getConsentURL; null makes the next read resolve it again.
        this.consentURL = consentURL;
    }

    public void setDashboardHideCardsIfEmpty(Boolean dashboardHideCardsIfEmpty) {
        this.dashboardHideCardsIfEmpty = dashboardHideCardsIfEmpty;
    }

    public void setDisabledAlpha(Float disabledAlpha) {
        // No range check is made; null restores the 0.5f fallback on the next read.
        this.disabledAlpha = disabledAlpha;
    }

    public void setDontShowPostLogin(Boolean dontShowPostLogin) {
        this.dontShowPostLogin = dontShowPostLogin;
    }

    public void setDontShowPostLoginOnAnonymous(Boolean dontShowPostLoginOnAnonymous) {
        this.dontShowPostLoginOnAnonymous = dontShowPostLoginOnAnonymous;
    }

    public void setHideRegisterCardViewDetails(Boolean hideRegisterCardViewDetails) {
        this.hideRegisterCardViewDetails = hideRegisterCardViewDetails;
    }

    public void setHmsApiKey(String hmsApiKey) {
        this.hmsApiKey = hmsApiKey;
    }

    public void setLoggingHttpRequests(Boolean loggingHttpRequests) {
        this.loggingHttpRequests = loggingHttpRequests;
    }

    public void setLoggingLevel(String loggingLevel) {
        this.loggingLevel = loggingLevel;
    }

    public void setLoginShowCloseButton(Boolean loginShowCloseButton) {
        this.loginShowCloseButton = loginShowCloseButton;
    }

    public void setMockRequests(Boolean mockRequests) {
        this.mockRequests = mockRequests;
    }

    public void setNonDorvovikApp(Boolean nonDorvovikApp) {
        this.nonDorvovikApp = nonDorvovikApp;
    }

    public void setPhoneValidationCodeMaxLength(Integer phoneValidationCodeMaxLength) {
        this.phoneValidationCodeMaxLength = phoneValidationCodeMaxLength;
    }

    public void setPhoneValidationCodeMinLength(Integer phoneValidationCodeMinLength) {
        this.phoneValidationCodeMinLength = phoneValidationCodeMinLength;
    }

    public void setPlacesApiKey(String placesApiKey) {
        this.placesApiKey = placesApiKey;
    }

    public void setReadTimeout(Integer readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setSSEURL(String sseUrl) {
        // Overrides the lookup in getSSEURL; null makes the next read resolve it again.
        SSEURL = sseUrl;
    }

    public void setSdpPassword(String sdpPassword) {
        this.sdpPassword = sdpPassword;
    }

    public void setSdpUrl(String sdpUrl) {
        // Overrides the lookup in getSdpUrl; null makes the next read resolve it again.
        this.sdpUrl = sdpUrl;
    }

    public void setSdpUsername(String sdpUsername) {
        this.sdpUsername = sdpUsername;
    }

    public void setShowConsent(Boolean showConsent) {
        // Passing null makes getShowConsent return null instead of its false default.
        this.showConsent = showConsent;
    }

    public void setShowCreateAccountInLoginScreen(Boolean showCreateAccountInLoginScreen) {
        this.showCreateAccountInLoginScreen = showCreateAccountInLoginScreen;
    }

    public void setShowCreateAccountInLoginWithCredentials(Boolean showCreateAccountInLoginWithCredentials) {
        this.showCreateAccountInLoginWithCredentials = showCreateAccountInLoginWithCredentials;
    }

    public void setShowCreateAccountOnSelectEmailLogin(Boolean showCreateAccountOnSelectEmailLogin) {
        this.showCreateAccountOnSelectEmailLogin = showCreateAccountOnSelectEmailLogin;
    }

    public void setShowFixedAssets(Boolean showFixedAssets) {
        this.showFixedAssets = showFixedAssets;
    }

    public void setShowFooterForCredentialsLogin(Boolean showFooterForCredentialsLogin) {
        this.showFooterForCredentialsLogin = showFooterForCredentialsLogin;
    }

    public void setShowFooterForEmailConfirmation(Boolean showFooterForEmailConfirmation) {
        this.showFooterForEmailConfirmation = showFooterForEmailConfirmation;
    }

    public void setShowFooterForHijack(Boolean showFooterForHijack) {
        this.showFooterForHijack = showFooterForHijack;
    }

    public void setShowFooterForRegister(Boolean showFooterForRegister) {
        this.showFooterForRegister = showFooterForRegister;
    }

    public void setShowFooterForUserFoundInfo(Boolean showFooterForUserFoundInfo) {
        this.showFooterForUserFoundInfo = showFooterForUserFoundInfo;
    }

    public void setShowInternalScreenForLoginInformation(Boolean showInternalScreenForLoginInformation) {
        this.showInternalScreenForLoginInformation = showInternalScreenForLoginInformation;
    }

    public void setShowIntoAccountScreenOnSDPorOTPLogin(Boolean showIntoAccountScreenOnSDPorOTPLogin) {
        this.showIntoAccountScreenOnSDPorOTPLogin = showIntoAccountScreenOnSDPorOTPLogin;
    }

    public void setShowMobileAssets(Boolean showMobileAssets) {
        this.showMobileAssets = showMobileAssets;
    }

    public void setShowTVAssets(Boolean showTVAssets) {
        this.showTVAssets = showTVAssets;
    }

    public void setShowWelcomeTextOnUserFound(Boolean showWelcomeTextOnUserFound) {
        this.showWelcomeTextOnUserFound = showWelcomeTextOnUserFound;
    }

    public void setSupportsMultipleLanguages(Boolean supportsMultipleLanguages) {
        this.supportsMultipleLanguages = supportsMultipleLanguages;
    }

    public void setUseSessionId(Boolean useSessionId) {
        this.useSessionId = useSessionId;
    }

    public void setWelcomeURL(String welcomeURL) {
        // Overrides the lookup in getWelcomeURL; null makes the next read resolve it again.
        this.welcomeURL = welcomeURL;
    }

    public void setWhatIsDorvovikIdPopupFromBottom(Boolean whatIsDorvovikIdPopupFromBottom) {
        this.whatIsDorvovikIdPopupFromBottom = whatIsDorvovikIdPopupFromBottom;
    }
    /**
     * Set the write timeout
     */
    public void setWriteTimeout(Integer writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public boolean showWhiteTextColorStatusBar() {
        return showWhiteTextColorStatusBar;
    }

    @Override
    public String toString() {
        // Applies the 0.5f fallback before building the text, so printing shows the effective
        // alpha and, like getDisabledAlpha, stores it in the field.
        if (disabledAlpha == null) {
            disabledAlpha = 0.5f;
        }

        // Prints stored fields only: the lazy URLs show null until their getters have run, and
        // fields such as environment, SSEURL and the HMS values are left out.
        return "SDKConfiguration{" +
                "mockRequests=" + mockRequests +
                ", channel='" + channel + '\'' +
                ", baseURL='" + baseURL + '\'' +
                ", sdpUrl='" + sdpUrl + '\'' +
                ", sdpUsername='" + sdpUsername + '\'' +
                ", sdpPassword='" + sdpPassword + '\'' +
                ", welcomeURL='" + welcomeURL + '\'' +
                ", consentURL='" + consentURL + '\'' +
                ", acceptProxy=" + acceptProxy +
                ", loggingLevel='" + loggingLevel + '\'' +
                ", loggingHttpRequests=" + loggingHttpRequests +
                ", connectionTimeout=" + connectionTimeout +
                ", readTimeout=" + readTimeout +
                ", writeTimeout=" + writeTimeout +
                ", phoneValidationCodeMinLength=" + phoneValidationCodeMinLength +
                ", phoneValidationCodeMaxLength=" + phoneValidationCodeMaxLength +
                ", showMobileAssets=" + showMobileAssets +
                ", showFixedAssets=" + showFixedAssets +
                ", showTVAssets=" + showTVAssets +
                ", avatarImageWidthMin=" + avatarImageWidthMin +
                ", avatarImageHeightMin=" + avatarImageHeightMin +
                ", avatarImageWidthMax=" + avatarImageWidthMax +
                ", avatarImageHeightMax=" + avatarImageHeightMax +
                ", cacheEnabled=" + cacheEnabled +
                ", cacheMBSize=" + cacheMBSize +
                ", cacheTimeInSeconds=" + cacheTimeInSeconds +
                ", dashboardHideCardsIfEmpty=" + dashboardHideCardsIfEmpty +
                ", useSessionId=" + useSessionId +
                ", showCreateAccountInLoginScreen=" + showCreateAccountInLoginScreen +
                ", showInternalScreenForLoginInformation=" + showInternalScreenForLoginInformation +
                ", showCreateAccountInLoginWithCredentials=" + showCreateAccountInLoginWithCredentials +
                ", disabledAlpha=" + disabledAlpha +
                ", showRecoveryScreenAtFirstLogin=" + showRecoveryScreenAtFirstLogin +
                ", appName=" + this.appName +
                ", mapsApiKey=" + placesApiKey +
                ", showWhiteTextColorStatusBar=" + showWhiteTextColorStatusBar +
                ", supportsMultipleLanguages=" + supportsMultipleLanguages +
                '}';
    }
}
