package foodle.platform.a0d5;

/**
 * The build's constants, as the Android build would generate them; this build is the release.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
