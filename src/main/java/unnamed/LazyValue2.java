/*
 * Creates the value once with double-checked locking: the volatile field is read without the lock,
 * and create runs under the lock only while it is still null.
 */
package unnamed;

public abstract class LazyValue2<T> {
   public volatile T value;

   public abstract T create(Object... args);

   public final T getValue(Object... args) {
      T local = value;
      if (local == null) {
         synchronized (this) {
            local = value;
            if (local == null) {
               local = create(args);
               value = local;
            }
         }
      }
      return local;
   }
}
