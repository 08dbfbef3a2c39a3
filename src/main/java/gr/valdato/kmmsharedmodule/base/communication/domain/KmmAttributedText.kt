/*
 * Serializable holder for an optional, mutable list of blocks, null when missing from input.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class KmmAttributedText(val blocks: ArrayList<KmmBlock>? = null)
