/*
 * Binds SearchModel's longitude as a mutable property reference; get boxes the double read through
 * getLongitude, and set writes it back.
 */
package gr.valdato.kmmsharedmodule.db.models;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class SearchModelCompanionIoRealmKotlinFieldsClosure4 extends MutablePropertyReference1Impl {
    public static final SearchModelCompanionIoRealmKotlinFieldsClosure4 INSTANCE = new SearchModelCompanionIoRealmKotlinFieldsClosure4();

    SearchModelCompanionIoRealmKotlinFieldsClosure4() {
        super(SearchModel.class, "longitude", "getLongitude()D", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((SearchModel) receiver).getLongitude();
    }

    /**
     * Any Number works, so a Long 24 becomes 24.0 through doubleValue, while null throws
     * NullPointerException.
     */
    @Override
    public void set(Object receiver, Object value) {
        ((SearchModel) receiver).setLongitude(((Number) value).doubleValue());
    }
}
