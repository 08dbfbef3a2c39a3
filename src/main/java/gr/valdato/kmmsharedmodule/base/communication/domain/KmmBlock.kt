/*
 * Pairs an optional type string with optional content; each defaults to null when missing.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmBlock(val type: String? = null, val data: KmmBlockContent? = null)
