/*
 * Looks up a UserRepository in the Koin scope of the given Android component each time it is
 * invoked, forwarding the optional qualifier and parameter factory.
 */
package gr.dorvovik.box.boxCode.profile

import android.content.ComponentCallbacks
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Koin inject factory closure for the userRepository property.
 */
class SettingsFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<UserRepository> {
    override fun invoke(): UserRepository {
        val scope =
            callbacks.getKoinScope()
        // The parameters lambda is passed on without being called here, and a null qualifier
        // selects the unqualified definition.
        return scope.get(UserRepository::class, qualifier, parameters)
    }
}
