package services;

/** Stand-in for a GMA-internal Dagger component type (R8-merged into app.core.ComponentWrapper); type only. */
public interface StateService {
}
