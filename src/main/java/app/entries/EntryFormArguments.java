package app.entries;

import app.arguments.Arguments;

/**
 * The argument set registered for the form of an entry (checked by app.auth.ArgumentTypeCheck by its type).
 */
public final class EntryFormArguments implements Arguments {
}
