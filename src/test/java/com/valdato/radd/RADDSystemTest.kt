/*
 * Checks that the chosen theme type drives the global neutral and inverted schemes and the theme
 * LiveData, and that it is stored so a later init restores it.
 */
package com.valdato.radd

import android.os.Looper
import com.valdato.radd.tokens.darkMode
import com.valdato.radd.tokens.lightMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Fixes the Android level so the resource and looper behaviour stay the same between runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RADDSystemTest {

    @Test
    fun theChosenThemePicksTheSchemeAndIsReadBackAtStart() {
        val context = RuntimeEnvironment.getApplication()

        // Nothing stored yet: no type, and the scheme follows the (day) device.
        RADDSystem.init(context)
        assertNull(RADDSystem.getCurrentThemeType())
        assertSame(lightMode, neutralScheme)

        RADDSystem.setTheme(context, RADDThemeType.DARK)
        // Runs the work queued on the main looper, so the scheme and LiveData updates are applied
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(darkMode, neutralScheme)
        // The inverted scheme is always the opposite of the neutral one.
        assertSame(lightMode, invertedScheme)
        assertSame(darkMode, RADDThemeLiveDataHolder.RADThemeLiveData.value)

        // The choice is kept in the preferences, so starting again reads it back.
        RADDSystem.init(context)
        // The second init must restore DARK rather than reset to null as the first one did.
        assertEquals(RADDThemeType.DARK, RADDSystem.currentThemeType)
    }
}
