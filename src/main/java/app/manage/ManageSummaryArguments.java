package app.manage;

import app.arguments.Arguments;

/**
 * The argument set registered for the manage summary (checked by app.auth.ArgumentTypeCheck by its type).
 */
public final class ManageSummaryArguments implements Arguments {
}
