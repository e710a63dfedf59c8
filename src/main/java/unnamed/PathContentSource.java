/*
 * Combines Lottie's KeyPathElement with NamedContent and adds no methods of its own.
 */
package unnamed;

public interface PathContentSource extends com.airbnb.lottie.model.KeyPathElement, NamedContent {
}
