// Stand-in for the SDK's ResultSource provider.
package unnamed;

public interface ResultSourceFactory extends InstanceProvider {
    @Override
    ResultSource get();
}
