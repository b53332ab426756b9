package unnamed;

import android.content.Context;

/**
 * Builds the AdService from a context, SDK info and connection info.
 */
public final class ServiceSupplier implements InstanceFactory {
  private final ServiceModule module;
  private final InstanceProvider dpcAndClientManagerConnectionProvider;
  private final InstanceProvider libraryNameAndInstanceIdProvider;
  private final InstanceProvider sessionManagerImplAndSdkConfigurationProvider;

  public ServiceSupplier(
      ServiceModule module,
      InstanceProvider sessionManagerImplAndSdkConfigurationProvider,
      InstanceProvider dpcAndClientManagerConnectionProvider,
      InstanceProvider libraryNameAndInstanceIdProvider) {
    this.module = module;
    this.sessionManagerImplAndSdkConfigurationProvider =
        sessionManagerImplAndSdkConfigurationProvider;
    this.dpcAndClientManagerConnectionProvider = dpcAndClientManagerConnectionProvider;
    this.libraryNameAndInstanceIdProvider = libraryNameAndInstanceIdProvider;
  }

  @Override
  public final Object get() {
    // The first two providers must implement the factory interfaces cast here, or a
    // ClassCastException is thrown.
    Context context = ((ContextFactory) this.sessionManagerImplAndSdkConfigurationProvider).provideContext();
    SdkInfo dpc = ((SdkInfoFactory) this.dpcAndClientManagerConnectionProvider).provideSdkInfo();
    ServiceConnectionInfo connection = (ServiceConnectionInfo) this.libraryNameAndInstanceIdProvider.get();
    AdService service = new AdServiceBuilder().build(context, dpc, connection);
    // The built service must not be null.
    Checks.checkNotNull(service);
    return service;
  }
}
