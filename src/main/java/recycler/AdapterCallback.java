package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the adapter that list changes are forwarded to. */
public final class AdapterCallback {
  /**
   * Held for the holder's whole lifetime; it is never replaced.
   */
  public final RecyclerView.Adapter adapter;

  public AdapterCallback(RecyclerView.Adapter adapter) {
    this.adapter = adapter;
  }
}
