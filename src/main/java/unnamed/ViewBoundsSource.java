package unnamed;

/**
 * A source of a view's bounds; ContentBoundsProvider adds the content area's edges.
 */
public interface ViewBoundsSource {
}
