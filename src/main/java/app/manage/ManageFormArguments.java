package app.manage;

import app.arguments.Arguments;

/**
 * The argument set registered for the manage form (checked by app.auth.ArgumentTypeCheck by its type).
 */
public final class ManageFormArguments implements Arguments {
}
