package unnamed;

/**
 * Builds a SourceAdapter backed by either the storage loader or the pool manager, depending on a
 * flag.
 */
public final class ConfigurableSupplier implements InstanceFactory {
  private final InstanceProvider cryptoKeyTrackerAndStorageLoaderProvider;
  private final InstanceProvider legacyStorageHelperAndChimeraClientProvider;
  private final InstanceProvider legacyStorageHelperAndChimeraClientProvider2;

  public ConfigurableSupplier(
      InstanceProvider cryptoKeyTrackerAndStorageLoaderProvider,
      InstanceProvider legacyStorageHelperAndChimeraClientProvider,
      InstanceProvider legacyStorageHelperAndChimeraClientProvider2) {
    this.cryptoKeyTrackerAndStorageLoaderProvider = cryptoKeyTrackerAndStorageLoaderProvider;
    this.legacyStorageHelperAndChimeraClientProvider = legacyStorageHelperAndChimeraClientProvider;
    this.legacyStorageHelperAndChimeraClientProvider2 = legacyStorageHelperAndChimeraClientProvider2;
  }

  @Override
  public final Object get() {
    // Both sources are fetched from their providers before the flag is read, so both are always
    // created.
    StorageLoader storageLoader = (StorageLoader) this.cryptoKeyTrackerAndStorageLoaderProvider.get();
    TaskExecutor con = SharedExecutors.DEFAULT;
    Checks.checkNotNull(con);
    PoolManager poolManager = (PoolManager) this.legacyStorageHelperAndChimeraClientProvider2.get();
    SourceAdapter dependencies;
    // The flag value is cast straight to Boolean and unboxed, so a null or non-Boolean value
    // throws here.
    if(!((Boolean) FlagRegistry.getInstance().getValue(FlagDefinitions.PREFER_POOL_MANAGER)).booleanValue()) {
       dependencies = new SourceAdapter(storageLoader, con);
    } else {
        dependencies = new SourceAdapter(poolManager, con);
    }
    return dependencies;
  }
}
