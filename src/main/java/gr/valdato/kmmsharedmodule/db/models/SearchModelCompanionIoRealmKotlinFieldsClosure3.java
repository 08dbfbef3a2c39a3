/*
 * Binds SearchModel's latitude as a mutable property reference; the shared INSTANCE reads and
 * writes its double through the model's accessors.
 */
package gr.valdato.kmmsharedmodule.db.models;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class SearchModelCompanionIoRealmKotlinFieldsClosure3 extends MutablePropertyReference1Impl {
    public static final SearchModelCompanionIoRealmKotlinFieldsClosure3 INSTANCE = new SearchModelCompanionIoRealmKotlinFieldsClosure3();

    SearchModelCompanionIoRealmKotlinFieldsClosure3() {
        super(SearchModel.class, "latitude", "getLatitude()D", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((SearchModel) receiver).getLatitude();
    }

    /**
     * Any Number is widened, so Integer 3 is stored as 3.0; a null value fails on doubleValue.
     */
    @Override
    public void set(Object receiver, Object value) {
        ((SearchModel) receiver).setLatitude(((Number) value).doubleValue());
    }
}
