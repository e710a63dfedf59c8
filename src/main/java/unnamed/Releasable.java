/*
 * Contract for objects that free what they hold through a single close method.
 */
package unnamed;

public interface Releasable {

    void close();

}
