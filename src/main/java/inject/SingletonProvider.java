package inject;

import providers.ObjectProvider;

/**
 * Declares no members beyond ObjectProvider.
 */
public interface SingletonProvider extends ObjectProvider {}
