/*
 * Keeps the chosen theme type in memory and in shared preferences, and passes changes on through
 * the LiveData in RADDThemeLiveDataHolder. init must run before the first screen reads
 * neutralScheme, or the stored choice is ignored until then. setTheme writes the preference,
 * updates the field, then posts the scheme derived from it. The invoke composable observes that
 * LiveData and rebuilds its content whenever a different scheme arrives.
 */
package com.valdato.radd

import android.content.Context
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import com.valdato.radd.tokens.RADDTheme

/**
 * Holds the theme type the user picked and keeps it in the shared preferences named by the
 * library's string resources, so it survives a restart once [init] has read it back.
 */
object RADDSystem {

    /** Null until a type is stored: callers treat that like [RADDThemeType.SYSTEM]. */
    @get:JvmName("currentThemeType")
    var currentThemeType: RADDThemeType? = null
        private set

    /**
     * The JvmName on the property getter renames it to currentThemeType() on the JVM, which leaves
     * this name free for a plain accessor returning the same value.
     */
    fun getCurrentThemeType(): RADDThemeType? = currentThemeType

    /** Reads back the stored theme type; the application calls it once at start. */
    fun init(context: Context) {
        val stored = preferences(context).getString(context.getString(`R$string`.preference_theme_key), null)
        // Matches by enum name. A missing key, or a name no entry has (for example after an entry
        // is renamed), leaves the field null, and null behaves like SYSTEM.
        currentThemeType = RADDThemeType.entries.firstOrNull { it.name == stored }
    }

    /** Stores the new type and tells the observers of [RADDThemeLiveDataHolder] the new scheme. */
    fun setTheme(context: Context, themeType: RADDThemeType) {
        preferences(context).edit()
            .putString(context.getString(`R$string`.preference_theme_key), themeType.name)
            .apply()
        // The field must change before the post, because neutralScheme is derived from it at the
        // moment of posting; in the other order, observers would get the old scheme.
        currentThemeType = themeType
        // postValue hands the value to the main thread later, so observers see it after this call
        // returns, and several quick calls may deliver only the last value.
        RADDThemeLiveDataHolder.RADThemeLiveData.postValue(neutralScheme)
    }

    /**
     * Runs the content with the text color of the current scheme, and composes it again whenever
     * the theme changes so every color read from [neutralScheme] is fresh.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        var theme by remember { mutableStateOf(neutralScheme) }
        DisposableEffect(Unit) {
            val observer = Observer<RADDTheme> { theme = it }
            // observeForever has no lifecycle owner, so only the removal in onDispose stops
            // updates. LiveData also delivers its latest value, if it has one, to a new observer
            // right away.
            RADDThemeLiveDataHolder.RADThemeLiveData.observeForever(observer)
            onDispose { RADDThemeLiveDataHolder.RADThemeLiveData.removeObserver(observer) }
        }
        // Keyed on the scheme, so a different scheme recreates the whole content subtree and any
        // state remembered inside it starts over. Setting an equal scheme changes nothing.
        key(theme) {
            CompositionLocalProvider(LocalContentColor provides theme.basicText.color, content = content)
        }
    }

    /**
     * Both the file name and the key come from string resources, so changing either resource loses
     * the stored choice.
     */
    private fun preferences(context: Context) =
        context.getSharedPreferences(context.getString(`R$string`.preference_file_key), Context.MODE_PRIVATE)
}
