package com.valdato.radd

import com.valdato.radd.tokens.RADDTheme

/** The same as [neutralScheme], for callers that ask for it as a function. */
fun getNeutralScheme(): RADDTheme = neutralScheme

/** The same as [invertedScheme], for callers that ask for it as a function. */
fun getInvertedScheme(): RADDTheme = invertedScheme
