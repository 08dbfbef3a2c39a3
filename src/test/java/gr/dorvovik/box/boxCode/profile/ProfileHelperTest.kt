/*
 * Checks, under plain JUnit with no Robolectric runner, the drawable that getIconResId returns for
 * a KmmMenuItem built only from its type. Login and Details share one icon, Logout and the
 * dark-mode setting each have their own, and a personal-data sub-screen gives null.
 */
package gr.dorvovik.box.boxCode.profile

import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProfileHelperTest {

    private fun iconOf(type: KmmMenuItem.Type) = KmmMenuItem(menuType = type).getIconResId()

    @Test
    fun profileMenuRowsGetTheIconOfTheirType() {
        // Login shows the account icon of Details; the settings sub-screens have their own icons
        assertEquals(R.drawable.account, iconOf(KmmMenuItem.Type.Login()))
        assertEquals(R.drawable.account, iconOf(KmmMenuItem.Type.Details()))
        assertEquals(R.drawable.logout, iconOf(KmmMenuItem.Type.Logout()))
        assertEquals(R.drawable.settings_dark_mode_icon, iconOf(KmmMenuItem.Type.SettingsDataType.DarkMode))
        // a personal-data sub-screen has no icon of its own
        assertNull(iconOf(KmmMenuItem.Type.PersonalDataType.Trackers))
    }
}
