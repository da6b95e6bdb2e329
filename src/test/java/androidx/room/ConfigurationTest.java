package androidx.room;

import static org.junit.Assert.*;

import java.util.Set;

import org.junit.Test;

public class ConfigurationTest {
    private static a_2 config(boolean requireMigration, boolean destructiveOnDowngrade, Set<Integer> notRequiredFrom) {
        return new a_2(null, "db", null, null, null, false, null, null, null, false,
                requireMigration, destructiveOnDowngrade, notRequiredFrom, null, null);
    }

    @Test
    public void migrationRequired() {
        assertTrue(config(true, false, null).a(2, 3));
        assertFalse(config(false, false, null).a(2, 3));
        // a downgrade needs none only when its flag is set
        assertFalse(config(true, true, null).a(3, 2));
        assertTrue(config(true, false, null).a(3, 2));
        // versions in the not-required set need none
        assertFalse(config(true, false, Set.of(3)).a(3, 4));
        assertTrue(config(true, false, Set.of(3)).a(4, 5));
    }
}
