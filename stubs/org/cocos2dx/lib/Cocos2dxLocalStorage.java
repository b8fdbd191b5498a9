/*
 * Stand-in for the Cocos2d-x engine's local storage, which no registry serves: a key-value store
 * kept in memory for the process.
 */
package org.cocos2dx.lib;

import java.util.HashMap;

public class Cocos2dxLocalStorage {
    private static final HashMap<String, String> sItems = new HashMap<>();

    public static void setItem(String key, String value) {
        sItems.put(key, value);
    }

    public static String getItem(String key) {
        return sItems.get(key);
    }
}
