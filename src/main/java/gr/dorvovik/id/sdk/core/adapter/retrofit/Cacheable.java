package gr.dorvovik.id.sdk.core.adapter.retrofit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a GET whose response may be served from the SDK's HTTP cache (when the configuration
 * enables it) for cacheTimeInSeconds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Cacheable {
}
