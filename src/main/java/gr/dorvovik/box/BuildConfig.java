package gr.dorvovik.box;

/**
 * The build's constants, which the Android build would generate; the code reads the version name.
 * It matches android:versionName in the manifest.
 */
public final class BuildConfig {
  public static final String VERSION_NAME = "1.0";
}
