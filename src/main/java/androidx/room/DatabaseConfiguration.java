/*
 * Holds the settings a Room database is built with, each in a final field set once by the
 * constructor. Its one piece of logic, isMigrationRequired, uses the downgrade flag,
 * requireMigration and the set of exempt start versions to decide whether moving between two
 * schema versions needs a migration.
 */
package androidx.room;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class DatabaseConfiguration {
  /**
   * A raw Set, read only by isMigrationRequired. contains receives the version as a boxed Integer,
   * so only Integer elements can match.
   */
  private final Set migrationNotRequiredFrom;
  public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
  public final Context context;
  public final String name;
  public final RoomDatabase.MigrationContainer migrationContainer;
  public final List callbacks;
  public final boolean allowMainThreadQueries;
  public final RoomDatabase.JournalMode journalMode;
  public final Executor queryExecutor;
  public final Executor transactionExecutor;
  public final boolean multiInstanceInvalidation;
  public final boolean requireMigration;
  public final boolean allowDestructiveMigrationOnDowngrade;
  public final String copyFromAssetPath;
  public final File copyFromFile;

  /**
   * Stores each argument as given, without checks or copies, so the caller's callbacks list and
   * exempt set stay shared with this object.
   */
  public DatabaseConfiguration(Context context, String name, SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory, RoomDatabase.MigrationContainer migrationContainer, List callbacks, boolean allowMainThreadQueries, RoomDatabase.JournalMode journalMode, Executor queryExecutor, Executor transactionExecutor, boolean multiInstanceInvalidation, boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade, Set migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile) {
    this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
    this.context = context;
    this.name = name;
    this.migrationContainer = migrationContainer;
    this.callbacks = callbacks;
    this.allowMainThreadQueries = allowMainThreadQueries;
    this.journalMode = journalMode;
    this.queryExecutor = queryExecutor;
    this.transactionExecutor = transactionExecutor;
    this.multiInstanceInvalidation = multiInstanceInvalidation;
    this.requireMigration = requireMigration;
    this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
    this.migrationNotRequiredFrom = migrationNotRequiredFrom;
    this.copyFromAssetPath = copyFromAssetPath;
    this.copyFromFile = copyFromFile;
  }

  // Whether going from version `from` to version `to` needs a migration
  public boolean isMigrationRequired(int from, int to) {
    // Equal versions are not a downgrade, so from 5 to 5 falls through to the requireMigration
    // check and gives true when requireMigration is set and 5 is not exempt.
    boolean isDowngrade = from > to;

    // With allowDestructiveMigrationOnDowngrade set, a downgrade never needs a migration.
    if (isDowngrade && this.allowDestructiveMigrationOnDowngrade) {
      return false;
    } else {
      // Otherwise a migration is needed only when requireMigration is set and from is not in
      // migrationNotRequiredFrom, and a null set excludes nothing. With requireMigration set and
      // migrationNotRequiredFrom = {3}, from 3 gives false and from 4 gives true.
      if (this.requireMigration) {
        if (this.migrationNotRequiredFrom == null || !this.migrationNotRequiredFrom.contains(from)) {
          return true;
        }
      }

      return false;
    }
  }
}
