package v0;

/**
 * AI strength. Buttons and GameData.searchDepths are indexed by ordinal, so the order matters.
 */
public enum Difficulty {
    EASY,
    MEDIUM,
    HARD
}
