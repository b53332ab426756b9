/*
 * Builds a new AdService on each get from a context, SDK info and connection info, which are
 * handed to a new AdServiceBuilder. A null service fails the not-null check instead of being
 * returned.
 */
package unnamed;

import android.content.Context;

public final class ServiceSupplier implements InstanceFactory {
  private final ServiceModule module;
  private final InstanceProvider sdkInfoFactory;
  private final InstanceProvider connectionInfoProvider;
  private final InstanceProvider contextFactory;

  public ServiceSupplier(
      ServiceModule module,
      InstanceProvider contextFactory,
      InstanceProvider sdkInfoFactory,
      InstanceProvider connectionInfoProvider) {
    this.module = module;
    this.contextFactory = contextFactory;
    this.sdkInfoFactory = sdkInfoFactory;
    this.connectionInfoProvider = connectionInfoProvider;
  }

  @Override
  public final Object get() {
    // The context and SDK info providers are cast to their concrete factory types for typed calls,
    // so they must be those classes.
    Context context = ((ContextFactory) this.contextFactory).provideContext();
    SdkInfo sdkInfo = ((SdkInfoFactory) this.sdkInfoFactory).provideSdkInfo();
    ServiceConnectionInfo connection = (ServiceConnectionInfo) this.connectionInfoProvider.get();
    AdService service = new AdServiceBuilder().build(context, sdkInfo, connection);
    Checks.checkNotNull(service);
    return service;
  }
}
