package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure17 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "mainViewSorting", "getMainViewSorting()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).mainViewSorting
    }

    /**
     * The unchecked cast verifies only that the value is a RealmList; non-SortingModel elements in
     * mainViewSorting surface only when read later.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).mainViewSorting = value as RealmList<SortingModel>
    }
}
