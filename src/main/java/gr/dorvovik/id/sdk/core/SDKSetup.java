/*
 * Builds a fresh instance on each getInstance call, lets the component that DIProvider returns for
 * the Context fill in systemService, then forwards values to it through setters that return the
 * same instance for chaining. getInstance has to come first, because both setters call
 * systemService directly.
 */
package gr.dorvovik.id.sdk.core;

import android.content.Context;

import gr.dorvovik.id.sdk.core.di.DIProvider;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.service.SystemService;

import javax.inject.Inject;

/**
 * Stores setup values such as the installation id and the yolo token.
 */
public class SDKSetup {

    @Inject
    SystemService systemService;

    private SDKSetup() {

    }

    public static SDKSetup getInstance(Context context) {
        SDKSetup setup = new SDKSetup();
        DIProvider.getComponent(context).inject(setup);
        return setup;
    }

    public SDKSetup setInstallationId(String id) {
        systemService.saveInstallationId(id);
        return this;
    }

    public SDKSetup setYolo(String yolo) {
        // Wraps the raw string in a new YoloToken, so SystemService receives a token object rather
        // than the text.
        YoloToken token = new YoloToken();
        token.setYoloToken(yolo);
        systemService.saveYoloToken(token);
        return this;
    }
}
