/*
 * Lets other packages read the listeners and callbacks that ActionMenuView and Toolbar keep in
 * package-private fields. It also reads a toolbar's menu providers out of MenuHostHelper by
 * reflection and sets which submenu an ActionMenuPresenter records as open.
 */
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The package-level state of ActionMenuView, Toolbar and ActionMenuPresenter that the copies of their menu callbacks
 * (MultiRoleAdapter) read and write.
 */
public final class ActionMenuAccess {
    private ActionMenuAccess() {
    }

    public static ActionMenuView.OnMenuItemClickListener clickListener(ActionMenuView view) {
        return view.mOnMenuItemClickListener;
    }

    public static MenuBuilder.Callback menuBuilderCallback(ActionMenuView view) {
        return view.mMenuBuilderCallback;
    }

    /** The toolbar whose menu view this is: Toolbar installs its own click listener on the menu view it holds. */
    public static Toolbar toolbarOf(ActionMenuView view) {
        // The parent is cast directly, so a menu view hosted outside a Toolbar throws
        // ClassCastException.
        return (Toolbar) view.getParent();
    }

    public static Toolbar.OnMenuItemClickListener menuItemListener(Toolbar toolbar) {
        return toolbar.mOnMenuItemClickListener;
    }

    /** The menu providers added to the toolbar (MenuHost), in the order they were added. */
    @SuppressWarnings("unchecked")
    public static List<MenuProvider> menuProviders(Toolbar toolbar) {
        // The providers list is a private field of MenuHostHelper, so it is read reflectively. The
        // list returned is the helper's own object, not a copy.
        try {
            Field field = MenuHostHelper.class.getDeclaredField("mMenuProviders");
            field.setAccessible(true);
            return (List<MenuProvider>) field.get(toolbar.mMenuHostHelper);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only an ActionMenuPresenter is accepted; any other presenter throws ClassCastException.
     */
    public static void setOpenSubMenuId(BaseMenuPresenter presenter, int itemId) {
        ((ActionMenuPresenter) presenter).mOpenSubMenuId = itemId;
    }
}
