// Stand-in for the SDK's asynchronous result.
package unnamed;

public interface AsyncResult<T> {
}
