/*
 * Builds a new SuppliedResult on each get from the two shared executors and a freshly obtained
 * ResultSource. Each executor is null-checked before use, and the alternate executor fills the
 * first constructor slot and the default executor the second.
 */
package unnamed;

public final class ResultSupplier implements InstanceFactory {
  private final InstanceProvider firstProvider;
  private final InstanceProvider secondProvider;
  private final InstanceProvider resultSourceFactory;

  public ResultSupplier(
      InstanceProvider firstProvider,
      InstanceProvider secondProvider,
      InstanceProvider resultSourceFactory) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.resultSourceFactory = resultSourceFactory;
  }

  @Override
  public final SuppliedResult get() {
    TaskExecutor alternateExecutor = SharedExecutors.ALTERNATE;
    Checks.checkNotNull(alternateExecutor);
    TaskExecutor defaultExecutor = SharedExecutors.DEFAULT;
    Checks.checkNotNull(defaultExecutor);
    // The factory field is cast to ResultSourceFactory so that its typed get can be called, so it
    // must be of that class.
    ResultSource resultSource = ((ResultSourceFactory) this.resultSourceFactory).get();
    return new SuppliedResult(alternateExecutor, defaultExecutor, resultSource);
  }
}
