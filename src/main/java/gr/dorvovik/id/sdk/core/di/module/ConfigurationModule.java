/*
 * Provides the SDK configuration by reading the JSON asset dorvovik_id_conf.json and parsing it
 * with the JsonService binding. As a side effect, it sets the global logging level from that
 * configuration.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.JsonService;
import gr.dorvovik.id.sdk.core.util.LoggingHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import javax.inject.Singleton;

@Module
public class ConfigurationModule {

    /**
     * The context is held weakly, and provideConfiguration dereferences it only when it runs, not
     * at construction.
     */
    private WeakReference<Context> context;

    public ConfigurationModule(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * Reads the asset line by line. readLine drops line terminators, so the result is every line
     * joined with no newlines, which JSON parsing tolerates as whitespace between tokens.
     */
    private String getAssetFile(Context context, String filename) throws Exception {
        StringBuilder buf = new StringBuilder();
        InputStream json = context.getAssets().open(filename);
        BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
        String str;

        while ((str = in.readLine()) != null) {
            buf.append(str);
        }
        in.close();
        return buf.toString();
    }

    @Provides
    @Singleton
    public SDKConfiguration provideConfiguration(JsonService jsonService) {
        try {
            String configurationString = getAssetFile(context.get(), "dorvovik_id_conf.json");
            SDKConfiguration sdkConfiguration = jsonService.toObject(configurationString, SDKConfiguration.class);
            // Level.valueOf needs the exact name of an enum constant, so an unknown or null level
            // throws. The catch below wraps that in a RuntimeException, as it does any read or
            // parse failure.
            LoggingHelper.setLevel(LoggingHelper.Level.valueOf(sdkConfiguration.getLoggingLevel()));
            return sdkConfiguration;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Provides
    @Singleton
    public JsonService provideJsonService() {
        return new JsonService();
    }

}
