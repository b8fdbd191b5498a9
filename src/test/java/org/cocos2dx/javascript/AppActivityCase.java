/*
 * Base for the Robolectric tests. Before each test it resets the static flags, the SDK singleton
 * and the in-memory local storage, then launches AppActivity. Its helpers read back, per tag, the
 * messages that ShadowLog captured.
 */
package org.cocos2dx.javascript;

import com.sdk.AntiAddictionManager;
import com.sdk.KsMonitorManager;
import com.tgcenter.unified.antiaddiction.api.AntiAddiction;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Launches AppActivity as Android does, after clearing the process-wide state that the bridges
 * and stand-ins keep, since Robolectric shares static state between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppActivityCase {
    protected AppActivity activity;

    @Before
    public void launch() throws Exception {
        // Clearing the init flags lets each test's delayInit or init run as if first.
        setStatic(AntiAddictionManager.class, "_init", false);
        setStatic(KsMonitorManager.class, "_init", false);
        setStatic(AntiAddiction.class, "sInstance", null);
        ((Map<?, ?>) getStatic(Cocos2dxLocalStorage.class, "sItems")).clear();
        // setup() runs the activity through create, start and resume, so onCreate hands it to
        // every bridge before the test body.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Uses reflection with setAccessible to reach private statics; the null receiver works because
     * the field is static, and a wrong name throws NoSuchFieldException.
     */
    protected static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static Object getStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    protected static List<String> logs(String tag) {
        // Returns only the message text for the tag, in the order it was logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Each line of script that reached the script engine, in order. */
    protected static List<String> scripts() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }
}
