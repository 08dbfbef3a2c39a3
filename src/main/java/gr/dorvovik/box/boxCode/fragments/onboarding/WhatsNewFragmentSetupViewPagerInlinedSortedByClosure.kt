/*
 * Comparator that orders onboarding pages by ascending position through compareValues, so pages
 * with equal positions compare as 0.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel

import kotlin.comparisons.compareValues

class WhatsNewFragmentSetupViewPagerInlinedSortedByClosure() : Comparator<KmmConfigurationModel.OnBoardingPageModel> {
    override fun compare(o1: KmmConfigurationModel.OnBoardingPageModel, o2: KmmConfigurationModel.OnBoardingPageModel): Int {
        return compareValues(o1.position, o2.position)
    }
}
