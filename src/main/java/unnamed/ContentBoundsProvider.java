/*
 * Extends ViewBoundsSource with the content area's top, left, right and bottom edges.
 */
package unnamed;

public interface ContentBoundsProvider extends ViewBoundsSource {

    int getContentTop();

    int getContentLeft();

    int getContentRight();

    int getContentBottom();
}
