/*
 * Holds the engine, activity, camera and vertex buffer manager in one shared instance and loads
 * game art and fonts into its public fields for scenes to read. prepareManager must store the
 * activity before any loader runs, because every loader gets its texture manager and assets from
 * it. Each graphics loader first sets the global asset base path of the AndEngine region factory,
 * then creates regions on a new atlas, builds and loads it. Because that base path is global, each
 * asset name resolves against the path set most recently. Textxray is assigned by both the
 * microphone and the x-ray loaders, so unloading acts on whichever ran last.
 */
package com.brisalia.android.resources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Vibrator;

import com.brisalia.android.GameActivity;

import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public  class ResourcesManager {

    /**
     * Created eagerly when the class loads; its four context fields stay null until prepareManager
     * fills them.
     */
    private static final ResourcesManager INSTANCE = new ResourcesManager();

    public Engine engine;
    public GameActivity activity;
    public BoundCamera camera;
    public VertexBufferObjectManager vbom;

    //// menu
    public ITextureRegion menu_background_region;
    public ITextureRegion xray1_region;
    public ITextureRegion xray2_region;
    public ITextureRegion xray3_region;
    public ITextureRegion xray4_region;
    public ITextureRegion xray5_region;
    public ITextureRegion xray6_region;


    //// menu buttons
    public ITextureRegion menu4_region;
    public ITextureRegion menu3_region;
    public ITextureRegion menu2_region;
    public ITextureRegion menu1_region;
    /**
     * Equals the 7 × 3 tile count of button_region.
     */
    public int buttonnum = 21;


    // splash
    public ITextureRegion splash_region;
    /**
     * A plain, non-buildable atlas so the splash region can be placed at fixed coordinates; it is
     * kept so unloadSplashScreen can release it.
     */
    private BitmapTextureAtlas splashTextureAtlas;

    //// Game
    public ITextureRegion handl_region;
    public TextureRegion background_region;
    public TextureRegion backover_region;
    public ITextureRegion microphone_region;
    /**
     * Null until loadMenuGraphics runs through loadMenuResources; unloadMenuTextures and
     * loadMenuTextures depend on it.
     */
    private BuildableBitmapTextureAtlas menuTextureAtlas;

    public ITextureRegion menu_region;
    public ITextureRegion menuline_region;


    public TiledTextureRegion button_region;
    public ITextureRegion backgroundmenu_region;

    /**
     * Holds the atlas from whichever of loadMicrophoneGraphics or loadxray1Graphics ran last.
     */
    private BuildableBitmapTextureAtlas Textxray;
    private BuildableBitmapTextureAtlas TextButtons;
    private BuildableBitmapTextureAtlas Textmenu;

    public Font font;
    public Font font2;


    /**
     * Loads the game screen art, the button and menu-background atlases, and both fonts, in one
     * call.
     */
    public void loadMicrophoneGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");


        Textxray = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        microphone_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Textxray, activity.getAssets(), "mic.png");
        // "background.png" resolves under "gfx/" here but under "gfx/menu/" in
        // loadMenuBackgroundGraphics, because of the base path set before each call.
        background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Textxray, activity,"background.png");
        backover_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Textxray, activity, "backover.png");

        try {
            // Regions get positions only when the atlas is built, with zero border spacing, one
            // pixel between sources and one pixel of padding. If building fails, the error is
            // logged, load is skipped and the atlas is never uploaded.
            Textxray.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            Textxray.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
        // Each of these builds only its own atlas, and the fonts are built once, last.
        loadButtonsGraphics();
        // Leaves the factory base path at "gfx/menu/" once it returns.
        loadMenuBackgroundGraphics();


        loadGameFonts();

    }

    public void loadMenuBackgroundGraphics() {

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        // This uses its own atlas, separate from menuTextureAtlas, even though both take
        // background.png from the same folder.
        Textmenu = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        backgroundmenu_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Textmenu, activity,"background.png");

        try {
            Textmenu.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            Textmenu.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

    }

    public void loadButtonsGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        TextButtons = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The sheet is split into 7 columns by 3 rows, giving 21 tiles.
        button_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(TextButtons, activity,"buttons.png", 7, 3);
        // The "menu/" prefix is needed because the base path here is "gfx/", not "gfx/menu/".
        menu_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(TextButtons, activity, "menu/menu.png");
        menu1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(TextButtons, activity,"menu/menuone.png");
        menu2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(TextButtons, activity,"menu/menutwo.png");
        menu3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(TextButtons, activity,"menu/menuthree.png");
        menu4_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(TextButtons, activity,"menu/menufor.png");
        menuline_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(TextButtons, activity,"menu/menuline.png");

        try {
            TextButtons.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));

            TextButtons.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

    }


    public void loadMenuResources()
    {
        loadMenuAudio();
        loadMenuGraphics();
    }

    public void loadDrumkitAudio(){
        SoundFactory.setAssetBasePath("mfx/");
    }


    /**
     * xraylevel picks one image for handl_region: 1 handl, 2 handr, 3 footl, 4 footr, 5 cheast, 6
     * skull. For example, 3 loads footl.png. Any other value adds no source, so the atlas builds
     * empty and handl_region keeps its earlier value.
     */
    public void loadxray1Graphics(int xraylevel) {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/xray/");

        Textxray= new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        if (xraylevel == 1) {
            handl_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Textxray, activity.getAssets(), "handl.png");
        }
        if (xraylevel == 2) {
            handl_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Textxray, activity.getAssets(), "handr.png");
        }
        if (xraylevel == 3) {
            handl_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Textxray, activity.getAssets(), "footl.png");
        }
        if (xraylevel == 4) {
            handl_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Textxray, activity.getAssets(), "footr.png");
        }
        if (xraylevel == 5) {
            handl_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Textxray, activity.getAssets(), "cheast.png");
        }
        if (xraylevel == 6) {
            handl_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Textxray, activity.getAssets(), "skull.png");
        }

        try {
            Textxray.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            Textxray.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    private void loadMenuGraphics() {

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        // BILINEAR here has no premultiplied alpha, unlike the other atlases.
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"background.png");
        xray1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"menuhandl.png");
        xray2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"menuhandr.png");
        xray3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"menufootl.png");
        xray4_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"menufootr.png");
        xray5_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"menucheast.png");
        xray6_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"menuskull.png");


        try {
            // Padding is 0 here, whereas the other builders use 1.
            menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

        // This sits outside the try block, so the atlas is uploaded even when building fails.
        menuTextureAtlas.load();

    }

    /**
     * This releases the GPU texture but keeps the region objects, so loadMenuTextures can restore
     * it without rebuilding. It requires loadMenuResources to have run first.
     */
    public void unloadMenuTextures() {
        menuTextureAtlas.unload();
    }

    public void loadMenuTextures() {
        menuTextureAtlas.load();
    }

    public void unloadGameTextures() {
    }

    /**
     * This unloads only the most recently assigned Textxray atlas.
     */
    public void unloadxra1Textures() {
        Textxray.unload();
    }

    private void loadMenuAudio() {}

    private void loadMenuFonts() {}

    /**
     * Each font gets its own 256 × 256 atlas: anti-aliased white system sans-serif at size 45 for
     * font and 35 for font2. Both are loaded right away.
     */
    private void loadGameFonts() {
        FontFactory.setAssetBasePath("fonts/");

        ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ITexture mainFontTexture2 = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        font = new Font(activity.getFontManager(), mainFontTexture, Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), 45, true, Color.WHITE);
        font.load();
        font2 = new Font(activity.getFontManager(), mainFontTexture2, Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), 35, true, Color.WHITE);
        font2.load();
    }

    private void loadGameAudio() {}

    public void loadSplashScreen() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 800, 800, TextureOptions.BILINEAR);
        // The region is placed at 0,0, so splash.png must fit within the 800 × 800 atlas.
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity,"splash.png", 0, 0);

        splashTextureAtlas.load();
    }

    public void unloadSplashScreen() {
        splashTextureAtlas.unload();
        // The region reference is dropped along with its texture.
        splash_region = null;
    }
    public void vibrate() {
        // Vibrates for 50 milliseconds through the Android system service, which needs the VIBRATE
        // permission.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
    }

    /**
     * Must be called before the first loader or BaseScene constructor, because those read these
     * fields directly.
     */
    public static void prepareManager(Engine engine, GameActivity activity, BoundCamera camera, VertexBufferObjectManager vbom) {
        getIstance().engine = engine;
        getIstance().activity = activity;
        getIstance().camera = camera;
        getIstance().vbom = vbom;
    }

    public static ResourcesManager getIstance() {
        return INSTANCE;
    }

}
