package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.reflect.KMutableProperty1

// Mutable property reference to the primary key TasteModel._id
internal object TasteModelCompanionIoRealmKotlinPrimaryKeyClosure : KMutableProperty1<TasteModel, String?> by TasteModel::_id
