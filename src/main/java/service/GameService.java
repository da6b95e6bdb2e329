package service;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import save.SaveGame;

/**
 * Keeps the one SaveGame and stores it in a local file, read at first use.
 */
public class GameService {

    /**
     * The file the save lives in; null means "savegame.dat" in local storage.
     */
    public static FileHandle saveFile;
    public static GameService instance;

    private final SaveGame saveGame;

    public static GameService getInstance() {
        if (instance == null) instance = new GameService();
        return instance;
    }

    /**
     * Reads the saved game; a missing or unreadable file starts with the defaults.
     */
    public GameService() {
        if (saveFile == null) saveFile = Gdx.files.local("savegame.dat");
        SaveGame loaded = null;
        if (saveFile.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(saveFile.read())) {
                loaded = (SaveGame) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        saveGame = loaded != null ? loaded : new SaveGame();
    }

    public SaveGame getSaveGame() {
        return saveGame;
    }

    public void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(saveFile.write(false))) {
            out.writeObject(saveGame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
