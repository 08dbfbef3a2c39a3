package gr.dorvovik.id.sdk.ui.component.security

import java.io.Serializable

/**
 * A channel (app or site) the user is signed in to with this account.
 */
class ItemCID(var channel: String?) : Serializable
