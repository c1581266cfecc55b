/*
 * Detects Xiaomi devices by the manufacturer in Build, and MIUI V5 or V6 by the
 * ro.miui.ui.version.name entry of the system build.prop. Each version check loads and parses
 * build.prop again through BuildProp.load and keeps no cache. An unreadable file or a missing key
 * makes a version check return false.
 */
package com.solrovia.commonlib.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MiuiUtils {
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    public MiuiUtils() {
    }

    public static boolean isMiuiV5OrV6() {
        // True when the version name contains V5 or V6 as a substring, so V5 and V6 count but V7
        // does not. A missing key or an IOException leaves false.
        boolean result = false;
        try {
            MiuiUtils.BuildProp buildProp = MiuiUtils.BuildProp.load();
            String version_name = buildProp.getProperty("ro.miui.ui.version.name", null);
            if(version_name != null) {
                if(!version_name.contains("V5") && !version_name.contains("V6")) {
                    result = false;
                } else {
                    result = true;
                }
            }
        } catch (IOException e) {
            ;
        }

        return result;
    }

    public static boolean isXiaomiDevice() {
        // The match is case-insensitive, so xiaomi and XIAOMI both count. Any exception, such as
        // from a null manufacturer, gives false.
        boolean result = false;

        try {
            if(Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                result = true;
            }
        } catch (Exception e) {
            ;
        }

        return result;
    }

    public static boolean isMiuiV6() {
        // Same steps as isMiuiV5OrV6, but only V6 counts.
        boolean result = false;
        try {
            MiuiUtils.BuildProp buildProp = MiuiUtils.BuildProp.load();
            String version_name = buildProp.getProperty("ro.miui.ui.version.name", null);
            if(version_name != null) {
                if(version_name.contains("V6")) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } catch (IOException e) {
            ;
        }

        return result;
    }

    /**
     * Read-only view of build.prop in the system root directory, parsed into Properties once, in
     * the constructor. Every getter delegates directly to that Properties object.
     */
    static class BuildProp {
        private final Properties properties;

        private BuildProp() throws IOException {
            this.properties = new Properties();
            // try-with-resources closes the stream after load, including when load throws. A
            // missing file surfaces as FileNotFoundException, an IOException, to the caller of
            // load.
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                this.properties.load(in);
            }
        }

        public boolean containsKey(Object key) {
            return this.properties.containsKey(key);
        }

        public boolean containsValue(Object value) {
            return this.properties.containsValue(value);
        }

        public Set<Map.Entry<Object, Object>> getEntries() {
            return this.properties.entrySet();
        }

        public String getProperty(String name) {
            return this.properties.getProperty(name);
        }

        public String getProperty(String name, String defaultValue) {
            return this.properties.getProperty(name, defaultValue);
        }

        public boolean isEmpty() {
            return this.properties.isEmpty();
        }

        public Enumeration<Object> getKeys() {
            return this.properties.keys();
        }

        public Set<Object> getKeySet() {
            return this.properties.keySet();
        }

        public int size() {
            return this.properties.size();
        }

        public Collection<Object> getValues() {
            return this.properties.values();
        }

        /**
         * The only way to obtain an instance, and each call rereads the file.
         */
        public static MiuiUtils.BuildProp load() throws IOException {
            return new MiuiUtils.BuildProp();
        }
    }
}
