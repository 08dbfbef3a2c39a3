/*
 * Lazy-injection supplier that fetches a KmmLanguageManager from the Koin scope of the given
 * component, passing the optional qualifier and parameters along. Each invoke performs a new
 * lookup in that scope.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import android.content.ComponentCallbacks

import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WhatsNewFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> KmmLanguageManager {
    override fun invoke(): KmmLanguageManager = callbacks.getKoinScope().get<KmmLanguageManager>(
        clazz = KmmLanguageManager::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
