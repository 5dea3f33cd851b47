package app.core;

/**
 * The first strongly directional character decides: 0 for right-to-left, 1 for left-to-right, 2
 * when there is none (androidx.core's FirstStrong).
 */
public final class BasicSequenceChecker implements SequenceChecker {
    @Override
    public int check(CharSequence charSequence, int start) {
        // Weak and neutral characters are skipped. For example, "123 abc" returns 1 at 'a'.
        for (int i = start; i < charSequence.length(); i++) {
            switch (Character.getDirectionality(charSequence.charAt(i))) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    return 1;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                // Arabic letters count as right-to-left, the same as Hebrew.
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    return 0;
                default:
                    break;
            }
        }
        return 2;
    }
}
