/*
 * A single shared BasePrefs instance, reached by name as SessionPrefs.
 */
package gr.valdato.kmmsharedmodule.base.prefs

object SessionPrefs: BasePrefs(){


    fun clear(){
    }
}
