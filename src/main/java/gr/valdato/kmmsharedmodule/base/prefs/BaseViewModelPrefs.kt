/*
 * Marks a view model's start prefs and gives them a clear() hook, which does nothing unless a
 * holder overrides it.
 */
package gr.valdato.kmmsharedmodule.base.prefs

/**
 * The prefs a view model is started with. clear() drops the holder's entry in ViewModelPrefs, so the
 * next screen of the same kind starts without them.
 */
interface BaseViewModelPrefs {
    fun clear() {}
}

/**
 * Prefs of a view model that takes none.
 */
class EmptyPrefs : BaseViewModelPrefs
