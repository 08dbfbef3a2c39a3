/*
 * Turns the visible sections, in the order their tags were first added, into one flat list of
 * rows, and sends the creation and binding of each row to the section that owns it. Each added
 * section gets a base that grows by VIEW_TYPE_QTY, and a row's view type is that base plus 0, 1 or
 * 2. onCreateViewHolder splits the view type back into base and kind to find the section and its
 * layout. Every position lookup walks the sections from the start.
 */
package gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter made of sections, each added under a tag, in the order added. Each
 * section gets its own block of view types (header, footer, item), so rows of different sections
 * never share a recycled holder.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    private static final int VIEW_TYPE_QTY = 3;

    /**
     * The order in which tags were added decides the order of sections; replacing the section
     * under an existing tag keeps its place.
     */
    private final LinkedHashMap<String, Section> sectionsByTag = new LinkedHashMap<>();
    /**
     * The section and its view-type base are linked both ways; addSection and forget keep the two
     * maps in step.
     */
    private final Map<Section, Integer> viewTypeBases = new HashMap<>();
    private final Map<Integer, Section> sectionsByViewTypeBase = new HashMap<>();
    /**
     * This counter is never reset or reused, even by removeAllSections, so a new section never
     * gets the view types of a removed one.
     */
    private int nextViewTypeBase = 0;

    /** Adds section under tag; a section already under that tag is replaced. */
    public void addSection(String tag, Section section) {
        // put returns the section that the tag held before; the LinkedHashMap keeps that tag's
        // original position.
        Section previous = sectionsByTag.put(tag, section);
        if (previous != null) {
            forget(previous);
        }
        // For example, the first section gets base 0 with types 0 to 2, and the second gets base 3
        // with types 3 to 5.
        viewTypeBases.put(section, nextViewTypeBase);
        sectionsByViewTypeBase.put(nextViewTypeBase, section);
        nextViewTypeBase += VIEW_TYPE_QTY;
    }

    public void removeSection(String tag) {
        // An unknown tag changes nothing.
        Section removed = sectionsByTag.remove(tag);
        if (removed != null) {
            forget(removed);
        }
    }

    public void removeAllSections() {
        // nextViewTypeBase is kept, so sections added later go on from the next unused base.
        sectionsByTag.clear();
        viewTypeBases.clear();
        sectionsByViewTypeBase.clear();
    }

    private void forget(Section section) {
        Integer base = viewTypeBases.remove(section);
        if (base != null) {
            sectionsByViewTypeBase.remove(base);
        }
    }

    /** The sections in the order they were added. */
    public List<Section> getSections() {
        // A new copy is made on each call, so changing the list does not change the adapter.
        return new ArrayList<>(sectionsByTag.values());
    }

    public int getSectionCount() {
        return sectionsByTag.size();
    }

    public Section getSection(String tag) {
        return sectionsByTag.get(tag);
    }

    public Section getSection(int index) {
        // The index counts hidden sections too, in the order they were added.
        return getSections().get(index);
    }

    public int getSectionIndex(Section section) {
        // Returns -1 when the section is not in the adapter.
        return getSections().indexOf(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sectionsByTag.values()) {
            if (section.isVisible()) {
                count += section.getSectionItemsTotal();
            }
        }
        return count;
    }

    /** The visible section that shows the row at position. */
    public Section getSectionForPosition(int position) {
        // For example, with visible sections of 4 and 3 rows, position 5 gives start 4 and end 7,
        // so the second section owns it.
        int start = 0;
        for (Section section : sectionsByTag.values()) {
            if (!section.isVisible()) {
                continue;
            }
            int end = start + section.getSectionItemsTotal();
            if (position >= start && position < end) {
                return section;
            }
            start = end;
        }
        // Negative positions and positions past the last visible row throw.
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /** The adapter position of the first row (header included) of section. */
    private int getSectionStart(Section section) {
        // Hidden sections before the target add no rows; a hidden target still gets the start it
        // would have if it were shown.
        int start = 0;
        for (Section current : sectionsByTag.values()) {
            if (current == section) {
                return start;
            }
            if (current.isVisible()) {
                start += current.getSectionItemsTotal();
            }
        }
        throw new IllegalArgumentException("Section not in this adapter");
    }

    /** The position among the section's content items, or -1 for its header or footer. */
    public int getPositionInSection(int position) {
        Section section = getSectionForPosition(position);
        // For example, a section with a header that starts at 4 maps position 5 to 0. The header
        // gives -1, and the footer gives the content count, which is also turned into -1.
        int relative = position - getSectionStart(section) - (section.hasHeader() ? 1 : 0);
        if (relative < 0 || relative >= section.getContentItemsTotal()) {
            return -1;
        }
        return relative;
    }

    /** The adapter position of the content item at position of section. */
    public int getPositionInAdapter(Section section, int position) {
        // position is not checked against the section's content count.
        return getSectionStart(section) + (section.hasHeader() ? 1 : 0) + position;
    }

    /** Redraws every row (header, content items and footer) of the section added under tag. */
    public void notifyAllItemsChangedInSection(String tag) {
        Section section = getSection(tag);
        // The range covers the header and footer too, starting at the section's first row.
        notifyItemRangeChanged(getSectionStart(section), section.getSectionItemsTotal());
    }

    /** VIEW_TYPE_HEADER, VIEW_TYPE_FOOTER or VIEW_TYPE_ITEM_LOADED for the row at position. */
    public int getSectionItemViewType(int position) {
        // For example, view type 7 has base 6 and kind 1, which is the footer.
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @Override
    public int getItemViewType(int position) {
        Section section = getSectionForPosition(position);
        int relative = position - getSectionStart(section);
        int type;
        // The header is checked first; in a section without a header, relative 0 is a content
        // item.
        if (section.hasHeader() && relative == 0) {
            type = VIEW_TYPE_HEADER;
        } else if (section.hasFooter() && relative == section.getSectionItemsTotal() - 1) {
            type = VIEW_TYPE_FOOTER;
        } else {
            type = VIEW_TYPE_ITEM_LOADED;
        }
        return viewTypeBases.get(section) + type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For example, view type 8 gives kind 2 and base 6.
        int type = viewType % VIEW_TYPE_QTY;
        Section section = sectionsByViewTypeBase.get(viewType - type);
        // A view type whose section was removed or replaced has no base entry left.
        if (section == null) {
            throw new IllegalStateException("No section for view type " + viewType);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (type) {
            case VIEW_TYPE_HEADER:
                return section.getHeaderViewHolder(inflate(inflater, section.getHeaderResourceId(), parent));
            case VIEW_TYPE_FOOTER:
                return section.getFooterViewHolder(inflate(inflater, section.getFooterResourceId(), parent));
            default:
                return section.getItemViewHolder(inflate(inflater, section.getItemResourceId(), parent));
        }
    }

    private static View inflate(LayoutInflater inflater, Integer layoutResId, ViewGroup parent) {
        if (layoutResId == null) {
            throw new IllegalStateException("The section has no layout for this row");
        }
        // attachToRoot is false because RecyclerView attaches the row itself.
        return inflater.inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section section = getSectionForPosition(position);
        // The kind comes from the view type, so binding matches the holder that onCreateViewHolder
        // made for this row.
        switch (getSectionItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                section.onBindHeaderViewHolder(holder);
                break;
            case VIEW_TYPE_FOOTER:
                section.onBindFooterViewHolder(holder);
                break;
            default:
                // Content rows get their index within the section, not their adapter position.
                section.onBindItemViewHolder(holder, getPositionInSection(position));
                break;
        }
    }
}
