package gr.valdato.kmmsharedmodule.base.communication.domain

/**
 * Not serializable; empty-string defaults allow construction without arguments.
 */
data class KmmSampleQuestion(
        var id: String = "",
        var title: String = ""
                            )
