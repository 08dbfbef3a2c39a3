package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.customViews.MegabytesRewardDelegate
import gr.dorvovik.box.boxCode.customViews.MegabytesRewardViewTitleDelegate

/**
 * Taps in the megabytes rewards list: a reward chosen, or the phone number to change.
 */
interface MegabytesRewardsAdapterDelegate : MegabytesRewardDelegate, MegabytesRewardViewTitleDelegate
