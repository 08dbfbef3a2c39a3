/*
 * Binds SearchModel's term as a mutable property reference; the single INSTANCE forwards get to
 * getTerm and set to setTerm.
 */
package gr.valdato.kmmsharedmodule.db.models;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class SearchModelCompanionIoRealmKotlinFieldsClosure5 extends MutablePropertyReference1Impl {
    public static final SearchModelCompanionIoRealmKotlinFieldsClosure5 INSTANCE = new SearchModelCompanionIoRealmKotlinFieldsClosure5();

    SearchModelCompanionIoRealmKotlinFieldsClosure5() {
        super(SearchModel.class, "term", "getTerm()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object receiver) {
        // The receiver is cast without a check, so passing anything other than a SearchModel
        // throws ClassCastException.
        return ((SearchModel) receiver).getTerm();
    }

    @Override
    public void set(Object receiver, Object value) {
        ((SearchModel) receiver).setTerm((String) value);
    }
}
