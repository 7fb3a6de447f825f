package app.entries;

import app.arguments.Arguments;

/**
 * The argument set registered for the list of entries (checked by app.auth.ArgumentTypeCheck by its type).
 */
public final class EntryListArguments implements Arguments {
}
