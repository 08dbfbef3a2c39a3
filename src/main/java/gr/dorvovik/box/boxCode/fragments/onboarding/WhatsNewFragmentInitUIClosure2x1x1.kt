/*
 * Composable column content for the language selector. A top spacer clears the status bar, then a
 * view shows the selected language code and flag, and tapping it reloads that language through the
 * fragment.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.valdato.radd.extensions.VerticalSpace

import gr.dorvovik.box.boxCode.components.ChangeLanguageView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getUrl
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.pxToDp
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel

internal class WhatsNewFragmentInitUIClosure2x1x1(
    private val selectedLanguage: KmmConfigurationModel.Language,
    private val fragment: WhatsNewFragment
) :
    @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        VerticalSpace(
            AmountUtils.getStatusBarHeight().pxToDp() + 16
        )
        ChangeLanguageView(
            selectedLanguage.languageCode.uppercase(),
            selectedLanguage.flagImage?.image?.getUrl() ?: "",
            { fragment.getTheLanguage(selectedLanguage) }
        )
    }
}
