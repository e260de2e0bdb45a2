/*
 * Classifies the device ROM into one of five platform names. On API 26 and above it checks only
 * Build.MANUFACTURER. Below that it reads a properties file under the system root directory for
 * marker keys and falls back to a system property read through reflection. Every constant comes
 * from StringDecoder.decode at class load. detectPlatform stores its result in cachedPlatform,
 * which only getPlatformType reads; each isPlatform method runs a new detection.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class RomUtils {
    public static final String TAG = RomUtils.class.getSimpleName();
    public static final String PLATFORM_NAME_3 = StringDecoder.decode("", "");
    public static final String PLATFORM_NAME_2 = StringDecoder.decode("", "");
    public static final String PLATFORM_NAME_4 = StringDecoder.decode("", "");
    public static final String PLATFORM_NAME_UNKNOWN = StringDecoder.decode("", "");
    public static final String PLATFORM_NAME_5 = StringDecoder.decode("", "");
    public static final String PLATFORM_NAME_1 = StringDecoder.decode("", "");
    public static final String PLATFORM2_KEY_A = StringDecoder.decode("", "");
    public static final String PLATFORM2_KEY_B = StringDecoder.decode("", "");
    public static final String PLATFORM2_KEY_C = StringDecoder.decode("", "");
    public static final String PLATFORM3_KEY_A = StringDecoder.decode("", "");
    public static final String PLATFORM3_KEY_B = StringDecoder.decode("", "");
    public static final String PLATFORM3_KEY_C = StringDecoder.decode("", "");
    public static final String SPECIAL_PLATFORM_KEY = StringDecoder.decode("", "");
    public static final String ROM_PROPERTY_KEY_B = StringDecoder.decode("", "");
    public static final String ROM_PROPERTY_KEY_A = StringDecoder.decode("", "");
    public static final String MANUFACTURER_PLATFORM3 = StringDecoder.decode("", "");
    public static final String MANUFACTURER_PLATFORM2 = StringDecoder.decode("", "");
    public static final String MANUFACTURER_PLATFORM4 = StringDecoder.decode("", "");
    public static final String SPECIAL_MANUFACTURER = StringDecoder.decode("", "");
    /**
     * Type codes 1 to 5 pair with the names in getPlatformName and getPlatformType; 1 is the
     * fallback.
     */
    public static final int PLATFORM_TYPE_3 = 3;
    public static final int PLATFORM_TYPE_2 = 2;
    public static final int PLATFORM_TYPE_4 = 4;
    public static final int PLATFORM_TYPE_5 = 5;
    public static final int PLATFORM_TYPE_1 = 1;
    /**
     * Written by every detectPlatform call and read only by getPlatformType, which detects again
     * while it is null or empty.
     */
    public static String cachedPlatform;
    public static boolean initialized;

    public static String getPlatformName(int platform) {
        // 0 and values above 5 throw; negative values reach the default branch instead.
        if (platform == 0 || platform > 5) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        switch (platform) {
            case PLATFORM_TYPE_3 -> {
                return PLATFORM_NAME_3;
            }
            case PLATFORM_TYPE_2 -> {
                return PLATFORM_NAME_2;
            }
            case PLATFORM_TYPE_4 -> {
                return PLATFORM_NAME_4;
            }
            case PLATFORM_TYPE_5 -> {
                return PLATFORM_NAME_5;
            }
            case PLATFORM_TYPE_1 -> {
                return PLATFORM_NAME_1;
            }
            default -> {
                return "";
            }
        }
    }

    public static String detectPlatform() {
        // Stays PLATFORM_NAME_1 when no check matches or when reading the file fails.
        String result = PLATFORM_NAME_1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = detectByManufacturer();
        } else {
            try {
                Properties properties = new Properties();
                // Checks run in a fixed order: any PLATFORM2 key wins over PLATFORM3 keys, and the
                // system property is consulted only when neither group is found.
                properties.load(new FileInputStream(new File(Environment.getRootDirectory(),
                        StringDecoder.decode("", ""))));
                if (properties.getProperty(PLATFORM2_KEY_A, null) != null || properties.getProperty(PLATFORM2_KEY_B, null) != null || properties.getProperty(PLATFORM2_KEY_C, null) != null) {
                    result = PLATFORM_NAME_2;
                } else if (properties.getProperty(PLATFORM3_KEY_A, null) != null || properties.getProperty(PLATFORM3_KEY_B, null) != null || properties.getProperty(PLATFORM3_KEY_C, null) != null) {
                    result = PLATFORM_NAME_3;
                } else if (getPlatformProperty().toLowerCase().contains(StringDecoder.decode("", ""))) {
                    result = PLATFORM_NAME_4;
                }
            } catch (IOException ioException) {
                // An IOException, such as a missing or unreadable file, leaves the fallback
                // result.
                ioException.printStackTrace();
            }
        }
        // Cached even when the fallback was used, so getPlatformType does not detect again.
        cachedPlatform = result;
        return result;
    }

    /**
     * Splits on the API level like detectPlatform: a case-insensitive manufacturer match on newer
     * devices, and on older ones only whether the key is present; a read failure gives false.
     */
    public static boolean hasSpecialPlatformFlag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Build.MANUFACTURER.equalsIgnoreCase(SPECIAL_MANUFACTURER);
        } else {
            Properties properties = new Properties();
            try {
                properties.load(new FileInputStream(new File(Environment.getRootDirectory(),
                        StringDecoder.decode("", ""))));
                return properties.getProperty(SPECIAL_PLATFORM_KEY, null) != null;
            } catch (IOException ioException) {
                ioException.printStackTrace();
                return false;
            }
        }
    }

    public static String detectByManufacturer() {
        String manufacturer = Build.MANUFACTURER;

        String result;
        // TextUtils.isEmpty also covers null. The comparisons ignore case, and no branch here
        // assigns PLATFORM_NAME_5.
        if (TextUtils.isEmpty(manufacturer)) {
            result = PLATFORM_NAME_1;
        } else if (manufacturer.equalsIgnoreCase(MANUFACTURER_PLATFORM3)) {
            result = PLATFORM_NAME_3;
        } else if (manufacturer.equalsIgnoreCase(MANUFACTURER_PLATFORM2)) {
            result = PLATFORM_NAME_2;
        } else if (manufacturer.equalsIgnoreCase(MANUFACTURER_PLATFORM4)) {
            result = PLATFORM_NAME_4;
        } else {
            result = PLATFORM_NAME_1;
        }

        return result;
    }

    public static boolean hasRomPropertyFlag() {
        try {
            Properties properties = new Properties();
            properties.load(new FileInputStream(new File(Environment.getRootDirectory(),
                    StringDecoder.decode("", ""))));
            // True if either key is present, whatever its value; any IOException gives false.
            return properties.getProperty(ROM_PROPERTY_KEY_A, null) != null || properties.getProperty(ROM_PROPERTY_KEY_B) != null;
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return false;
        }
    }

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            // Loads a class and a two-String method by decoded names and invokes it with the key
            // and default; any failure in lookup or invocation returns defaultValue.
            Class<?> systemPropertiesClass = Class.forName(StringDecoder.decode("", ""));
            Method getMethod = systemPropertiesClass.getMethod(StringDecoder.decode("", ""), String.class, String.class);
            return (String) getMethod.invoke(systemPropertiesClass, key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    public static int getPlatformType() {
        // Detects only when nothing is cached, so later calls reuse the first result.
        if (TextUtils.isEmpty(cachedPlatform)) {
            cachedPlatform = detectPlatform();
        }
        String platform = cachedPlatform;
        // Each case confirms with equals before returning, so only an exact name match yields 2 to
        // 5; every other name, PLATFORM_NAME_1 included, returns 1.
        switch (platform.hashCode()) {
            case 528833881:
                if (platform.equals(PLATFORM_NAME_4)) {
                    return 4;
                }
                break;
            case 1956692846:
                if (platform.equals(PLATFORM_NAME_3)) {
                    return 3;
                }
                break;
            case 1956927330:
                if (platform.equals(PLATFORM_NAME_2)) {
                    return 2;
                }
                break;
            case 1956993490:
                if (platform.equals(PLATFORM_NAME_5)) {
                    return 5;
                }
        }

        return 1;
    }

    public static boolean isPlatform3() {
        // Calls detectPlatform rather than the cache, so each call repeats detection, rereads the
        // file below API 26 and overwrites cachedPlatform.
        return detectPlatform().equals(PLATFORM_NAME_3);
    }

    public static boolean isPlatform4() {
        return detectPlatform().equals(PLATFORM_NAME_4);
    }

    public static String getPlatformProperty() {
        // Reads one system property by a decoded key, with "" as the default.
        return getSystemProperty(StringDecoder.decode("", ""), "");
    }

    public static boolean isPlatform2() {
        return detectPlatform().equals(PLATFORM_NAME_2);
    }

    public static boolean isPlatform1() {
        // Runs detection up to three times and is true only when none of platforms 4, 2 or 3
        // match.
        return !isPlatform4() && !isPlatform2() && !isPlatform3();
    }
}
