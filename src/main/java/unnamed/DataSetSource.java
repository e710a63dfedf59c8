/*
 * Abstract source of pages and page views for a paging view. Subclasses supply the count, the page
 * and a view for each index. They call notifyDataSetChanged so that every observer registered
 * through the shared DataSetObservable hears of changes.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class DataSetSource {
   private final DataSetObservable observable = new DataSetObservable();

   public abstract Page createPage(Context context);

   public abstract int getCount();

   /**
    * Returns 1.0 for every index unless a subclass overrides it.
    */
   public float getPageWidth(Context context, int index) {
      return 1.0F;
   }

   public abstract PageView createView(Context context, int index);

   public final void notifyDataSetChanged() {
      this.observable.notifyChanged();
   }

   /**
    * DataSetObservable throws on a null observer or one already registered, and unregisterObserver
    * throws for an observer not registered.
    */
   public final void registerObserver(DataSetObserver observer) {
      this.observable.registerObserver(observer);
   }

   public final void unregisterObserver(DataSetObserver observer) {
      this.observable.unregisterObserver(observer);
   }
}
