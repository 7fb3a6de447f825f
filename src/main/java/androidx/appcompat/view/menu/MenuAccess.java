/*
 * Exposes package-private state of the AppCompat menu presenters and of CascadingMenuPopup to
 * other packages by living in their package. Fields are read directly, except the menu of the
 * popup's nested info type, which is read by reflection. The hover action uses the popup's
 * close-immediately flag to close the previously shown menu without animation before opening the
 * hovered submenu.
 */
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.view.MenuItem;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The package-level state of the menu presenters and of CascadingMenuPopup that the copies of their callbacks
 * (MultiRoleAdapter) read.
 */
public final class MenuAccess {
    private MenuAccess() {
    }

    public static MenuBuilder presenterMenu(BaseMenuPresenter presenter) {
        return presenter.mMenu;
    }

    public static Handler hoverHandler(MenuPresenter popup) {
        // Callers must pass a CascadingMenuPopup; any other presenter throws ClassCastException,
        // as in showingMenus and hoverAction.
        return ((CascadingMenuPopup) popup).mSubMenuHoverHandler;
    }

    public static List<?> showingMenus(MenuPresenter popup) {
        return ((CascadingMenuPopup) popup).mShowingMenus;
    }

    /** The menu of one of the popup's showing menus (a CascadingMenuInfo). */
    public static MenuBuilder infoMenu(Object info) {
        // The field is looked up by name on the object's runtime class each time; a missing field
        // becomes an IllegalStateException.
        try {
            Field field = info.getClass().getDeclaredField("menu");
            field.setAccessible(true);
            return (MenuBuilder) field.get(info);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The delayed hover action: the menu shown after the hovered one closes (without its close animation), then the
     * hovered item opens its submenu if it is enabled and has one.
     */
    public static Runnable hoverAction(MenuPresenter popup, Object next, MenuItem item, MenuBuilder menu) {
        CascadingMenuPopup cascading = (CascadingMenuPopup) popup;
        return () -> {
            if (next != null) {
                // The flag is raised and lowered around this single close, so later closes of the
                // popup animate as usual.
                cascading.mShouldCloseImmediately = true;
                infoMenu(next).close(false);
                cascading.mShouldCloseImmediately = false;
            }
            if (item.isEnabled() && item.hasSubMenu()) {
                menu.performItemAction(item, 0);
            }
        };
    }
}
