/*
 * Builds the dependency component on the first successful request and caches it in a static field.
 * Every later caller then shares one graph and its singletons, whatever Context it passes.
 */
package gr.dorvovik.id.sdk.core.di;

import android.content.Context;

import gr.dorvovik.id.sdk.core.di.component.DaggerLiveDIComponent;
import gr.dorvovik.id.sdk.core.di.module.ConfigurationModule;
import gr.dorvovik.id.sdk.core.di.module.ContextModule;
import gr.dorvovik.id.sdk.core.di.module.LiveAdapterModule;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule;
import gr.dorvovik.id.sdk.core.di.module.ServiceModule;
import gr.dorvovik.id.sdk.core.di.module.TransformerModule;
import gr.dorvovik.id.sdk.core.di.module.TransportModule;

public class DIProvider {

    static private DIComponent diComponent;

    public static DIComponent getComponent(Context context) {
        // Once the component is built, it is returned and the context argument is ignored, even
        // when it is null.
        if (diComponent != null) {
            return diComponent;
        }
        // With no usable Context nothing is built and null is returned; a later call with a valid
        // Context can still build the component.
        if (context == null || context.getApplicationContext() == null) {
            return null;
        }
        // Only ContextModule gets the application context. The other modules that take a context
        // get the caller's context exactly as passed.
        diComponent = DaggerLiveDIComponent.builder()
                .contextModule(new ContextModule(context.getApplicationContext()))
                .liveAdapterModule(new LiveAdapterModule(context))
                .serviceModule(new ServiceModule())
                .transformerModule(new TransformerModule(context))
                .presenterModule(new PresenterModule())
                .transportModule(new TransportModule(context))
                .configurationModule(new ConfigurationModule(context))
                .build();
        return diComponent;
    }
}
