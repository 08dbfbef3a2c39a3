/*
 * Looks up a KmmSettingsViewModel in the Koin scope of the given Android component each time it is
 * invoked, forwarding the optional qualifier and parameter factory.
 */
package gr.dorvovik.box.boxCode.profile

import android.content.ComponentCallbacks
import gr.valdato.kmmsharedmodule.logic.settings.KmmSettingsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Koin inject factory closure for the viewModel property.
 */
class SettingsFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<KmmSettingsViewModel> {
    override fun invoke(): KmmSettingsViewModel {
        val scope =
            callbacks.getKoinScope()
        // The parameters lambda is passed to Koin as is, without being called here, and a null
        // qualifier selects the unqualified definition.
        return scope.get(KmmSettingsViewModel::class, qualifier, parameters)
    }
}
