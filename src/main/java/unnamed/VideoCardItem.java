/*
 * Empty class with no fields or behaviour.
 */
package unnamed;

public class VideoCardItem {
}
