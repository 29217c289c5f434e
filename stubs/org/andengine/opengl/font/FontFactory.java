/* Stand-in for AndEngine, which no registry here serves: only keeps the asset base path. */
package org.andengine.opengl.font;

public class FontFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }
}
