package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.reflect.KMutableProperty1

// Mutable property reference to TasteModel.position
internal object TasteModelCompanionIoRealmKotlinFieldsClosure5 : KMutableProperty1<TasteModel, Int> by TasteModel::position
