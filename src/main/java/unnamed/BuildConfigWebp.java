/*
 * Fixed build metadata for the named library package: a release build, empty flavor and version
 * name, version code -1.
 */
package unnamed;

public final class BuildConfigWebp {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.bumptech.glide.integration.webp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
