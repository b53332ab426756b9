/*
 * Stateless CallbackMarker singleton; the private constructor keeps INSTANCE the only instance.
 */
package unnamed;

public final class EmptyCallbackHolder implements CallbackMarker {
   public static final EmptyCallbackHolder INSTANCE = new EmptyCallbackHolder();

   private EmptyCallbackHolder() {
   }
}
