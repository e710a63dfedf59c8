// Stand-in for the content SDK's single video card element (not served here): the element the
// single-card request hands to the host, whose view is the card for the first item.
package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPElement;

class VideoSingleCardElement implements IDPElement {

    private final int popType;
    private final ContentItem item;
    private final DPWidgetVideoSingleCardParams params;
    private final String codeId;

    VideoSingleCardElement(int popType, ContentItem item, DPWidgetVideoSingleCardParams params, String codeId) {
        this.popType = popType;
        this.item = item;
        this.params = params;
        this.codeId = codeId;
    }

    @Override
    public View getView() {
        return VideoSingleCardView.create(params, item, popType, codeId);
    }
}
