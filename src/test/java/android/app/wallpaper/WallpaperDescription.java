package android.app.wallpaper;

/**
 * Only a name for the tests' Robolectric: its 4.18.1 ShadowWallpaperManager declares methods that take this
 * Android 16 class, which SDK 35 lacks, so WallpaperManager could not load under it without this.
 */
public final class WallpaperDescription {
}
