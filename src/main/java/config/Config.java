package config;

/** The consent module's app configuration. */
public interface Config {}
