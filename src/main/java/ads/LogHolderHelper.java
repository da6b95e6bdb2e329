package ads;

/**
 * Companion of AdsLogHolder's logger; keeps the value it is made with.
 */
final class LogHolderHelper {
    private final Object value;

    LogHolderHelper(Object value) {
        this.value = value;
    }
}
