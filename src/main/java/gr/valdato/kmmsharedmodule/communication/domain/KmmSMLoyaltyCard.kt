/*
 * Immutable serializable card record; every field must be passed, since none has a default.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmSMLoyaltyCard(
        val supermarket: String,
        val smCardId: String,
        val token: String,
        val points: Int
        )
