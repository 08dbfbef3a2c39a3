/*
 * Dagger module that supplies the TLS parts of the HTTP client as singletons. The socket factory
 * takes the trust-manager array as its input, while the hostname verifier stands on its own. Setup
 * failures are rethrown as IllegalStateException, so injection fails loudly instead of yielding
 * null.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.security.KeyStore;

import javax.inject.Singleton;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import dagger.Module;
import dagger.Provides;

/**
 * TLS settings of the SDK's HTTP client: the platform's default trust managers (no pinned
 * certificates), a TLS socket factory over them, and the default hostname verifier.
 */
@Module
public class TransportModule {

    /**
     * Weak reference, like the other modules that take the caller's context.
     */
    private final WeakReference<Context> context;

    public TransportModule(Context context) {
        // Only a weak reference is held. No provider in this module reads the context.
        this.context = new WeakReference<>(context);
    }

    @Provides
    @Singleton
    TrustManager[] provideTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the platform's default set of trusted
            // certificates.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            // Any checked or unchecked failure here, such as a missing algorithm, is wrapped with
            // the cause attached, so the root error stays visible in the stack trace.
            throw new IllegalStateException("No default trust manager", e);
        }
    }

    @Provides
    @Singleton
    SSLSocketFactory provideSSLSocketFactory(TrustManager[] trustManagers) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the provider choose its default source.
            sslContext.init(null, trustManagers, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("No TLS socket factory", e);
        }
    }

    @Provides
    @Singleton
    HostnameVerifier provideHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
