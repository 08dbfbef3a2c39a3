/*
 * Checks that a sectioned adapter lays visible sections out one after another, numbers rows within
 * each section, and sends each bind to the section that owns the position. RowsSection records
 * which rows and whether the header it was asked to bind, so adapter-wide positions can be checked
 * against the section that received them. Showing a hidden section then grows the item count, and
 * removing every section brings it back to zero.
 */
package gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SectionedRecyclerViewAdapterTest {

    /**
     * Giving header and footer layout ids makes the adapter count a header row and a footer row
     * for the section; with only an item layout the section is just its rows.
     */
    private class RowsSection(private val rows: Int, withHeaderAndFooter: Boolean) : Section(
        if (withHeaderAndFooter) {
            SectionParameters.builder().itemResourceId(R.layout.box_void_view)
                .headerResourceId(R.layout.view_separator).footerResourceId(R.layout.view_separator).build()
        } else {
            SectionParameters.builder().itemResourceId(R.layout.box_void_view).build()
        }
    ) {
        val boundRows = mutableListOf<Int>()
        var headerBound = false

        override fun getContentItemsTotal(): Int = rows
        // Wraps the inflated view in a bare holder; a null view would throw here.
        override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view!!) {}
        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            // Stores the row index within this section, not the adapter position, which is what
            // the assertions below compare.
            boundRows.add(position)
        }
        override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
            headerBound = true
        }
    }

    @Test
    fun rowsAreLaidOutSectionBySectionAndBoundToTheirSection() {
        val adapter = SectionedRecyclerViewAdapter()
        val first = RowsSection(3, withHeaderAndFooter = true)
        val hidden = RowsSection(4, withHeaderAndFooter = false).apply { isVisible = false }
        val second = RowsSection(2, withHeaderAndFooter = false)
        adapter.addSection("first", first)
        adapter.addSection("hidden", hidden)
        adapter.addSection("second", second)

        // header, 3 items, footer, then the 2 items of the second section; the hidden one takes none
        assertEquals(7, adapter.itemCount)
        // Traced: position 0 is the first header (type 0), 1 to 3 its rows (type 2), 4 its footer
        // (type 1), and 5 to 6 the second section's rows (type 2).
        assertEquals(
            listOf(0, 2, 2, 2, 1, 2, 2),
            (0 until 7).map { adapter.getSectionItemViewType(it) }
        )
        // Header and footer give -1, and rows count from 0 in each section, so position 5 is row 0
        // of the second section.
        assertEquals(listOf(-1, 0, 1, 2, -1, 0, 1), (0 until 7).map { adapter.getPositionInSection(it) })
        // The first section fills positions 0 to 4, so the second section's row 1 lands at 5 + 1 =
        // 6.
        assertEquals(6, adapter.getPositionInAdapter(second, 1))
        // The index counts the hidden section too: first 0, hidden 1, second 2.
        assertEquals(2, adapter.getSectionIndex(second))

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Positions 0, 2 and 6 are the first header, the first section's row 1 and the second
        // section's row 1.
        listOf(0, 2, 6).forEach { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
        }
        assertEquals(true, first.headerBound)
        assertEquals(listOf(1), first.boundRows)
        assertEquals(listOf(1), second.boundRows)

        hidden.isVisible = true
        // Showing the hidden section adds its 4 rows: 7 + 4 = 11.
        assertEquals(11, adapter.itemCount)
        adapter.removeAllSections()
        assertEquals(0, adapter.itemCount)
    }
}
