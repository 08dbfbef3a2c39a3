/*
 * Base for one section of SectionedRecyclerViewAdapter. Subclasses supply the content count, the
 * item holder and the item binding, and may override the header and footer holders and binding.
 * SectionParameters decide which layouts exist, and a header or footer can be switched on only
 * when its layout exists. The adapter reads isVisible and getSectionItemsTotal to lay the sections
 * out end to end.
 */
package gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a SectionedRecyclerViewAdapter: an optional header, its content items and an
 * optional footer. A hidden section takes no rows.
 */
public abstract class Section {
    private final SectionParameters parameters;
    private boolean visible = true;
    private boolean hasHeader;
    private boolean hasFooter;

    public Section(SectionParameters parameters) {
        this.parameters = parameters;
        // A header or footer is on by default exactly when its layout id is given.
        this.hasHeader = parameters.headerResourceId != null;
        this.hasFooter = parameters.footerResourceId != null;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        // Changing visibility does not notify the adapter; the caller has to do that.
        this.visible = visible;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    public final void setHasHeader(boolean hasHeader) {
        // Asking for a header when no header layout exists leaves it off, so the adapter is never
        // asked to inflate a missing layout.
        this.hasHeader = hasHeader && parameters.headerResourceId != null;
    }

    public final boolean hasFooter() {
        return hasFooter;
    }

    public final void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter && parameters.footerResourceId != null;
    }

    final Integer getItemResourceId() {
        return parameters.itemResourceId;
    }

    final Integer getHeaderResourceId() {
        return parameters.headerResourceId;
    }

    final Integer getFooterResourceId() {
        return parameters.footerResourceId;
    }

    /** Rows this section takes: header, content items and footer. */
    public final int getSectionItemsTotal() {
        // For example, 3 content items with a header and no footer take 4 rows.
        return getContentItemsTotal() + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // The default holder is a bare anonymous ViewHolder, which is enough for a header that
        // needs no binding.
        return new RecyclerView.ViewHolder(view) { };
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) { };
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
