/*
 * Combines the paths of the Lottie content that comes before this item into a single Android Path,
 * following the MergePaths mode. visit must run first: it removes every earlier PathContent from
 * the shared list and keeps them, nearest first. getPath then either appends them all (MERGE) or
 * runs Path.op between the first kept path and the union of the rest. The three Path fields are
 * reused, so each getPath call overwrites the Path returned by the previous one. An op mode needs
 * at least one collected content.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(19)
public class MergePathsContent implements PathContent, ItemVisitor {

  private final Path firstPath = new Path();
  private final Path remainderPath = new Path();
  private final Path resultPath = new Path();
  private final List<PathContent> contents = new ArrayList<>();
  private final MergePaths mergePaths;

  public MergePathsContent(MergePaths mergePaths) {
    // Path.op only exists from API 19, so building this object on older devices throws at once.
    if (Build.VERSION.SDK_INT < 19) {
      throw new IllegalStateException("Merge paths are not supported pre-KitKat.");
    }
    mergePaths.ᚈ();
    this.mergePaths = mergePaths;
  }

  /**
   * MERGE appends every path as it is, with no boolean operation between them.
   */
  private void mergeAll() {
    for (int i = 0; i < contents.size(); i++) {
      resultPath.addPath(contents.get(i).getPath());
    }
  }

  @TargetApi(19)
  private void applyOp(Path.Op op) {
    remainderPath.reset();
    firstPath.reset();

    // Index 0 is left out here, so remainderPath ends up holding every other content. Because
    // visit adds items in reverse, index 0 is the content that stood closest before this merge.
    for (int i = contents.size() - 1; i >= 1; i--) {
      PathContent content = contents.get(i);

      if (content instanceof ContentGroup) {
        ContentGroup contentGroup = (ContentGroup) content;
        List<PathContent> pathList = contentGroup.getPathContents();
        for (int j = pathList.size() - 1; j >= 0; j--) {
          Path path = pathList.get(j).getPath();
          // The child path is transformed in place by the group's matrix before it is added, so
          // its coordinates match those of ungrouped contents.
          path.transform(contentGroup.getTransformMatrix());
          remainderPath.addPath(path);
        }
      } else {
        remainderPath.addPath(content.getPath());
      }
    }

    PathContent lastContent = contents.get(0);
    if (lastContent instanceof ContentGroup) {
      ContentGroup contentGroup = (ContentGroup) lastContent;
      List<PathContent> pathList = contentGroup.getPathContents();
      for (int j = 0; j < pathList.size(); j++) {
        Path path = pathList.get(j).getPath();
        path.transform(contentGroup.getTransformMatrix());
        firstPath.addPath(path);
      }
    } else {
      firstPath.set(lastContent.getPath());
    }

    // resultPath becomes firstPath op remainderPath. For SUBTRACT, REVERSE_DIFFERENCE gives the
    // remainder minus the first path.
    resultPath.op(firstPath, remainderPath, op);
  }

  @Override public Path getPath() {
    resultPath.reset();

    // A hidden merge returns the freshly reset, empty path.
    if (mergePaths.isHidden()) {
      return resultPath;
    }

    switch (mergePaths.getMode()) {
      case MERGE:
        mergeAll();
        break;
      case ADD:
        applyOp(Path.Op.UNION);
        break;
      case SUBTRACT:
        applyOp(Path.Op.REVERSE_DIFFERENCE);
        break;
      case INTERSECT:
        applyOp(Path.Op.INTERSECT);
        break;
      case EXCLUDE_INTERSECTIONS:
        applyOp(Path.Op.XOR);
        break;
    }

    return resultPath;
  }

  /**
   * Passes the surrounding contents on to each collected child.
   */
  @Override public void setContents(List<NamedContent> contentsBefore, List<NamedContent> contentsAfter) {
    for (int i = 0; i < contents.size(); i++) {
      contents.get(i).setContents(contentsBefore, contentsAfter);
    }
  }

  @Override public void visit(ListIterator<NamedContent> iterator) {
    // Steps the iterator back until it has passed this item, so the next loop sees only the
    // contents listed before it.
    while (iterator.hasPrevious() && iterator.previous() != this) {
      // Do nothing
    }

    while (iterator.hasPrevious()){
      NamedContent content = iterator.previous();
      if (content instanceof PathContent) {
        contents.add((PathContent) content);
        // Each collected path is removed from the shared list, so only this merge holds it.
        iterator.remove();
      }
    }
  }
}
