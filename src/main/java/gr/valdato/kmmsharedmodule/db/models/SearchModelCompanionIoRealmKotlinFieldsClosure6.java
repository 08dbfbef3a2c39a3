/*
 * Binds SearchModel's cuisineId as a mutable property reference, shared through INSTANCE, that
 * reads and writes the String through the model's accessors.
 */
package gr.valdato.kmmsharedmodule.db.models;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class SearchModelCompanionIoRealmKotlinFieldsClosure6 extends MutablePropertyReference1Impl {
    public static final SearchModelCompanionIoRealmKotlinFieldsClosure6 INSTANCE = new SearchModelCompanionIoRealmKotlinFieldsClosure6();

    SearchModelCompanionIoRealmKotlinFieldsClosure6() {
        // The owner class, name and getter signature given here identify the property this
        // reference describes.
        super(SearchModel.class, "cuisineId", "getCuisineId()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((SearchModel) receiver).getCuisineId();
    }

    @Override
    public void set(Object receiver, Object value) {
        ((SearchModel) receiver).setCuisineId((String) value);
    }
}
