/*
 * Adds nothing to AdResponse and only gives that shape another type.
 */
package unnamed;

public class HomeCacheModel extends AdResponse {
}
