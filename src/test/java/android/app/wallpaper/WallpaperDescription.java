package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which the
 * SDK 35 runtime lacks, so WallpaperManager cannot load without it. It is never instantiated.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
