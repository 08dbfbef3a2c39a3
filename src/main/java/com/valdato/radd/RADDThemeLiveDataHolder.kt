/*
 * Shares one LiveData between RADDSystem.setTheme, which posts the scheme, and the code that
 * observes it.
 */
package com.valdato.radd

import androidx.lifecycle.MutableLiveData
import com.valdato.radd.tokens.RADDTheme

/** Carries the neutral scheme each time the theme is changed, for screens that repaint themselves. */
object RADDThemeLiveDataHolder {
    val RADThemeLiveData: MutableLiveData<RADDTheme> = MutableLiveData()
}
