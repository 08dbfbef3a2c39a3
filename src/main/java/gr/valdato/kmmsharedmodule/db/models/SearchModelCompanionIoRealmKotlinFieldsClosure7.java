/*
 * Binds SearchModel's shops list as a mutable property reference; get returns the RealmList from
 * getShops, and set replaces it through setShops.
 */
package gr.valdato.kmmsharedmodule.db.models;

import io.realm.kotlin.types.RealmList;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class SearchModelCompanionIoRealmKotlinFieldsClosure7 extends MutablePropertyReference1Impl {
    public static final SearchModelCompanionIoRealmKotlinFieldsClosure7 INSTANCE = new SearchModelCompanionIoRealmKotlinFieldsClosure7();

    SearchModelCompanionIoRealmKotlinFieldsClosure7() {
        super(SearchModel.class, "shops", "getShops()Lio/realm/kotlin/types/RealmList;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((SearchModel) receiver).getShops();
    }

    @Override
    public void set(Object receiver, Object value) {
        ((SearchModel) receiver).setShops((RealmList) value);
    }
}
