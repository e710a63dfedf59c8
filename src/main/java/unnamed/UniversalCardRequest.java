/*
 * Element for the universal widget that has no view of its own and exposes its feed as native
 * data. setFeedItems stores the feed, getApiDatas wraps each item in a UniversalNativeData with
 * the stored category and params, and reportShow reports the first item. initPresenter creates a
 * UniversalPresenter with this element as its data model and loads through the stored callback.
 * refresh reloads through that presenter, so initPresenter must run before refresh.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 通用组件 RequestPresenter
 */
public class UniversalCardRequest extends com.bytedance.sdk.dp.host.core.base.BaseElement {

    private IDPWidgetFactory.Callback callback;
    private UniversalPresenter presenter;


    private List<ContentItem> feedItems;

    private String category;
    private DPWidgetUniversalParams params;

    public UniversalCardRequest(String category, DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {


        this.category = category;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void destroy() {
        if (this.params != null) {
            // The release key is params.hashCode(); with null params nothing is released.
            BannerManager.getInstance().release(this.params.hashCode());
        }
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        // Builds a new list on each call; a null feed gives an empty list.
        List<IDPNativeData> nativeDataList = new ArrayList<>();

        if (this.feedItems != null) {
            for (ContentItem item : this.feedItems) {
                UniversalNativeData nativeData = new UniversalNativeData(item, category, this.params);
                nativeDataList.add(nativeData);
            }
        }

        return nativeDataList;
    }

    @Override
    public void refresh() {
        // Reloads through the presenter with the stored callback, as initPresenter does.
        super.refresh();
        //直接走 presenter 刷新
        presenter.load(this.callback);
    }

    @Override
    public void reportShow() {
        super.reportShow();
        DPComponentPosition position = null;

        position = this.params.mComponentPosition;

        // A null or empty feed reports with a null item in place of the first one.
        String scene = this.params.mScene;
        //还需要第一个item的ContentItem
        BannerReporter.reportShow("video_universal_interface", position, scene, feedItems != null && !this.feedItems.isEmpty() ? feedItems.get(0) : null, null);
    }

    public void setFeedItems(@NonNull List<ContentItem> items) {
        this.feedItems = items;
    }

    /**
     * The data model and params are set on the presenter before load is called.
     */
    public void initPresenter() {
        presenter = new UniversalPresenter();
        presenter.setDataModel(this);
        presenter.setParams(this.params);
        presenter.load(this.callback);


    }
}
