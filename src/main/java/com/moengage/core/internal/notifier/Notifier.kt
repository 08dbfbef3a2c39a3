/*
 * Routes SDK tracking and lifecycle callbacks to notifiers kept separately for each SDK instance,
 * with one ActionNotifier, UserStateNotifier and AppStateNotifier per instance ID held in three
 * maps. Each entry point looks up the notifier for the given instance through a getter that
 * creates and caches it on first use, then forwards the call. Event and attribute tracking go to
 * the action notifier. Logout, session, identity and unique-ID changes go to the user-state
 * notifier, and foreground and background go to the app-state notifier. Observers added through
 * the add methods attach to the same cached notifiers that later callbacks reach.
 */
package com.moengage.core.internal.notifier

import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.analytics.UserSession
import com.moengage.core.internal.notifier.action.ActionNotifier
import com.moengage.core.internal.notifier.appstate.AppStateNotifier
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.core.internal.notifier.state.UserStateNotifier
import com.moengage.core.internal.notifier.state.UserStateObserver

/**
 *     Any task that invokes a callback after processing needs to notify the observer.
 *
 *     Observers subscribe using the add<Type>Observer method.
 */
internal object Notifier {

    /**
     * Each map is keyed by instanceMeta.instanceId, so separate SDK instances never share a
     * notifier; entries are added lazily, and nothing in this object removes them.
     */
    private val actionNotifiers = mutableMapOf<String, ActionNotifier>()
    private val userStateNotifiers = mutableMapOf<String, UserStateNotifier>()
    private val appStateNotifiers = mutableMapOf<String, AppStateNotifier>()

    /**
     * Attaches the observer to the cached AppStateNotifier that later onAppForeground and
     * onAppBackground calls reach for this instance ID.
     */
    fun addAppStateObserver(
        sdkInstance: SdkInstance,
        observer: AppStateObserver
    ) {
        getAppStateNotifier(sdkInstance).addObserver(observer)
    }

    fun addUserStateObserver(
        sdkInstance: SdkInstance,
        observer: UserStateObserver
    ) {
        getStateNotifierForInstance(sdkInstance).addObserver(observer)
    }

    internal fun onAppBackground(sdkInstance: SdkInstance) {
        getAppStateNotifier(sdkInstance).onAppBackground()
    }

    internal fun onAppForeground(sdkInstance: SdkInstance) {
        getAppStateNotifier(sdkInstance).onAppForeground()
    }

    internal fun onEventTracked(
        sdkInstance: SdkInstance,
        event: Event
    ) {
        sdkInstance.logger.log { "Core_Notifier onEventTracked() : Even: $event" }
        // Event tracking and attribute tracking are the only calls routed to the action notifier.
        getActionNotifierForInstance(sdkInstance).onEventTracked(event)
    }

    /**
     * onLogoutStarted and onLogoutCompleted both pass isForcedLogout unchanged to the same
     * user-state notifier.
     */
    internal fun onLogoutCompleted(
        sdkInstance: SdkInstance,
        isForcedLogout: Boolean
    ) {
        sdkInstance.logger.log { "Core_Notifier onLogoutCompleted() : " }
        getStateNotifierForInstance(sdkInstance).onLogoutCompleted(isForcedLogout)
    }

    internal fun onLogoutStarted(
        sdkInstance: SdkInstance,
        isForcedLogout: Boolean,
    ) {
        sdkInstance.logger.log { "Core_Notifier onLogoutStarted() : " }
        getStateNotifierForInstance(sdkInstance).onLogoutStarted(isForcedLogout)
    }

    internal fun onSessionChanged(
        sdkInstance: SdkInstance,
        session: UserSession
    ) {
        sdkInstance.logger.log { "Core_Notifier onSessionChanged() : Session: $session" }
        getStateNotifierForInstance(sdkInstance).onSessionChanged(session)
    }

    internal fun onUserAttributeTracked(
        sdkInstance: SdkInstance,
        attribute: Attribute
    ) {
        sdkInstance.logger.log { "Core_Notifier onUserAttributeTracked() : $attribute" }
        getActionNotifierForInstance(sdkInstance).onUserAttributeTracked(attribute)
    }

    internal fun onUserIdentitySet(
        sdkInstance: SdkInstance,
        identities: Map<String, String>
    ) {
        sdkInstance.logger.log { "Core_Notifier onUserIdentitySet() : Identifiers: $identities" }
        getStateNotifierForInstance(sdkInstance).onUserIdentitySet(identities)
    }

    internal fun onUserIdentityUpdated(
        sdkInstance: SdkInstance,
        identity: Map<String, String>,
        previousIdentity: Map<String, String>
    ) {
        // Forwards the new identity map first and the previous map second, with neither map
        // changed.
        getStateNotifierForInstance(sdkInstance).onUserIdentityUpdated(
            identity,
            previousIdentity
        )
    }

    internal fun onUserUniqueIdSet(
        sdkInstance: SdkInstance,
        uniqueId: String
    ) {
        getStateNotifierForInstance(sdkInstance).onUserUniqueIdSet(uniqueId)
    }

    private fun getActionNotifierForInstance(sdkInstance: SdkInstance): ActionNotifier {
        // Double-checked lookup: an unlocked read handles the usual hit, and on a miss the map is
        // locked and read again, so two threads racing on first use still store and return a
        // single ActionNotifier.
        return actionNotifiers[sdkInstance.instanceMeta.instanceId] ?: synchronized(actionNotifiers) {
            actionNotifiers[sdkInstance.instanceMeta.instanceId]
                ?: ActionNotifier(sdkInstance).also {
                    actionNotifiers[sdkInstance.instanceMeta.instanceId] = it
                }
        }
    }

    /**
     * Uses the same locked re-check as the action getter, locking on userStateNotifiers, so every
     * user-state callback and observer for an instance shares the returned object.
     */
    private fun getStateNotifierForInstance(sdkInstance: SdkInstance): UserStateNotifier {
        return userStateNotifiers[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(userStateNotifiers) {
                userStateNotifiers[sdkInstance.instanceMeta.instanceId]
                    ?: UserStateNotifier(sdkInstance).also {
                        userStateNotifiers[sdkInstance.instanceMeta.instanceId] = it
                    }
            }
    }

    /**
     * Unlike the other two getters, this one is internal rather than private; it creates the
     * notifier with the same locked re-check on appStateNotifiers.
     */
    internal fun getAppStateNotifier(sdkInstance: SdkInstance): AppStateNotifier {
        return appStateNotifiers[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(appStateNotifiers) {
                appStateNotifiers[sdkInstance.instanceMeta.instanceId]
                    ?: AppStateNotifier(sdkInstance).also {
                        appStateNotifiers[sdkInstance.instanceMeta.instanceId] = it
                    }
            }
    }
}
