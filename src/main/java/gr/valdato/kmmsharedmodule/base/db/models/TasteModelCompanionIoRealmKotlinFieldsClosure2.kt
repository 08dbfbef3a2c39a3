package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.reflect.KMutableProperty1

// Mutable property reference to TasteModel.name
internal object TasteModelCompanionIoRealmKotlinFieldsClosure2 : KMutableProperty1<TasteModel, String?> by TasteModel::name
