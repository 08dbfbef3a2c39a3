/*
 * Mutable id and title pair with empty defaults, not marked @Serializable.
 */
package gr.valdato.kmmsharedmodule.communication.domain

data class KmmSampleQuestion(
        var id: String = "",
        var title: String = ""
                            )
