/*
 * Reports whether the device appears rooted by running a chain of checks: build tags, fixed file
 * locations, shell commands and a write-and-read-back probe. isRooted runs them in a fixed order
 * and returns at the first hit, so later checks run only when every earlier one reported false.
 * The command checks share execCommand, which turns a child process's standard output into a list
 * of lines. An empty list counts as no hit, and null means the command could not start. Each check
 * handles its own errors by logging and treating them as false, and nothing is cached, so every
 * isRooted call repeats the work.
 */
package com.tornerel.ads.core.internal.utils.integrity;

import android.os.Build;

import com.tornerel.ads.StringDecoder;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class RootDetector {
    private static String tag = RootDetector.class.getName();

    /**
     * File and build-field checks run before the checks that spawn processes. canExecuteSu comes
     * last, and it blocks in waitFor until its child exits.
     */
    public static boolean isRooted() {
        if (hasTestKeysBuildTag()) {
            return true;
        }
        if (hasSuBinary()) {
            return true;
        }
        if (hasSuPaths()) {
            return true;
        }
        if (hasSuCommand()) {
            return true;
        }
        if (hasWhichSu()) {
            return true;
        }
        if (isReadWriteSystem()) {
            return true;
        }
        if (canExecuteSu()) {
            return true;
        }
        return false;
    }

    private static boolean hasTestKeysBuildTag() {
        boolean result = false;
        // Build.TAGS may be null, which counts as no hit. Otherwise a substring match against one
        // decoded tag is enough.
        final String tags = Build.TAGS;
        if (tags != null && tags.contains(StringDecoder.decode(""))) {
            LogUtil.d(tag, StringDecoder.decode("") + tags);
            result = true;
        }
        return result;
    }

    private static boolean hasSuBinary() {
        try {
            // A single fixed decoded path is checked for existence only; whether the file is
            // executable is not tested.
            final String binaryPath = StringDecoder.decode("");
            if (new File(binaryPath).exists()) {
                LogUtil.d(tag, StringDecoder.decode(""));
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
        }
        return false;
    }

    private static boolean hasSuPaths() {
        final String[] paths = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        };
        try {
            for (int i = 0; i < paths.length; i++) {
                // Each decoded directory prefix is joined with the same decoded file name. The
                // first combination that exists returns true, and the remaining prefixes are
                // skipped.
                final String suPath = paths[i] + StringDecoder.decode("");
                if (new File(suPath).exists()) {
                    LogUtil.d(tag, StringDecoder.decode("") + paths[i]);
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
        }
        return false;
    }

    private static synchronized boolean hasSuCommand() {
        String[] execCommand = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode("")
        };
        // Any output line counts as a hit. Null (the command did not start) and an empty list both
        // give false.
        final ArrayList<String> output = execCommand(execCommand);
        if (output != null && !output.isEmpty()) {
            LogUtil.d(tag, StringDecoder.decode("") + output.toString());
            return true;
        }
        return false;
    }

    // Returns the command's output lines, or null if the command could not be started.
    private static synchronized ArrayList<String> execCommand(String[] execCommand) {
        final ArrayList<String> output = new ArrayList<String>();
        Process process;
        try {
            LogUtil.d(tag, StringDecoder.decode(""));
            // exec with an array passes each element as a separate argument without shell parsing.
            // A start failure returns null so callers can tell it apart from a command that
            // printed nothing.
            process = Runtime.getRuntime().exec(execCommand);
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
            return null;
        }
        final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        try {
            // Reads standard output until end of stream, which waits for the child to close it;
            // standard error is not read. A read error keeps the lines collected so far.
            while ((line = reader.readLine()) != null) {
                LogUtil.d(tag, StringDecoder.decode("") + line);
                output.add(line);
            }
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
        }
        // destroy runs after output has been drained, which ends the child whether or not it has
        // already exited.
        process.destroy();
        LogUtil.d(tag, StringDecoder.decode("") + output);
        return output;
    }

    private static synchronized boolean canExecuteSu() {
        final String suCommand = StringDecoder.decode("");
        Process process = null;
        DataOutputStream os = null;
        int result = -1;
        try {
            LogUtil.d(tag, StringDecoder.decode(""));
            // exec with a single string splits it on whitespace into the command and its
            // arguments.
            process = Runtime.getRuntime().exec(suCommand);
            os = new DataOutputStream(process.getOutputStream());
            // Decoded text is written to the child's standard input and flushed, so the process
            // receives it before waitFor waits for its exit.
            os.writeBytes(StringDecoder.decode(""));
            os.flush();
            // result stays -1 if exec or the write fails, so only an exit code of exactly 0 counts
            // as rooted.
            result = process.waitFor();
            LogUtil.d(tag, StringDecoder.decode("") + result);
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                // When exec itself failed, process is still null at this point. The exception this
                // raises is caught below, and result stays at -1.
                process.destroy();
            } catch (Exception e) {
                LogUtil.e(tag, StringDecoder.decode(""));
            }
        }
        if (result == 0) {
            return true;
        }
        return false;
    }

    private static synchronized boolean hasWhichSu() {
        try {
            LogUtil.d(tag, StringDecoder.decode(""));
            String[] execCommand = new String[]{
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            };
            // Uses the same rule as hasSuCommand: at least one output line is a hit.
            final ArrayList<String> output = execCommand(execCommand);
            if (output != null && !output.isEmpty()) {
                LogUtil.d(tag, StringDecoder.decode("") + output.toString());
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
        }
        return false;
    }

    // Writes test data to a file and reads it back to see whether the location is writable.
    private static synchronized boolean isReadWriteSystem() {
        try {
            LogUtil.d(tag, StringDecoder.decode(""));
            final String testData = StringDecoder.decode("");
            String filePath = StringDecoder.decode("");
            // The write's success only changes what is logged. The verdict comes from reading a
            // decoded path back and comparing it to testData. A failed write, an unreadable file
            // (readFile returns null, and equals(null) is false) or different content all give
            // false.
            final boolean success = writeFile(filePath, testData);
            if (success) {
                LogUtil.d(tag, StringDecoder.decode(""));
            } else {
                LogUtil.d(tag, StringDecoder.decode(""));
            }
            LogUtil.d(tag, StringDecoder.decode(""));
            String validationData = readFile(StringDecoder.decode(""));
            LogUtil.d(tag, StringDecoder.decode("") + validationData);
            return testData.equals(validationData);
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
        }
        return false;
    }

    /**
     * Returns false instead of throwing when the path cannot be opened or written. getBytes
     * encodes with the platform default charset.
     */
    private static Boolean writeFile(String path, String data) {
        try {
            final FileOutputStream out = new FileOutputStream(path);
            out.write(data.getBytes());
            out.close();
            return true;
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
        }
        return false;
    }

    private static String readFile(String path) {
        final File file = new File(path);
        try {
            final FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            // read returns -1 at end of stream, which ends the loop. For a 2500-byte file the
            // reads return 1024, 1024, 452, then -1, and all 2500 bytes are decoded with the
            // default charset. Any error, such as a missing file, returns null.
            while ((bytesRead = in.read(buffer)) > 0) {
                out.write(buffer, 0, bytesRead);
            }
            in.close();
            return new String(out.toByteArray());
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
        }
        return null;
    }
}
