/*
 * Passes the SDK screens' address and user changes to one listener kept in a static field. Each
 * trigger method calls the matching listener method and does nothing when no listener is set.
 */
package gr.dorvovik.id.sdk.core;

import gr.dorvovik.id.sdk.core.models.Address;
import gr.dorvovik.id.sdk.core.models.User;

/**
 * Tells the host app about changes the user made in the SDK's screens (addresses, user details),
 * through the callback the host app sets.
 */
public final class UpdateCallbackHandler {

    /** The host app's listener for changes made in the SDK screens. */
    public interface UpdateCallback {
        void onAddressCreated(Address address);

        void onAddressUpdated(Address address);

        void onAddressDeleted(Address address);

        void onUserUpdated(User user);
    }

    /**
     * A single static slot: setCallback replaces any earlier listener, and setting null removes
     * it, after which every trigger is a no-op.
     */
    private static UpdateCallback callback;

    private UpdateCallbackHandler() {
    }

    public static void setCallback(UpdateCallback updateCallback) {
        callback = updateCallback;
    }

    /**
     * Runs the listener synchronously on the caller's thread, before the trigger returns.
     */
    public static void triggerAddressCreated(Address address) {
        if (callback != null) {
            callback.onAddressCreated(address);
        }
    }

    public static void triggerAddressUpdate(Address address) {
        if (callback != null) {
            callback.onAddressUpdated(address);
        }
    }

    public static void triggerAddressDelete(Address address) {
        if (callback != null) {
            callback.onAddressDeleted(address);
        }
    }

    public static void triggerUserUpdate(User user) {
        if (callback != null) {
            callback.onUserUpdated(user);
        }
    }
}
