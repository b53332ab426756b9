/*
 * Holds a mutable pair of a call handler target and an integer index.
 */
package unnamed;

public interface IndexedSlot {
   DefaultCallHandler<?> getTarget();

   void setTarget(DefaultCallHandler<?> handler);

   int getIndex();

   void setIndex(int index);
}
