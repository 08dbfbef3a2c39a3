package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.reflect.KMutableProperty1

// Mutable property reference to TasteModel.image
internal object TasteModelCompanionIoRealmKotlinFieldsClosure3 : KMutableProperty1<TasteModel, KmmImageModel?> by TasteModel::image
