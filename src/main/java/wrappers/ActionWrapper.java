/*
 * A Kotlin function of no arguments: invoking it calls the held action once, discards its result
 * and returns Unit, whatever kind is.
 */
package wrappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Runs the wrapped action. */
public final class ActionWrapper extends Lambda<Unit> implements Function0<Unit> {
  public final Function0 action;
  public final int kind;

  public ActionWrapper(Function0 action, int kind) {
    super(0);
    this.action = action;
    this.kind = kind;
  }

  @Override
  public final Unit invoke() {
    action.invoke();
    return Unit.INSTANCE;
  }
}
