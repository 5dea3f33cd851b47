package services;

/** Stand-in for a GMA-internal engine that the component can stop. */
public interface EngineService {
    void stop();
}
