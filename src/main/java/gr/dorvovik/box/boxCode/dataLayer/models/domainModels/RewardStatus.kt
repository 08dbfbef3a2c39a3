/*
 * Four states a reward can be in, declared in this order.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

enum class RewardStatus {
    Pending,
    Failed,
    Completed,
    Denied
}
