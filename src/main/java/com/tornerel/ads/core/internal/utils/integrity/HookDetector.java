/*
 * Decides once per process whether hooking tooling is present by combining three separate probes:
 * installed packages, the current call stack, and the native libraries mapped into this process.
 * isHooked runs the probes in that order with a short-circuit OR, so later probes are skipped as
 * soon as one reports a hit. It stores the outcome in a static field guarded by the class lock.
 * Each probe catches its own exceptions, logs them and reports false, so a failing probe counts as
 * not hooked rather than stopping detection.
 */
package com.tornerel.ads.core.internal.utils.integrity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tornerel.ads.StringDecoder;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HookDetector {
    private static String tag = HookDetector.class.getName();
    /**
     * Null until the first isHooked call. After that it holds the combined verdict for the rest of
     * the process, so later calls never repeat the probes, even with a different Context.
     */
    private static Boolean cachedResult;

    /**
     * Synchronized on the class so two first callers cannot both run the probes or race on
     * cachedResult. For example, if hasHookPackage returns true, hasHookInStack and hasHookInMaps
     * never run and true is cached.
     */
    public static synchronized boolean isHooked(Context context) {
        if (cachedResult == null) {
            cachedResult = hasHookPackage(context) || hasHookInStack(context) || hasHookInMaps();
        }
        return cachedResult;
    }

    private static boolean hasHookPackage(Context context) {
        final List<ApplicationInfo> installedApplications;
        try {
            // Only packageName is read from the results below. If the package list cannot be
            // obtained, either through an exception or a null list, this probe reports false.
            installedApplications = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            if (installedApplications == null) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
            return false;
        }
        boolean result = false;
        try {
            // The loop does not stop on a match: every installed package is compared against both
            // decoded names, and a match only sets result and logs.
            for (ApplicationInfo applicationInfo : installedApplications) {
                if (applicationInfo.packageName.equals(StringDecoder.decode(""))) {
                    LogUtil.d(tag, StringDecoder.decode(""));
                    result = true;
                }
                if (applicationInfo.packageName.equals(StringDecoder.decode(""))) {
                    LogUtil.d(tag, StringDecoder.decode(""));
                    result = true;
                }
            }
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
        }
        return result;
    }

    // Inspects the current call stack for frames of known hooking frameworks.
    private static boolean hasHookInStack(Context context) {
        int substrateCount = 0;
        boolean result = false;
        try {
            // Throwing and catching a new exception captures the current thread's stack so its
            // frames can be inspected. The exception message plays no part in the checks.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            final StackTraceElement[] stackTraceElements = e.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                if (stackTraceElement.getClassName().equals(StringDecoder.decode(""))) {
                    // One matching frame is not treated as a hit. Only the second matching frame
                    // sets result to true, and any further matches leave it true without logging
                    // again.
                    substrateCount++;
                    if (substrateCount == 2) {
                        LogUtil.d(tag, StringDecoder.decode(""));
                        result = true;
                    }
                }
                // Each of these three checks needs both the class name and the method name of a
                // single frame to match a decoded pair.
                if (stackTraceElement.getClassName().equals(StringDecoder.decode(""))
                        && stackTraceElement.getMethodName().equals(StringDecoder.decode(""))) {
                    LogUtil.d(tag, StringDecoder.decode(""));
                    result = true;
                }
                if (stackTraceElement.getClassName().equals(StringDecoder.decode(""))
                        && stackTraceElement.getMethodName().equals(StringDecoder.decode(""))) {
                    LogUtil.d(tag, StringDecoder.decode(""));
                    result = true;
                }
                if (stackTraceElement.getClassName().equals(StringDecoder.decode(""))
                        && stackTraceElement.getMethodName().equals(StringDecoder.decode(""))) {
                    LogUtil.d(tag, StringDecoder.decode(""));
                    result = true;
                }
            }
        }
        return result;
    }

    // Scans the libraries mapped into this process for known hooking frameworks.
    private static boolean hasHookInMaps() {
        boolean result = false;
        try {
            final Set<String> libraries = new HashSet<String>();
            // The path is built from two decoded pieces placed around this process's id, so each
            // process reads its own mapping listing.
            final String mapsFile = StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode("");
            final BufferedReader reader = new BufferedReader(new FileReader(mapsFile));
            String line;
            while ((line = reader.readLine()) != null) {
                // Only lines ending in one of two decoded suffixes are kept. The text after the
                // last space is taken as the library path, and the set merges a library mapped in
                // several regions into one entry.
                if (line.endsWith(StringDecoder.decode("")) || line.endsWith(StringDecoder.decode(""))) {
                    int n = line.lastIndexOf(" ");
                    libraries.add(line.substring(n + 1));
                }
            }
            for (String library : libraries) {
                // Matching uses contains, so any library path holding the decoded fragment
                // anywhere counts as a hit.
                if (library.contains(StringDecoder.decode(""))) {
                    LogUtil.d(tag, StringDecoder.decode("") + library);
                    result = true;
                }
                if (library.contains(StringDecoder.decode(""))) {
                    LogUtil.d(tag, StringDecoder.decode("") + library);
                    result = true;
                }
            }
            reader.close();
            return result;
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
        }
        return result;
    }
}
