package gr.valdato.kmmsharedmodule.utils.base

/**
 * Lists kept between launches: stored as JSON in the shared prefs under the given name.
 */
object LocalSaveUtils {
    inline fun <reified T> saveDataAsList(list: List<T>, name: String) {
        ISharedPrefsUtils.save(name, JsonUtils.convertObjectToString(list) ?: "")
    }

    /**
     * An empty list when nothing was saved under the name or the saved text does not decode.
     */
    inline fun <reified T> getDataAsList(name: String): List<T> =
        JsonUtils.convertStringToObject<List<T>>(ISharedPrefsUtils.load(name, "")) ?: listOf()
}
