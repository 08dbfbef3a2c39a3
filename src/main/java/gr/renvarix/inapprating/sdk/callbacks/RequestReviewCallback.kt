package gr.renvarix.inapprating.sdk.callbacks

/**
 * RequestReviewCallback
 *
 * Callback passed along during the review process
 *
 */
abstract class RequestReviewCallback
