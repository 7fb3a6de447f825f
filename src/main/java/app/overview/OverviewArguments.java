package app.overview;

import app.arguments.Arguments;

/**
 * The argument set registered for the overview screen (checked by app.auth.ArgumentTypeCheck by its type).
 */
public final class OverviewArguments implements Arguments {
}
