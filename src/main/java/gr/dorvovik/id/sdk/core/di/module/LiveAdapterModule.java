/*
 * Provides the BackendAdapter, a LiveAdapter built from the configuration, SSL socket factory,
 * trust managers, hostname verifier and system service bound elsewhere in the graph.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.adapter.LiveAdapter;
import gr.dorvovik.id.sdk.core.service.SystemService;

import java.lang.ref.WeakReference;

import javax.inject.Singleton;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

@Module
public class LiveAdapterModule {

    /**
     * The context is held weakly and dereferenced only when the adapter is created; whatever it
     * yields at that moment is passed to LiveAdapter.
     */
    private final WeakReference<Context> context;

    public LiveAdapterModule(Context context) {
        this.context = new WeakReference<>(context);
    }

    @Provides
    @Singleton
    BackendAdapter provideBackendAdapter(
            SDKConfiguration configuration,
            SSLSocketFactory sslSocketFactory,
            TrustManager[] trustManagers,
            HostnameVerifier hostnameVerifier, SystemService systemService) {
        return new LiveAdapter(configuration, context.get(), sslSocketFactory, trustManagers, hostnameVerifier, systemService);
    }

}
