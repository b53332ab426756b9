/*
 * Supplies an identifier string asynchronously through an AsyncResult.
 */
package unnamed;

public interface IdProvider {
  AsyncResult<String> getId();
}
