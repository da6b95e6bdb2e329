// Stand-in for Room's RoomDatabase, with its MigrationContainer and JournalMode.
package androidx.room;

public abstract class RoomDatabase {
    public static class MigrationContainer {
    }

    public enum JournalMode {
    }
}
