/*
 * Copies the source's current value into a ForwardTarget each time accept runs.
 */
package unnamed;

public final class FieldForwarder implements ValueConsumer {
   public final ForwardSource source;

   public FieldForwarder(ForwardSource source) {
      this.source = source;
   }

   @Override
   public final void accept(Object dest) {
      ((ForwardTarget)dest).setValue(source.value);
   }
}
