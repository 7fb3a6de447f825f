package app.details;

import app.arguments.Arguments;

/**
 * The argument set registered for the form of a details screen (checked by app.auth.ArgumentTypeCheck by its type).
 */
public final class DetailsFormArguments implements Arguments {
}
