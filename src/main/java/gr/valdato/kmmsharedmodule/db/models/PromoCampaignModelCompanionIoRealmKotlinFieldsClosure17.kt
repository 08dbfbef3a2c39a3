/*
 * Exposes the image of PromoCampaignModel, a KmmImageModel reference, as a mutable property
 * reference over an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure17 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "image", "getImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).image
  }

  /**
   * The cast is nullable, so null clears the image, while any other non-KmmImageModel value
   * throws.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).image = value as KmmImageModel?
  }
}
