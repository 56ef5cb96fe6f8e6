package app.com.brochill.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import app.com.brochill.R;

/** Every layout the mappers name inflates into its Impl with every view field set; so does every view binding. */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {
    private final List<String> faults = new ArrayList<>();

    private void checkFields(String name, Object binding, Class<?> stop) throws IllegalAccessException {
        for (Class<?> c = binding.getClass(); c != stop; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                boolean viewField = View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType());
                if (!Modifier.isStatic(f.getModifiers()) && viewField) {
                    f.setAccessible(true);
                    if (f.get(binding) == null) faults.add(name + ": " + f.getName() + " is null");
                }
            }
        }
    }

    @Test
    public void everyBoundLayoutInflatesIntoItsBinding() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        int bound = 0;
        for (String mapper : new String[]{"app.com.brochill.DataBinderMapperImpl", "com.image.stories.DataBinderMapperImpl"}) {
            Field lookup = Class.forName(mapper).getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
            lookup.setAccessible(true);
            SparseIntArray layouts = (SparseIntArray) lookup.get(null);
            for (int i = 0; i < layouts.size(); i++) {
                String name = activity.getResources().getResourceEntryName(layouts.keyAt(i));
                try {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts.keyAt(i), new FrameLayout(activity), false);
                    bound++;
                    assertTrue(name, binding.getClass().getSimpleName().endsWith("BindingImpl"));
                    checkFields(name, binding, ViewDataBinding.class);
                } catch (RuntimeException e) {
                    faults.add(name + ": " + e);
                }
            }
        }
        File dir = new File("target/classes/com/data/userdata/databinding");
        for (String file : dir.list()) {
            if (!file.contains("$")) {
                Class<?> c = Class.forName("com.data.userdata.databinding." + file.replace(".class", ""));
                Object binding = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(activity), false);
                bound++;
                checkFields(c.getSimpleName(), binding, Object.class);
            }
        }
        assertEquals(new ArrayList<String>(), faults);
        assertTrue("bound layouts: " + bound, bound > 200);
    }
}
