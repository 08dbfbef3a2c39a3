/*
 * Binds a list of promo banners into a Compose view in a RecyclerView row and logs that they were
 * shown. update reads the auto-scroll interval from the shared singleton and passes it, with the
 * banners, uuid and listener, to a closure that builds the content. Only after that, and only for
 * a non-empty list, does it send one view-promotion event on an IO thread.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxPromoAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.PromoBanner
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.base.randomUUID

class MainPromosViewHolder(private val binding: ComposeViewHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun sendViewPromotionEvent(promos: List<PromoBanner>) {
        runOnIOThread {
            // Positions are 1-based: with three banners, the first is sent as "1" and 1, each
            // paired with the total 3.
            val mappedEvents = promos.mapIndexed { index, banner ->
                ECommerceLogger.AnalyticsPromoBannerModel(
                    promos.size,
                    (index + 1).toString(),
                    banner.slug,
                    banner.slug,
                    "hero_banner",
                    banner.slug,
                    index + 1,
                )
            }
            ECommerceLogger.sendViewPromotionEvent(ArrayList(mappedEvents), "hero_banner")
        }
    }

    fun update(
        promos: List<PromoBanner>,
        listener: MyBoxPromoAdapterListener?,
        uuid: String = randomUUID(),
    ) {
        val interval = Singleton.sharedInstance.bannersAutoScrollInterval

        binding.composeView2.setContent(
            { MainPromosViewHolderUpdateClosure(promos, uuid, interval, listener)() }
        )

        if (promos.isNotEmpty()) {
            sendViewPromotionEvent(promos)
        }
    }
}
