package gr.dorvovik.box.boxCode.fragments.shops

import androidx.compose.runtime.Composable
import gr.dorvovik.box.boxCode.components.BottomMessageContainer
import gr.dorvovik.box.boxCode.components.MessageData

// Content shown by ShopViewFragment.showNotifications
internal fun ShopViewFragmentShowNotificationsClosure4(
    list: List<MessageData>,
): @Composable () -> Unit = {
    BottomMessageContainer(list)
}
