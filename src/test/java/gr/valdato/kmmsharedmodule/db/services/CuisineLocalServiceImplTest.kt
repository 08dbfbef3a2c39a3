/*
 * Checks that the cuisine service's deleteAndSaveAll replaces the stored cuisines instead of
 * merging them into what is already there. Each test instance opens its own named on-disk Realm
 * with only the cuisine and asset schemas. tearDown closes it before deleting the file, so the
 * next test starts from an empty store.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.AssetModel
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class CuisineLocalServiceImplTest {

    private val configuration = RealmConfiguration.Builder(schema = setOf(MajorCuisineModel::class, AssetModel::class))
        .name("cuisines-test.realm")
        .build()
    private val realm = Realm.open(configuration)

    @After
    fun tearDown() {
        realm.close()
        Realm.deleteRealm(configuration)
    }

    private fun cuisine(id: String, name: String, position: Int) = MajorCuisineModel().apply {
        _id = id
        this.name = name
        this.position = position
    }

    @Test
    fun savingAListReplacesTheStoredCuisines() = runBlocking {
        val service = CuisineLocalServiceImpl(realm)
        service.deleteAndSaveAll(listOf(cuisine("1", "Pizza", 0), cuisine("2", "Sushi", 1)))
        // The second call keeps id 2 under a new name and leaves id 1 out. If saves were merged,
        // Pizza would still be stored; only a full replace leaves exactly ids 2 and 3.
        service.deleteAndSaveAll(listOf(cuisine("2", "Sushi bar", 0), cuisine("3", "Burger", 1)))

        // The query has no sort, so rows are ordered by position to make the comparison
        // independent of storage order.
        val stored = realm.query(MajorCuisineModel::class).find().sortedBy { it.position }
        assertEquals(listOf("2" to "Sushi bar", "3" to "Burger"), stored.map { it._id to it.name })
    }
}
