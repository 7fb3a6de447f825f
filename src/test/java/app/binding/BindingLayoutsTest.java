/*
 * Walks the fields of R.layout and keeps only the layouts for which DataBinderMapperImpl's
 * INTERNAL_LAYOUT_ID_LOOKUP has an entry. It inflates each one under AppTheme and binds it only
 * when the root's tag matches the marker for the folder being tested, so the portrait and
 * landscape runs each check their own variant. checkViews then walks the generated binding classes
 * up to ViewDataBinding: every view or nested-binding field must be set, and every id in a static
 * id table must be found in the inflated tree. The two layout tests pin how many layouts pass, and
 * the last test calls the mapper directly with untagged and mis-tagged views.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stasis.client_android.DataBinderMapperImpl;
import stasis.client_android.R;

/**
 * Inflates every layout the mapper names, in portrait and landscape, through DataBindingUtil and
 * DataBinderMapperImpl: a missing view, a view of another type or a wrong root tag fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /**
     * The layout-land variants the landscape run expects; only the array's length is compared, so
     * it must be kept in step with the resources.
     */
    private static final String[] LANDSCAPE = {"fragment_dataset_definition_details", "fragment_device_details",
        "fragment_home", "fragment_login", "fragment_operation_details", "fragment_search", "fragment_user_details",
        "list_item_dataset_definition_details", "list_item_operation"};

    @Test
    public void everyLayoutInflatesIntoItsBinding() throws Exception {
        List<String> checked = inflateAll("layout/");
        // The number of bound layouts whose portrait marker matched; adding or removing a
        // data-binding layout changes it.
        assertEquals(46, checked.size());
    }

    @Test
    public void everyLandscapeLayoutInflatesIntoItsBinding() throws Exception {
        // Switches inflation to layout-land resources, whose roots carry "layout-land/<name>_0"
        // tags; a layout with no landscape variant inflates its portrait file and fails the tag
        // check, so it is skipped.
        RuntimeEnvironment.setQualifiers("land");
        List<String> checked = inflateAll("layout-land/");
        assertEquals(LANDSCAPE.length, checked.size());
    }

    @Test
    public void mapperRejectsViewsWithoutItsTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View plain = new FrameLayout(RuntimeEnvironment.getApplication());
        // For activity_main the mapper returns null even for an untagged view, while for
        // fragment_about the same view throws.
        assertNull(mapper.getDataBinder(null, plain, R.layout.activity_main));
        try {
            mapper.getDataBinder(null, plain, R.layout.fragment_about);
            throw new AssertionError("a view without tag was bound");
        } catch (RuntimeException expected) {
            // The exact message is asserted, so rewording it in the mapper breaks this test.
            assertEquals("view must have a tag", expected.getMessage());
        }
        // A marker that names another layout must be refused with IllegalArgumentException, not
        // bound as the wrong type.
        plain.setTag("layout/fragment_status_0");
        try {
            mapper.getDataBinder(null, plain, R.layout.fragment_about);
            throw new AssertionError("a view with another layout's tag was bound");
        } catch (IllegalArgumentException expected) {
            // the tag names another layout
        }
        // A landscape marker maps back to the same layout id as the portrait layout.
        assertEquals(R.layout.fragment_home, mapper.getLayoutId("layout-land/fragment_home_0"));
    }

    private List<String> inflateAll(String prefix) throws Exception {
        // Layouts inflate under the app theme, so views that read theme attributes can resolve
        // them.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> checked = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            int layoutId = field.getInt(null);
            // SparseIntArray.get returns 0 for a missing key, so 0 means the mapper has no binding
            // for this layout.
            if (DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == 0) {
                continue;
            }
            ViewGroup parent = new FrameLayout(context);
            // Passing a parent with attachToRoot false gives the root layout params from the
            // parent but still returns the layout's own root, whose tag is read next.
            View root = inflater.inflate(layoutId, parent, false);
            Object tag = root.getTag();
            // For example, with prefix "layout-land/" and fragment_home the expected tag is
            // "layout-land/fragment_home_0"; any other tag means a file from another folder was
            // inflated, and the layout is skipped without being counted.
            if (!(prefix + field.getName() + "_0").equals(tag)) {
                continue;
            }
            // bind goes through the mapper; the assertions after it require the same binding to be
            // found on the root and the marker tag to be cleared.
            ViewDataBinding binding = DataBindingUtil.bind(root);
            assertNotNull(field.getName(), binding);
            assertSame(binding, DataBindingUtil.getBinding(root));
            assertNull(field.getName() + " keeps its marker tag", root.getTag());
            checkViews(field.getName(), binding, root);
            // Runs the queued expression work; nothing may remain pending afterwards.
            binding.executePendingBindings();
            assertEquals(field.getName(), false, binding.hasPendingBindings());
            assertNotNull(mapper.getLayoutId(prefix + field.getName() + "_0"));
            checked.add(field.getName());
        }
        return checked;
    }

    /** Every view field of the binding is set, and every id of its id table is in the layout. */
    private static void checkViews(String layout, ViewDataBinding binding, View root) throws Exception {
        // Stops before ViewDataBinding, so fields declared on every generated class between the
        // runtime type and the base are covered, and none of the base's own fields are.
        for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    // The static SparseIntArray fields are id tables; each key is used as a view
                    // id that must be found in the inflated root.
                    if (field.getType() == SparseIntArray.class) {
                        field.setAccessible(true);
                        SparseIntArray ids = (SparseIntArray) field.get(null);
                        for (int i = 0; i < ids.size(); i++) {
                            assertNotNull(layout + " lacks view " + root.getResources().getResourceEntryName(ids.keyAt(i)),
                                root.findViewById(ids.keyAt(i)));
                        }
                    }
                } else if (View.class.isAssignableFrom(field.getType())
                    || ViewDataBinding.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    assertNotNull(layout + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
