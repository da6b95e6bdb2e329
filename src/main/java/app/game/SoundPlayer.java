/*
 * Plays the button sound and the looping background music at volume 0.3, checking the saved music
 * and sound settings on every call. AssetLoader.load must have run first, because the clips come
 * from its static fields.
 */
package app.game;

import service.GameService;

public abstract class SoundPlayer {
    public static void playSoundIfEnabled() {
        if (isSoundEnabled()) AssetLoader.buttonSound.play(1f);
    }

    public static void playMusicIfEnabled() {
        if (isMusicEnabled()) {
            AssetLoader.musicTrack.setVolume(0.3f);
            AssetLoader.musicTrack.play();
            AssetLoader.musicTrack.setLooping(true);
        }
    }

    private static boolean isMusicEnabled() {
        return GameService.getInstance().getSaveGame().musicEnabled;
    }

    private static boolean isSoundEnabled() {
        return GameService.getInstance().getSaveGame().soundEnabled;
    }

    public static void stopMusic() {
        AssetLoader.musicTrack.stop();
    }
}
