package app.manage;

import app.arguments.Arguments;

/**
 * The argument set registered for the manage "remove" dialog (checked by app.auth.ArgumentTypeCheck by its type).
 */
public final class ManageRemoveArguments implements Arguments {
}
