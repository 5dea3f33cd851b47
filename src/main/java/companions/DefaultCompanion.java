package companions;

/**
 * The empty companion of OptionsItemLayoutType: the enum creates one and nothing reads it.
 */
public final class DefaultCompanion {
}
