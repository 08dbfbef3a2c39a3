package gr.dorvovik.id.sdk.core.flow

import android.content.Context
import gr.dorvovik.id.sdk.core.util.LanguageUtils
import java.lang.ref.WeakReference

/**
 * Base of the flows that run outside the sign-in screen (e.g. account activation): the context,
 * the language the flow shows, and whether the flow is running now.
 */
abstract class BaseFlowManager(
    context: Context,
    var language: LanguageUtils.Languages?,
    private var active: Boolean,
) {
    var context: WeakReference<Context>? = WeakReference(context)

    init {
        language?.let { LanguageUtils.changeSelectedLanguage(it) }
    }

    fun isFlowActive(): Boolean = active

    fun setActive(active: Boolean) {
        this.active = active
    }
}
