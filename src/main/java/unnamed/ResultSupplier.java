package unnamed;

/**
 * Builds a SuppliedResult from the shared executors and the third provider; the first two
 * providers are held but never read.
 */
public final class ResultSupplier implements InstanceFactory {
  private final InstanceProvider cryptoKeyTrackerAndStorageLoaderProvider;
  private final InstanceProvider legacyStorageHelperAndChimeraClientProvider;
  private final InstanceProvider legacyStorageHelperAndChimeraClientProvider2;

  public ResultSupplier(
      InstanceProvider cryptoKeyTrackerAndStorageLoaderProvider,
      InstanceProvider legacyStorageHelperAndChimeraClientProvider,
      InstanceProvider legacyStorageHelperAndChimeraClientProvider2) {
    this.cryptoKeyTrackerAndStorageLoaderProvider = cryptoKeyTrackerAndStorageLoaderProvider;
    this.legacyStorageHelperAndChimeraClientProvider = legacyStorageHelperAndChimeraClientProvider;
    this.legacyStorageHelperAndChimeraClientProvider2 = legacyStorageHelperAndChimeraClientProvider2;
  }

  @Override
  public final SuppliedResult get() {
    // Both executors are checked for null before use, so an uninitialized shared executor fails
    // here instead of later.
    TaskExecutor alternateExecutor = SharedExecutors.ALTERNATE;
    Checks.checkNotNull(alternateExecutor);
    TaskExecutor defaultExecutor = SharedExecutors.DEFAULT;
    Checks.checkNotNull(defaultExecutor);
    // The third provider must be a ResultSourceFactory, or this cast throws ClassCastException.
    ResultSource resultSource = ((ResultSourceFactory) this.legacyStorageHelperAndChimeraClientProvider2).get();
    SuppliedResult result = new SuppliedResult(alternateExecutor, defaultExecutor, resultSource);
    return result;
  }
}
