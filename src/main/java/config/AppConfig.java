package config;

/** Module instance of the credentials binding; it holds no state. */
public final class AppConfig {
}
