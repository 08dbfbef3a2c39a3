package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.reflect.KMutableProperty1

// Mutable property reference to TasteModel.enabled
internal object TasteModelCompanionIoRealmKotlinFieldsClosure4 : KMutableProperty1<TasteModel, Boolean> by TasteModel::enabled
