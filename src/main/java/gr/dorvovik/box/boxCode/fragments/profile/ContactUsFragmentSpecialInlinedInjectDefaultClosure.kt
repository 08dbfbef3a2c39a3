/*
 * Resolves a KmmContactUsViewModel from the Koin scope of the given component callbacks, packaged
 * as a no-argument function that can be called when the view model is first needed.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.content.ComponentCallbacks
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ContactUsFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> KmmContactUsViewModel {
    override operator fun invoke(): KmmContactUsViewModel {
        // The optional qualifier and parameters are passed to the Koin lookup unchanged, including
        // when they are null.
        return callbacks.getKoinScope()
            .get(
                KmmContactUsViewModel::class,
                qualifier,
                parameters
            )
    }
}
