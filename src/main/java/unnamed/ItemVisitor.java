/*
 * Package-private callback that is handed a ListIterator over NamedContent items.
 */
package unnamed;

import java.util.ListIterator;

interface ItemVisitor {
    void visit(ListIterator<NamedContent> iterator);
}
