package gr.valdato.kmmsharedmodule.db.models

import kotlin.reflect.KMutableProperty1

// Mutable property reference to TasteModel._id
internal object TasteModelCompanionIoRealmKotlinFieldsClosure : KMutableProperty1<TasteModel, String> by TasteModel::_id
