/*
 * Abstract base that holds a weak context, the flow's language and an active flag, and reads
 * shared state through the SignIn instance for that context. Every accessor that needs the SDK
 * calls SignIn.getInstance afresh and returns null or false when there is none, so subclasses must
 * handle a missing configuration or service. Passing a language to the constructor also switches
 * the selected language in LanguageUtils for the whole SDK.
 */
package gr.dorvovik.id.sdk.core.flow;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.enumeration.DorvovikIdHostOrientationType;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.service.SystemService;
import gr.dorvovik.id.sdk.core.util.LanguageUtils;

/**
 * Base of the flows that run outside the sign-in screen (e.g. account activation): the context,
 * the language the flow shows, and whether the flow is running now. The stored values, the
 * configuration and the device flags are the ones the sign-in flow was set up with.
 */
public abstract class BaseFlowManager {

    /**
     * Weak so a held flow does not keep the context alive; get() may return null once the context
     * is collected.
     */
    private WeakReference<Context> context;
    private LanguageUtils.Languages language;
    private boolean active;

    /**
     * The orientation the host asked for; the flow passes it on to the sign-in it starts.
     */
    private DorvovikIdHostOrientationType orientationType;

    public BaseFlowManager(Context context, LanguageUtils.Languages language, boolean active) {
        this.context = new WeakReference<>(context);
        this.language = language;
        this.active = active;
        // A null language leaves the globally selected language as it was.
        if (language != null) {
            LanguageUtils.INSTANCE.changeSelectedLanguage(language);
        }
    }

    public WeakReference<Context> getContext() {
        return context;
    }

    public void setContext(WeakReference<Context> context) {
        this.context = context;
    }

    public LanguageUtils.Languages getLanguage() {
        return language;
    }

    public void setLanguage(LanguageUtils.Languages language) {
        this.language = language;
    }

    public boolean isFlowActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public DorvovikIdHostOrientationType getOrientationType() {
        return orientationType;
    }

    public void setOrientationType(DorvovikIdHostOrientationType orientationType) {
        this.orientationType = orientationType;
    }

    /**
     * A null or cleared context reference passes null to SignIn.getInstance, and every caller
     * below treats a null SignIn as unavailable.
     */
    private SignIn signIn() {
        return SignIn.getInstance(context == null ? null : context.get());
    }

    public SystemService getSystemService() {
        SignIn signIn = signIn();
        return signIn == null ? null : signIn.getSystemService();
    }

    public SDKConfiguration getSdkConfiguration() {
        SignIn signIn = signIn();
        return signIn == null ? null : signIn.sdkConfiguration;
    }

    /**
     * The configuration as seen from the given screen's context.
     */
    public SDKConfiguration getSDKConfiguration(Context context) {
        // Unlike getSdkConfiguration, this uses the given context rather than the stored one, so
        // it does not depend on the stored reference still being set.
        SignIn signIn = SignIn.getInstance(context);
        return signIn == null ? null : signIn.sdkConfiguration;
    }

    public boolean isTv() {
        SignIn signIn = signIn();
        return signIn != null && signIn.isTv();
    }

    /**
     * A language set by the host app later is applied the way the sign-in flow applies it.
     */
    public void setNewSDKLanguageFromApp(LanguageUtils.Languages language) {
        // The field is updated even when there is no SignIn, so getLanguage reflects the new value
        // either way. Unlike the constructor, this never calls LanguageUtils directly.
        this.language = language;
        SignIn signIn = signIn();
        if (signIn != null) {
            signIn.setNewSDKLanguageFromApp(language);
        }
    }

    public void setTransitions(Activity activity, int enterAnim, int exitAnim) {
        // Thin wrapper over Activity.overridePendingTransition, which applies only when called
        // right after starting or finishing an activity; a null activity throws.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
