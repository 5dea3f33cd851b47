package components;

import consent.form.DelegatingProvider;
import consent.form.Supplier;

/** One consent form's providers, wired by {@code ConsentComponent.build()}. */
public final class FormComponent {
  /**
   * Every field is null until the builder assigns it; nothing here sets them.
   */
  public Object self;
  public Object parent;
  public Supplier contextProvider;
  public Supplier contentProvider;
  public DelegatingProvider formProvider;
  public Supplier bridgeProvider;
  public Supplier webViewProvider;
}
