/* Stand-in for AndEngine, which no registry here serves: only keeps the asset base path; no sound is played. */
package org.andengine.audio.sound;

public class SoundFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }
}
