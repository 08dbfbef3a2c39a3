/*
 * Exposes SearchModel's id as a one-receiver mutable property reference, with get and set
 * forwarding to the model's own accessors.
 */
package gr.valdato.kmmsharedmodule.db.models;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class SearchModelCompanionIoRealmKotlinFieldsClosure extends MutablePropertyReference1Impl {
    public static final SearchModelCompanionIoRealmKotlinFieldsClosure INSTANCE = new SearchModelCompanionIoRealmKotlinFieldsClosure();

    SearchModelCompanionIoRealmKotlinFieldsClosure() {
        super(SearchModel.class, "id", "getId()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object receiver) {
        // The receiver is cast without a check, so anything other than a SearchModel throws
        // ClassCastException.
        return ((SearchModel) receiver).getId();
    }

    @Override
    public void set(Object receiver, Object value) {
        ((SearchModel) receiver).setId((String) value);
    }
}
