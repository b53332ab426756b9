/*
 * Memoizes a delegate provider. The first get calls the delegate once under a lock, caches the
 * value and drops the delegate, and later calls return the cached value without locking. of and
 * wrap avoid wrapping twice when given an already lazy or scoped provider.
 */
package unnamed;

import java.util.Objects;

public final class ScopedProvider implements InstanceProvider, LazyInstance {
   /**
    * A private sentinel marks "not yet created", so a delegate that returns null is still cached
    * and not called again.
    */
   private static final Object UNINITIALIZED = new Object();
   private volatile InstanceProvider provider;
   private volatile Object value = UNINITIALIZED;

   private ScopedProvider(InstanceProvider delegate) {
      this.provider = delegate;
   }

   /**
    * A LazyInstance is returned as-is; anything else is wrapped, and a null delegate throws
    * NullPointerException.
    */
   public static LazyInstance of(InstanceProvider delegate) {
      if (delegate instanceof LazyInstance) {
         return (LazyInstance) delegate;
      } else {
         return new ScopedProvider(Objects.requireNonNull(delegate));
      }
   }

   public static InstanceProvider wrap(InstanceProvider delegate) {
      Objects.requireNonNull(delegate);
      if (delegate instanceof ScopedProvider) {
         return delegate;
      } else {
         return new ScopedProvider(delegate);
      }
   }

   @Override
   public final Object get() {
      Object created = this.value;
      Object result = created;
      // Double-checked locking: the volatile read skips the lock once a value is set, and the
      // second read inside the lock stops two threads from both calling the delegate.
      if (created == UNINITIALIZED) {
         synchronized (this) {
            created = this.value;
            result = created;
            if (created == UNINITIALIZED) {
               created = this.provider.get();
               // Re-reading value catches a recursive get on the same thread during provider.get,
               // because the lock is reentrant; if that nested call already stored a different
               // object, the code throws.
               result = this.value;
               if (result != UNINITIALIZED && result != created) {
                  StringBuilder message = new StringBuilder();
                  message.append("Scoped provider was invoked recursively returning different results: ");
                  message.append(result);
                  message.append(" & ");
                  message.append(created);
                  message.append(". This is likely due to a circular dependency.");
                  throw new IllegalStateException(message.toString());
               }

               this.value = created;
               // Clearing the provider after caching releases the delegate; it is never read again
               // because value is no longer the sentinel.
               this.provider = null;
               result = created;
            }
         }
      }

      return result;
   }
}
