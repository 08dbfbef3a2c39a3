package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.NotificationSectionsModel
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class BoxNotificationsListAdapter(
    private var context: Context?,
    private var data: ArrayList<NotificationSectionsModel>,
    private var listener: BoxNotificationsListListener?,
) :
    SectionedRecyclerViewAdapter() {

    private val sections = arrayListOf<Section>()

    init {
        createSections()
    }

    private fun createSections() {
        sections.clear()
        removeAllSections()
        // The adapter is told right away that it has no sections, and again after the rebuild.
        notifyDataSetChanged()
        data.forEach { model ->
            val section = NotificationSection(model.dateName, model, listener)
            section.setAdapter(this)
            // Each section is keyed by its date name, so two models with the same date name share
            // one key.
            addSection(model.dateName, section)
            sections.add(section)
        }
        notifyDataSetChanged()
    }

    fun updateData(newData: ArrayList<NotificationSectionsModel>) {
        // When a different list is passed, this empties the list the adapter held before it is
        // swapped for the new one, which also empties it for any caller that kept that list.
        if (data !== newData) data.clear()
        data = newData
        createSections()
    }
}
