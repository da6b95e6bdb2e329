/*
 * Checks DatabaseConfiguration.isMigrationRequired against the require-migration flag, the
 * destructive-on-downgrade flag, and the set of versions that need no migration.
 */
package androidx.room;

import static org.junit.Assert.*;

import java.util.Set;

import org.junit.Test;

public class ConfigurationTest {
    private static DatabaseConfiguration config(boolean requireMigration, boolean destructiveOnDowngrade, Set<Integer> notRequiredFrom) {
        // Fixes every other constructor argument to null, false or the name "db", so only the
        // three values under test vary.
        return new DatabaseConfiguration(null, "db", null, null, null, false, null, null, null, false,
                requireMigration, destructiveOnDowngrade, notRequiredFrom, null, null);
    }

    @Test
    public void migrationRequired() {
        assertTrue(config(true, false, null).isMigrationRequired(2, 3));
        assertFalse(config(false, false, null).isMigrationRequired(2, 3));
        // a downgrade needs none only when its flag is set
        assertFalse(config(true, true, null).isMigrationRequired(3, 2));
        assertTrue(config(true, false, null).isMigrationRequired(3, 2));
        // versions in the not-required set need none
        assertFalse(config(true, false, Set.of(3)).isMigrationRequired(3, 4));
        assertTrue(config(true, false, Set.of(3)).isMigrationRequired(4, 5));
    }
}
