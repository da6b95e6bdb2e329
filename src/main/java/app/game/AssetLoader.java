/*
 * Loads and holds the game's UI skin, music and button sound through a libGDX AssetManager, then
 * scales the skin's fonts and nine-patches to the screen. load must run once before the skin, the
 * static sound fields or disposeAssets are used. It blocks until every queued asset is ready,
 * derives ScreenMetrics.uiScale, builds the skin and sets loaded last.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.Gdx;

import java.util.Iterator;

public class AssetLoader {

    /**
     * Shared instance. The sound fields are static, so SoundPlayer reaches them without going
     * through it.
     */
    public static AssetLoader instance = new AssetLoader();

    public AssetManager assetManager;


    private TextureAtlas atlas;
    private String skinDirectory = "skin";
    public boolean loaded;

    public Skin skin;

    // sounds
    public static Sound buttonSound;
    public static Music musicTrack;

    // sets the font scale and widens the advance of each glyph by two
    private void scaleFont(BitmapFont font, float scale) {
        BitmapFont.BitmapFontData fontData = font.getData();
        fontData.setScale(scale);
        font.setUseIntegerPositions(false);
        BitmapFont.Glyph glyph;
        // Walks only char codes from the first glyph up to 255 in page 0. An exception while
        // indexing, such as when page 0 is absent, is logged and treated as a missing glyph, and
        // that code is left unchanged.
        for (int c = fontData.getFirstGlyph().id; c < 256; c++) {
            try {
                glyph = fontData.glyphs[0][c];
            } catch (Exception e) {
                glyph = null;
                e.printStackTrace();
            }
            if (glyph != null) {
                glyph.xadvance = glyph.xadvance + 2;
                fontData.setGlyph(glyph.id, glyph);
            }
        }
    }

    /**
     * Needs a prior load, because skin is only created there.
     */
    public void disposeAssets() {
        skin.dispose();
        assetManager.dispose();
    }

    public void load(AssetManager assetManager) {
        this.assetManager = assetManager;
        this.assetManager.load(skinDirectory + "/ui_skin.txt", TextureAtlas.class);
        this.assetManager.load("sound/main_music.mp3", Music.class);
        this.assetManager.load("sound/button.mp3", Sound.class);

        // Blocks until all three queued assets are loaded, so the get calls below cannot miss.
        this.assetManager.finishLoading();

        musicTrack = (Music) this.assetManager.get("sound/main_music.mp3");
        buttonSound = (Sound) this.assetManager.get("sound/button.mp3");

        // pick the UI scale from the screen's aspect ratio
        float estimatedAspectRatio = ScreenMetrics.virtualHeight / ScreenMetrics.virtualWidth;

        // The ratio reduces to screen height over width, because virtualHeight is 450 times height
        // over width. A 1080x1920 screen gives about 1.78 and a uiScale of 1.0, while ratios below
        // 1.2 leave uiScale unchanged.
        if (estimatedAspectRatio >= 2f) ScreenMetrics.uiScale = 1.f;
        else if (estimatedAspectRatio >= 1.7f) ScreenMetrics.uiScale = 1.f;
        else if (estimatedAspectRatio >= 1.6f) ScreenMetrics.uiScale = 0.9f;
        else if (estimatedAspectRatio >= 1.5f) ScreenMetrics.uiScale = 0.80f;
        else if (estimatedAspectRatio >= 1.4f) ScreenMetrics.uiScale = 0.70f;
        else if (estimatedAspectRatio >= 1.3f) ScreenMetrics.uiScale = 0.60f;
        else if (estimatedAspectRatio >= 1.2f) ScreenMetrics.uiScale = 0.50f;

        skin = new Skin();
        atlas = (TextureAtlas) this.assetManager.get(skinDirectory + "/ui_skin.txt");
        // Regions are added before the JSON is loaded so that drawables named in the JSON can be
        // resolved from the atlas.
        skin.addRegions(atlas);
        skin.load(Gdx.files.internal(skinDirectory + "/ui_skin.json"));


        scaleFont(skin.getFont("DigitsFont"), ScreenMetrics.unitScale * 0.6f);
        scaleFont(skin.getFont("DigitsSmallFont"), ScreenMetrics.unitScale * 0.6f);

        scaleNinePatches();

        loaded = true;

    }

    /**
     * Scales each nine-patch drawable in the skin by densityScale times its atlas region size over
     * the patch's current total size. For example, a 64-pixel-wide region, a patch totalling 64
     * and a densityScale of 0.625 give a width ratio of 0.625. Does nothing before load has set
     * the atlas.
     */
    public void scaleNinePatches() {

        if (atlas == null) return;

        for (Iterator<TextureAtlas.AtlasRegion> it = atlas.getRegions().iterator(); it.hasNext(); ) {
            TextureAtlas.AtlasRegion atlasRegion = it.next();
            if (skin.getDrawable(atlasRegion.name) == null)
                continue;
            Drawable drawable = skin.getDrawable(atlasRegion.name);
            if (!(drawable instanceof NinePatchDrawable))
                continue;
            NinePatchDrawable npDrawable = (NinePatchDrawable) drawable;
            NinePatch patch = npDrawable.getPatch();
            float widthRatio = ScreenMetrics.densityScale * atlasRegion.getRegionWidth() / patch.getTotalWidth();
            float heightRatio = ScreenMetrics.densityScale * atlasRegion.getRegionHeight() / patch.getTotalHeight();
            patch.scale(widthRatio, heightRatio);
        }

    }


}
