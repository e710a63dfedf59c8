/*
 * Named content that can collect the contents listed before and after it.
 */
package unnamed;

import java.util.List;

public interface NamedContent {
    String getName();

    void collectContents(List<NamedContent> contentsBefore, List<NamedContent> contentsAfter);
}
