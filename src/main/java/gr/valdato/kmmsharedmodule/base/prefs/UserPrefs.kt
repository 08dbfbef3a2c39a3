/*
 * A single shared BasePrefs instance, reached by name as UserPrefs.
 */
package gr.valdato.kmmsharedmodule.base.prefs

object UserPrefs: BasePrefs(){


    fun clear(){

    }

}
