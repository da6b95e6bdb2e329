package launcher;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.raldaria.tictactoe.MainGame;

import app.ads2.AppBridgeImpl;
import app.ads2.MediatedAdManager;
import core.PlatformBridge;

/**
 * The Android start: sets up the ad mediation and the platform bridge, then runs the game.
 */
public class GameActivity extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediatedAdManager adManager = new MediatedAdManager(this);
        adManager.load();
        PlatformBridge.appBridge = new AppBridgeImpl(this, adManager);
        initialize(new MainGame(), new AndroidApplicationConfiguration());
    }
}
