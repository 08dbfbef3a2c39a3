/*
 * Names statuses by numeric code; only OK (200) is defined.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

/**
 * HTTP status of a response, as the repositories pass it into their error models.
 */
enum class KmmHttpStatus(val code: Int) {
    OK(200)
}
