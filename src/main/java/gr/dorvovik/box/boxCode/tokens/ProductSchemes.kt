package gr.dorvovik.box.boxCode.tokens

import com.valdato.radd.tokens.RADDTheme

/**
 * The white scheme, for screens that always draw on white whatever the app's mode.
 */
fun getWhiteScheme(): RADDTheme = whiteScheme

/**
 * The black scheme, for screens that always draw on black whatever the app's mode.
 */
fun getBlackScheme(): RADDTheme = blackScheme
