/*
 * Looks up a CardManagementViewModel in the Koin scope of the given component callbacks, passing
 * on the optional qualifier and parameter factory. The lookup runs on each invoke.
 */
package gr.dorvovik.box.boxCode.fragments.profile.cards

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CardManagementFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CardManagementViewModel> {

    override fun invoke(): CardManagementViewModel =
        callbacks.getKoinScope()
            .get(CardManagementViewModel::class, qualifier, parameters)
}
