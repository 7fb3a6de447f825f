package app.arguments

/** The arguments a screen hands to the dialog it opens (kept in the screen's [ArgumentRegistry]). */
interface Arguments

/** The arguments a dialog hands on to the dialog it opens in turn. */
interface ArgumentSet
