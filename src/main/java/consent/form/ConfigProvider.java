package consent.form;

import config.Config;

/** Provides the consent module's {@link Config}. */
public interface ConfigProvider extends Provider {
  /**
   * Narrows the return type so callers get a Config without a cast.
   */
  @Override
  Config provide();
}
