/*
 * Holds a trim path's hidden flag, type, and end, start and offset animations, handing each
 * animation to the layer model and listening to all three. Any value change in them is forwarded
 * to the listeners added through addListener, in the order they were added.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.u1637;

import java.util.ArrayList;
import java.util.List;

/**
 * Trim path content that forwards animation updates to its listeners.
 */
public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {

    private final boolean hidden;
    private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    private final ShapeTrimPath.Type type;
    private final BaseKeyframeAnimation<?, Float> endAnimation;
    private final BaseKeyframeAnimation<?, Float> startAnimation;
    private final BaseKeyframeAnimation<?, Float> offsetAnimation;

    /**
     * Each animation is passed to layerModel.ᒺ and then subscribes this object, so its updates
     * flow into onValueChanged.
     */
    public TrimPathContent(u1637 layerModel, ShapeTrimPath trimPath) {
        trimPath.ᚈ();
        this.hidden = trimPath.isHidden();
        this.type = trimPath.getType();
        this.endAnimation = trimPath.ཀྵ().ᘷ();
        this.startAnimation = trimPath.ᅾ().ᘷ();
        this.offsetAnimation = trimPath.ॺ().ᘷ();

        layerModel.ᒺ(endAnimation);
        layerModel.ᒺ(startAnimation);
        layerModel.ᒺ(offsetAnimation);

        endAnimation.addUpdateListener(this);
        startAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }

    ShapeTrimPath.Type getType() {
        return type;
    }

    public BaseKeyframeAnimation<?, Float> getStartAnimation() {
        return startAnimation;
    }

    public BaseKeyframeAnimation<?, Float> getEndAnimation() {
        return endAnimation;
    }

    public BaseKeyframeAnimation<?, Float> getOffsetAnimation() {
        return offsetAnimation;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Neighbouring contents are ignored; no references to them are kept.
     */
    @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // do nothing
    }

    @Override
    public void onValueChanged() {
        // The size is re-read on each pass, so a listener appended during dispatch is also called
        // in the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice per change.
     */
    void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }
}
