package app.quarato.in.myapplication.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Every binding class's layout inflates through its own inflate() in the app theme, with a view for each field. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private static final String[] PACKAGES = {"app.quarato.in.myapplication.databinding",
            "app.quarato.in.myapplication.aesthetics.databinding", "app.quarato.in.myapplication.base.databinding",
            "app.quarato.in.myapplication.common_res.databinding"};

    @Test
    public void everyBindingInflates() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(RuntimeEnvironment.getApplication().getApplicationInfo().theme);
        LayoutInflater inflater = controller.setup().get().getLayoutInflater();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Class<?> type : bindingClasses()) {
            try {
                Method plain = staticInflate(type, LayoutInflater.class);
                Method merge = staticInflate(type, LayoutInflater.class, ViewGroup.class);
                Method attach = staticInflate(type, LayoutInflater.class, ViewGroup.class, boolean.class);
                Object binding;
                if (plain != null) {
                    binding = plain.invoke(null, inflater);
                } else if (merge != null) {
                    binding = merge.invoke(null, inflater, new FrameLayout(inflater.getContext()));
                } else if (attach != null) {
                    binding = attach.invoke(null, inflater, new FrameLayout(inflater.getContext()), true);
                } else {
                    continue;
                }
                inflated++;
                for (Field field : type.getFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && field.get(binding) == null) {
                        failures.add(type.getSimpleName() + ": no view for " + field.getName());
                    }
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        assertTrue(failures.size() + " bindings fail:\n" + String.join("\n", failures), failures.isEmpty());
        assertTrue("only " + inflated + " bindings found", inflated > 300);
    }

    private static Method staticInflate(Class<?> type, Class<?>... params) {
        try {
            Method m = type.getMethod("inflate", params);
            return Modifier.isStatic(m.getModifiers()) && m.getDeclaringClass() == type ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static List<Class<?>> bindingClasses() throws Exception {
        Set<String> names = new TreeSet<>();
        ClassLoader loader = BindingInflateTest.class.getClassLoader();
        for (String pkg : PACKAGES) {
            for (URL url : Collections.list(loader.getResources(pkg.replace('.', '/')))) {
                String[] files = url.getProtocol().equals("file") ? new File(url.toURI()).list() : null;
                for (String name : files == null ? new String[0] : files) {
                    if (name.endsWith("Binding.class")) {
                        names.add(pkg + "." + name.substring(0, name.length() - 6));
                    }
                }
            }
        }
        List<Class<?>> found = new ArrayList<>();
        for (String name : names) {
            found.add(Class.forName(name, false, loader));
        }
        return found;
    }
}
