/*
 * Holds a section's layout ids and is built only through Builder. An id that is never set stays
 * null, and Section treats a null header or footer id as no header or footer. Nothing here checks
 * that an item layout was set; the adapter throws only when it inflates a row whose layout id is
 * null.
 */
package gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * The layouts of a section's rows: items, and optionally a header, a footer and an empty row.
 */
public final class SectionParameters {
    @Nullable @LayoutRes public final Integer itemResourceId;
    @Nullable @LayoutRes public final Integer headerResourceId;
    @Nullable @LayoutRes public final Integer footerResourceId;
    @Nullable @LayoutRes public final Integer emptyResourceId;

    private SectionParameters(Builder builder) {
        // The ids are copied from the builder, so later builder calls do not change an object that
        // was already built.
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
        this.footerResourceId = builder.footerResourceId;
        this.emptyResourceId = builder.emptyResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Integer itemResourceId;
        private Integer headerResourceId;
        private Integer footerResourceId;
        private Integer emptyResourceId;

        /**
         * The constructor is private, so a builder comes only from builder().
         */
        private Builder() {
        }

        public Builder itemResourceId(@LayoutRes int itemResourceId) {
            // The int is boxed to an Integer here, so any id that was set is never null.
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(@LayoutRes int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public Builder footerResourceId(@LayoutRes int footerResourceId) {
            this.footerResourceId = footerResourceId;
            return this;
        }

        public Builder emptyResourceId(@LayoutRes int emptyResourceId) {
            this.emptyResourceId = emptyResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
