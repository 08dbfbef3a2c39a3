/*
 * Checks the onboarding what's new screen against the test backend. The configuration and a first
 * language pack are loaded as the splash would load them, the screen is opened, and getTheLanguage
 * is called directly, as the language switch would call it. A failed download shows a dialog and
 * leaves the saved language code unchanged; a served pack replaces both the text and the saved
 * code.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import android.widget.TextView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.activities.onboarding.OnboardingActivity
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.repositories.ConfigRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The first start's what's new screen: its text comes from the downloaded language pack; the language
 * switch downloads the other language's pack and shows the text in it; a language whose pack cannot be downloaded
 * gives an error and the screen keeps its language.
 */
@RunWith(RobolectricTestRunner::class)
class WhatsNewFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() { SignedInSession.backend() }
    }

    @Test
    fun theLanguageSwitchShowsTheTextInTheOtherLanguagesPack() {
        // the splash loaded the configuration and the Greek pack
        val config = runBlocking { (GlobalContext.get().get<ConfigRepository>().getConfig() as KmmResult.Success).data }
        runBlocking { KmmLanguageManager().loadLanguageForConfiguration("el", config.languages, "") }
        Singleton.sharedInstance.update(config)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val whatsNew = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as WhatsNewFragment
        assertEquals("Κάθε παραγγελία σού δίνει πόντους", activity.findViewById<TextView>(R.id.text)?.text.toString())

        // a language whose pack the backend does not serve
        whatsNew.getTheLanguage(KmmConfigurationModel.Language(fileUrl = SignedInSession.backend() + "configuration/languages/fr.json", languageCode = "fr", cacheTimestamp = 1))
        // The error dialog appears asynchronously, so the test waits for it before dismissing it.
        SignedInSession.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals("el", KmmLanguageManager.lastSavedLanguageCode)

        // the switch offers the other language; a tap on it calls the screen's handler
        val english = KmmLanguageManager.getLanguagePickerLanguage(config.languages)!!
        assertEquals("en", english.languageCode)
        whatsNew.getTheLanguage(english)
        // The new pack has to be downloaded before the text changes, so the test waits for the
        // English sentence instead of checking at once.
        SignedInSession.waitFor { activity.findViewById<TextView>(R.id.text)?.text.toString() == "Every order earns you points" }
        assertEquals("en", KmmLanguageManager.lastSavedLanguageCode)
    }
}
