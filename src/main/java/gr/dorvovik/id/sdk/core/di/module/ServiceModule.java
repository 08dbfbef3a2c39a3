/*
 * Builds the SDK's service objects: a SharedPreferences backed by the securepreferences library, a
 * SystemService over those preferences, and services built from a caller-supplied BackendAdapter.
 * Most of those services also take a SystemService and an SDKConfiguration. Each provider method
 * constructs a new object and keeps no reference, so any sharing of instances depends on how
 * callers reuse the results. The methods are protected and are reached by helpers in this same
 * package.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.service.AddressService;
import gr.dorvovik.id.sdk.core.service.AssetService;
import gr.dorvovik.id.sdk.core.service.AuthenticationService;
import gr.dorvovik.id.sdk.core.service.SSEService;
import gr.dorvovik.id.sdk.core.service.SystemService;
import gr.dorvovik.id.sdk.core.service.UserCardService;
import gr.dorvovik.id.sdk.core.service.UserService;

public class ServiceModule {
  /**
   * File name handed to SecurePreferences; changing it points the SDK at a different store, so
   * values written under the old name would no longer be read.
   */
  public static final String SHARED_PREF_FILE = "DorvovikIdPreferences.xml";

  protected SharedPreferences provideSharedPreferences(Context applicationContext) {
    // The cast gives null a String type, so overload resolution selects a constructor whose second
    // parameter is String.
    return new SecurePreferences(applicationContext, (String) null, SHARED_PREF_FILE);
  }

  protected SystemService provideSystemService(SharedPreferences preferences) {
    return new SystemService(preferences);
  }

  protected AddressService provideAddressService(BackendAdapter adapter, SystemService systemService,
                                                 SDKConfiguration config) {
    return new AddressService(adapter, systemService, config);
  }

  protected AssetService provideAssetService(BackendAdapter adapter, SystemService systemService,
                                             SDKConfiguration config) {
    return new AssetService(adapter, systemService, config);
  }

  /**
   * AuthenticationService is the only service here that also receives a Context.
   */
  protected AuthenticationService provideAuthenticationService(Context context, BackendAdapter adapter,
                                                               SystemService systemService, SDKConfiguration config) {
    return new AuthenticationService(context, adapter, systemService, config);
  }

  protected SSEService provideSSEService(BackendAdapter adapter, SystemService systemService,
                                         SDKConfiguration config) {
    return new SSEService(adapter, systemService, config);
  }

  /**
   * UserService takes a SystemService but no SDKConfiguration, and UserCardService below takes
   * only the adapter.
   */
  protected UserService provideUserService(BackendAdapter adapter, SystemService systemService) {
    return new UserService(adapter, systemService);
  }

  protected UserCardService provideUserCardService(BackendAdapter adapter) {
    return new UserCardService(adapter);
  }
}
