/*
 * Carries the data of one row to ActionDialog, which reads every field while building that row;
 * all fields are final and set only by the constructor.
 */
package stasis.client_android.activities.views.context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One row of a context menu: icon, title, description, the action it runs and an optional color (a color
 * resource) for its icon and title.
 */
public final class ContextMenuItem {
    public final int icon;
    public final String title;
    public final String description;
    public final Function0<Unit> action;
    /**
     * Boxed so that null can mean no color.
     */
    public final Integer color;

    public ContextMenuItem(int icon, String title, String description, Function0<Unit> action, Integer color) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.action = action;
        this.color = color;
    }
}
