/*
 * Binds SearchModel's date as a mutable property reference; the shared INSTANCE reads and writes
 * the value through getDate and setDate.
 */
package gr.valdato.kmmsharedmodule.db.models;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class SearchModelCompanionIoRealmKotlinFieldsClosure2 extends MutablePropertyReference1Impl {
    public static final SearchModelCompanionIoRealmKotlinFieldsClosure2 INSTANCE = new SearchModelCompanionIoRealmKotlinFieldsClosure2();

    SearchModelCompanionIoRealmKotlinFieldsClosure2() {
        super(SearchModel.class, "date", "getDate()Ljava/lang/Long;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((SearchModel) receiver).getDate();
    }

    /**
     * Casting to a boxed Long lets null through the cast, while other types throw
     * ClassCastException.
     */
    @Override
    public void set(Object receiver, Object value) {
        ((SearchModel) receiver).setDate((Long) value);
    }
}
