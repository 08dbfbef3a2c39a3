/*
 * Copies backend URLs from an Environment; each access to default builds a new instance.
 */
package gr.valdato.kmmsharedmodule.base

class ApiConstants(val environment: Environment) {

    var baseUrl = environment.backendUrl
    var baseOrdersUrl = environment.backendOrdersUrl

    companion object {
        val default get() = ApiConstants(KmmCommunication.environment)
    }
}
