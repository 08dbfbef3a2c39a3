package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.base.Environment
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.HttpHeaders
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class KmmAWSServiceImplTest {

    @Test
    fun configurationIsFetchedFromTheEnvironmentsUrlAndDecoded() = runBlocking {
        KmmCommunication.init(
            Environment(
                backendUrl = "http://backend.test/", backendOrdersUrl = "http://orders.test/",
                configurationUrl = "http://config.test/configuration.json", releaseMode = false, appID = "test",
                isRooted = "false", buildNumber = "1", version = "1.0.0", buildFlavor = null, userAgent = "test"
            ),
            communicationInstance = null
        )
        val requested = mutableListOf<String>()
        val engine = MockEngine { request ->
            requested.add(request.url.toString())
            respond(
                """{"payload":{"scheduledOrderDays":5,"unknownKey":true,
                   "languages":[{"languageCode":"el","fileUrl":"http://config.test/el.json","cacheTimestamp":7}],
                   "faqs":{"key":"faq_link","type":"links"}}}""",
                headers = headersOf(HttpHeaders.ContentType, "application/json")
            )
        }
        val client = HttpClient(engine) {
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
        }

        val config = KmmAWSServiceImpl(client).getConfig().payload!!

        assertEquals(listOf("http://config.test/configuration.json"), requested)
        assertEquals(5, config.scheduledOrderDays)
        assertEquals("el", config.languages?.single()?.languageCode)
        assertEquals(7L, config.languages?.single()?.cacheTimestamp)
        assertEquals("faq_link", config.faqs?.key)
    }
}
