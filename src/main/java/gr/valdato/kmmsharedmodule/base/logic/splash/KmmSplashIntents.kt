/*
 * Declares the splash-screen operations; two take the login status, and updateCallsState takes two
 * optional flags that default to null.
 */
package gr.valdato.kmmsharedmodule.base.logic.splash

interface KmmSplashIntents {

    fun getTheLanguagePack()
    fun checkNextAction(isUserLoggedIn: Boolean)
    fun startTheInitializer(isUserLoggedIn: Boolean)
    fun reset()
    fun updateCallsState(hasShops: Boolean? = null, hasProfile: Boolean? = null)
}
