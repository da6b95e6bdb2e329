package ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text into pieces of a fixed length; the last piece may be shorter.
 */
final class StringChunker {
    private final int size;

    private StringChunker(int size) {
        this.size = size;
    }

    static StringChunker ofSize(int size) {
        return new StringChunker(size);
    }

    Iterable<String> split(CharSequence text) {
        List<String> pieces = new ArrayList<>();
        for (int start = 0; start < text.length(); start += size) {
            pieces.add(text.subSequence(start, Math.min(text.length(), start + size)).toString());
        }
        return pieces;
    }
}
