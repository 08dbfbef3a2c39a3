/*
 * Splash state: the icon shows by default, and uuid overrides a BaseState property and stays
 * mutable.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.base.BaseState

data class KmmSplashState(
    val showIcon: Boolean = true,
    override var uuid: String = "",
): BaseState()
