/*
 * Exposes the Context it was built with as a singleton binding; DIProvider supplies the
 * application context.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ContextModule {

    Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context getContext() {
        return context;
    }

}
