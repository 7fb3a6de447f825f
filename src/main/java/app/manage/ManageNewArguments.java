package app.manage;

import app.arguments.Arguments;

/**
 * The argument set registered for the manage "new" dialog (checked by app.auth.ArgumentTypeCheck by its type).
 */
public final class ManageNewArguments implements Arguments {
}
