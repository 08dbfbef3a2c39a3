/*
 * Loads JSON responses bundled in the app's assets as fallback or test data for filters, sections
 * and shops. The private reader opens an asset, reads it as UTF-8 text, parses it with JsonUtils
 * into the requested API response class, and turns any failure into a RuntimeException. Each
 * public method casts that result to its response type and passes it through the matching response
 * transformer to get database models. Those public methods catch every exception, log it with
 * Timber, and return an empty list instead, so callers never see a parse or IO error.
 */
package gr.dorvovik.box.boxCode.helpers

import android.content.Context
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetDiscoverFiltersResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetSectionsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetShopsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetDiscoverFiltersResponseTransformer
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetSectionsResponseTransformer
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetShopsResponseTransformer
import gr.dorvovik.box.boxCode.utils.JsonUtils
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import java.io.BufferedReader
import java.io.InputStreamReader
import timber.log.Timber

object LocalResponsesHelper {
    private const val ENCODE = "UTF-8"

    private const val FILTERS_FILE_NAME = "localResponses/baseFiltersResponse.json"
    private const val SECTIONS_FILE_NAME = "localResponses/baseSectionsResponse.json"
    private const val SHOPS_FILE_NAME = "localResponses/getShopsResponse.json"

    /**
     * The return value is whatever JsonUtils builds for objectType, so callers must cast it to the
     * same class they passed in. A null context leaves the stream null, and the reader
     * construction then fails inside the try block.
     */
    private fun getJsonInputResponse(context: Context?, fileName: String, objectType: Class<*>): Any {
        try {
            val strBuilder = StringBuilder()
            val string = context?.assets?.open(fileName)
            val inputStream =
                BufferedReader(
                    InputStreamReader(
                        string, ENCODE
                    )
                )
            // The use block reads the whole asset in one pass and closes the reader when it
            // finishes, even if reading fails.
            val nextLine = inputStream.use { it.readText() }
            strBuilder.append(nextLine)
            inputStream.close()
            return JsonUtils.convertToDesiredObject(
                strBuilder.toString(),
                objectType
            )
        } catch (e: Exception) {
            // Any failure is wrapped unchecked, and the public callers' catch blocks then handle
            // it.
            throw RuntimeException(e)
        }
    }

    fun getFallBackFilters(context: Context): ArrayList<QuickFilterModel> {
        return try {
            // The cast holds because the same class was passed as objectType.
            val response = getJsonInputResponse(context, FILTERS_FILE_NAME, ApiGetDiscoverFiltersResponse::class.java) as ApiGetDiscoverFiltersResponse
            GetDiscoverFiltersResponseTransformer.transform(response).discoverFilters
        } catch (e: Exception) {
            Timber.e(e)
            arrayListOf()
        }
    }

    fun getFallBackSections(context: Context): ArrayList<SectionModel> {
        return try {
            val response = getJsonInputResponse(context, SECTIONS_FILE_NAME, ApiGetSectionsResponse::class.java) as ApiGetSectionsResponse
            GetSectionsResponseTransformer.transform(response).sections
        } catch (e: Exception) {
            Timber.e(e)
            arrayListOf()
        }
    }

    @Suppress("unused")
    fun getShopsForTesting(context: Context): ArrayList<ShopModel> {
        return try {
            val response = getJsonInputResponse(context, SHOPS_FILE_NAME, ApiGetShopsResponse::class.java) as ApiGetShopsResponse
            // The raw shop list is wrapped in an ApiShopsResponse first, because that is the input
            // this transformer takes.
            GetShopsResponseTransformer.transform(ApiShopsResponse(response.getShops())).shops
        } catch (e: Exception) {
            Timber.e(e)
            arrayListOf()
        }
    }
}
