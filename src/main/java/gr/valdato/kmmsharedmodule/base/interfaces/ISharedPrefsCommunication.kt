/*
 * Typed saving and loading by name in the host's store. Each typed load takes the value to return
 * when the name is absent; loadSecure takes none.
 */
package gr.valdato.kmmsharedmodule.base.interfaces

/**
 * The host's key-value store (plain and secure values) as the shared module uses it.
 */
interface ISharedPrefsCommunication {
    fun save(name: String, value: String)
    fun save(name: String, value: Int)
    fun save(name: String, value: Long)
    fun save(name: String, value: Boolean)
    fun saveSecure(name: String, value: String)
    fun load(name: String, defaultValue: String): String
    fun load(name: String, defaultValue: Int): Int
    fun load(name: String, defaultValue: Long): Long
    fun load(name: String, defaultValue: Boolean): Boolean
    fun loadSecure(name: String): String
    fun remove(name: String)
}
