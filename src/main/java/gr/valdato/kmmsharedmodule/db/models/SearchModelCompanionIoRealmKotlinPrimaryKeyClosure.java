/*
 * Reads and writes SearchModel's id through getId and setId exactly as
 * SearchModelCompanionIoRealmKotlinFieldsClosure does, but as a separate shared INSTANCE.
 */
package gr.valdato.kmmsharedmodule.db.models;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class SearchModelCompanionIoRealmKotlinPrimaryKeyClosure extends MutablePropertyReference1Impl {
    public static final SearchModelCompanionIoRealmKotlinPrimaryKeyClosure INSTANCE = new SearchModelCompanionIoRealmKotlinPrimaryKeyClosure();

    SearchModelCompanionIoRealmKotlinPrimaryKeyClosure() {
        super(SearchModel.class, "id", "getId()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((SearchModel) receiver).getId();
    }

    @Override
    public void set(Object receiver, Object value) {
        ((SearchModel) receiver).setId((String) value);
    }
}
