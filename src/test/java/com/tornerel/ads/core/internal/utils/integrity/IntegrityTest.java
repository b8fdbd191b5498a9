/*
 * Tests for the root and hook detectors, reached through their statics. HookDetector keeps its
 * first result in cachedResult, so the test clears that field to force a fresh check.
 */
package com.tornerel.ads.core.internal.utils.integrity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.AppActivityCase;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.file.Files;

public class IntegrityTest extends AppActivityCase {
    @Test
    public void isRootedFollowsTheBuildTags() {
        // Expected true with these build tags and false with none.
        ShadowBuild.setTags("release-keys");
        assertTrue(RootDetector.isRooted());

        ShadowBuild.setTags(null);
        assertFalse(RootDetector.isRooted());
    }

    @Test
    public void isHookedKeepsItsFirstResult() throws Exception {
        // Clears any result cached by an earlier test so the first call below does its own check.
        setStatic(HookDetector.class, "cachedResult", null);
        // The maps file that hasHookInMaps reads, under the name that its hidden strings give.
        File maps = new File(String.valueOf(android.os.Process.myPid()));
        try {
            assertFalse(HookDetector.isHooked(activity));

            Files.writeString(maps.toPath(), "7f00 r-xp 00000000 fd:00 1 /system/lib/libhook.so\n");
            // Still false, because the cached first result is returned and the file is not read
            // again.
            assertFalse(HookDetector.isHooked(activity));

            setStatic(HookDetector.class, "cachedResult", null);
            // Once the cache is cleared, the line naming a hook library is found.
            assertTrue(HookDetector.isHooked(activity));
        } finally {
            // Deleted in finally so the file written to the working folder cannot affect later
            // runs.
            maps.delete();
        }
    }
}
