package inject;

import java.util.Objects;

import javax.inject.Provider;

/** {@link Provider} implementation that ensures that the object is only injected once. */
public final class LazySingleton implements Provider {

  /** Sentinel for uninitialized instances. */
  private static final Object UNINITIALIZED = new Object();

  /** The delegate provider; set to null once the instance has been obtained from it. */
  private volatile Provider provider;

  /**
   * Local cache for the delegate provider's instance. Should not be used before the provider is
   * initialized.
   */
  private volatile Object instance = UNINITIALIZED;

  private LazySingleton(Provider provider) {
    this.provider = provider;
  }

  /** Wrap a provider to allow execution exactly once. */
  public static Provider of(Provider provider) {
    Objects.requireNonNull(provider);
    // A provider that is already wrapped is returned as is, so it never gets a second cache layer.
    if (provider instanceof LazySingleton) {
      // Don't need to wrap again.
      return provider;
    }

    return new LazySingleton(provider);
  }

  /**
   * Checks for cyclic dependencies where a Singleton directly or indirectly depends on itself.
   *
   * Returns the singleton, so you can do |return checkNotRecursive(singleton, provider.get())|.
   */
  private static Object checkNotRecursive(Object expected, Object singleton) {
    if (expected != UNINITIALIZED && expected != singleton) {
      // Something recursively created the instance and we somehow ended up with two different
      // instances.
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + expected
              + " & "
              + singleton
              + ". This is likely due to a circular dependency.");
    }
    return singleton;
  }

  @Override
  public Object get() {
    // DCL on volatile is safe in Java5+.
    Object _instance = instance;
    // Double-checked read. Only a thread that sees the sentinel takes the lock, and it re-reads
    // instance there.
    if (_instance == UNINITIALIZED) {
      synchronized (this) {
        _instance = instance;
        if (_instance == UNINITIALIZED) {
          // synchronized is reentrant, so a get() call from inside this provider on the same
          // thread reaches this line again.
          _instance = provider.get();

          // instance is re-read here because a recursive call may already have stored a value. A
          // different object throws, and the identical object is kept.
          instance = checkNotRecursive(instance, _instance);

          // Dropping the provider lets it be collected; once instance is set, get() never reaches
          // it again.
          provider = null;
        }
      }
    }

    return _instance;
  }
}
