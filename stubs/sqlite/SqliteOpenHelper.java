// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper, with its Factory.
package sqlite;

public interface SqliteOpenHelper {
    interface SqliteOpenHelperFactory {
    }
}
