/*
 * Declares one callback whose two nullable flags both default to null, so either can be omitted.
 */
package gr.valdato.kmmsharedmodule.logic.splash

interface KmmSplashIntents {

    fun updateCallsState(
        hasShops: Boolean? = null,
        hasProfile: Boolean? = null
    )
}
