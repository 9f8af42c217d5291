package inject;

import javax.inject.Provider;

/**
 * Declares no members beyond Provider.
 */
public interface SingletonProvider extends Provider {}
