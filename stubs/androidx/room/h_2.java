// Stand-in for Room's RoomDatabase, with its MigrationContainer (d_2) and JournalMode (c_2).
package androidx.room;

public abstract class h_2 {
    public static class d_2 {
    }

    public enum c_2 {
    }
}
