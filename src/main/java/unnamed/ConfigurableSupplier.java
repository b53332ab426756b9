/*
 * Builds a SourceAdapter on each get() that pairs the shared default TaskExecutor with either a
 * StorageLoader or a PoolManager, chosen by the PREFER_POOL_MANAGER flag. Both providers are
 * resolved on every call before the flag is read, so both must be obtainable even though only one
 * ends up in the adapter.
 */
package unnamed;

public final class ConfigurableSupplier implements InstanceFactory {
  private final InstanceProvider storageLoaderProvider;
  private final InstanceProvider unusedProvider;
  private final InstanceProvider poolManagerProvider;

  public ConfigurableSupplier(
      InstanceProvider storageLoaderProvider,
      InstanceProvider unusedProvider,
      InstanceProvider poolManagerProvider) {
    this.storageLoaderProvider = storageLoaderProvider;
    this.unusedProvider = unusedProvider;
    this.poolManagerProvider = poolManagerProvider;
  }

  @Override
  public final Object get() {
    StorageLoader storageLoader = (StorageLoader) this.storageLoaderProvider.get();
    TaskExecutor executor = SharedExecutors.DEFAULT;
    Checks.checkNotNull(executor);
    PoolManager poolManager = (PoolManager) this.poolManagerProvider.get();
    SourceAdapter dependencies;
    // A false flag selects the storage loader and a true flag selects the pool manager; the value
    // is cast and unboxed, so the registry must return a non-null Boolean.
    if(!(Boolean) FlagRegistry.getInstance().getValue(FlagDefinitions.PREFER_POOL_MANAGER)) {
       dependencies = new SourceAdapter(storageLoader, executor);
    } else {
        dependencies = new SourceAdapter(poolManager, executor);
    }
    return dependencies;
  }
}
