/*
 * Mutable holder for a single int that starts at 0.
 */
package unnamed;

public class IntValueHolder {
   private int value = 0;

   public void setValue(int value) {
      this.value = value;
   }

   public int getValue() {
      return value;
   }
}
