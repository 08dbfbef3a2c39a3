/*
 * Holds the splash-screen state: whether the icon shows (true by default), plus the inherited
 * uuid.
 */
package gr.valdato.kmmsharedmodule.base.logic.splash

import gr.valdato.kmmsharedmodule.base.BaseState

data class KmmSplashState(
    val showIcon: Boolean = true,
    override var uuid: String = "",
) : BaseState()
