package consent.form;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;

/** The form's context: the application, plus the activity the form is shown in while it shows. */
public final class ConsentContext extends ContextWrapper {
  /**
   * Null until something assigns it, so readers must allow for null.
   */
  public Activity activity;

  public ConsentContext(Application application) {
    super(application);
  }
}
