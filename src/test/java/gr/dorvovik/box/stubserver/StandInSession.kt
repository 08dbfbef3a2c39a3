package gr.dorvovik.box.stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

/** Test set-up against the stand-in backend: signs a seeded user in and places orders for them over plain HTTP. */
object StandInSession {

    fun baseUrl(): String = System.getProperty("box.baseUrl")
        ?: StandInBackendServer().start().also { System.setProperty("box.baseUrl", it) }

    fun call(method: String, path: String, body: JsonObject?, token: String? = null): JsonObject {
        val connection = URL(baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JsonParser.parseString(stream.bufferedReader().readText()).asJsonObject
    }

    /** A consumer-API token for the seeded user, as initiate-session gives it for an ID ticket. */
    fun signIn(username: String, password: String): String {
        val login = call("POST", "usermanagement/firestarter/box", JsonObject().apply {
            addProperty("username", username); addProperty("password", password)
        })
        val session = call("POST", "api/users/initiate-session", JsonObject().apply { add("ticket", login.get("ticket")) })
        return session.get("token").asString
    }

    /** A cash take-away order of the given products (id to quantity) at a shop; returns its friendlyId. */
    fun placeOrder(token: String, shopId: String, vararg products: Pair<String, Int>): String {
        val body = JsonObject().apply {
            addProperty("shop", shopId)
            addProperty("orderShippingType", "takeAway")
            addProperty("paymentType", "cash")
            add("products", com.google.gson.JsonArray().apply {
                products.forEach { (id, quantity) -> add(JsonObject().apply { addProperty("_id", id); addProperty("quantity", quantity) }) }
            })
        }
        return call("POST", "api/v2/orders", body, token).getAsJsonObject("payload").getAsJsonObject("order").get("friendlyId").asString
    }
}
