package app.core;

/**
 * A text-direction check from a start index to the end: 0 right-to-left, 1 left-to-right, any
 * other value unknown (androidx.core keeps its TextDirectionAlgorithm private).
 */
public interface SequenceChecker {
    /**
     * In BasicSequenceChecker, a start at or past the end returns 2.
     */
    int check(CharSequence charSequence, int start);
}
