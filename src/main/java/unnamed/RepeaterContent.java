/*
 * Repeats the contents that precede it in a shape group. visit gathers those contents into one
 * ContentGroup. getPath and draw then emit one copy per repeat, each placed by the transform
 * matrix for its index plus the offset; when drawing, each copy is also faded between the start
 * and end opacity. The copies, offset and transform animations report changes to this object, and
 * its invalidate redraws the drawable. visit must run before getPath, getBounds, collectContents
 * or draw, because those use contents without a null check.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements DrawableNode, PathContent, ItemVisitor, AnimatableValue.AnimatableListener, PathContentSource
{
    private final Matrix matrix;
    private final Path path;
    private final com.airbnb.lottie.u144e lottieDrawable;
    private final com.airbnb.lottie.model.layer.u1637 layer;
    private final String name;
    private final boolean hidden;
    private final AnimatableValue<Float, Float> copies;
    private final AnimatableValue<Float, Float> offset;
    private final TransformAnimation transform;
    private ContentGroup contents;
    
    public RepeaterContent(final com.airbnb.lottie.u144e lottieDrawable, final com.airbnb.lottie.model.layer.u1637 layer,
            final com.airbnb.lottie.model.content.u1427 repeater) {
        this.matrix = new Matrix();
        this.path = new Path();
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.name = repeater.ᚈ();
        this.hidden = repeater.ᑎ();
        // Each animation is handed to the layer and then subscribed to, so its value changes reach
        // this object as a listener.
        layer.ᒺ(this.copies = repeater.ᅾ().ᘷ());
        this.copies.addListener(this);
        layer.ᒺ(this.offset = repeater.ॺ().ᘷ());
        this.offset.addListener(this);
        this.transform = repeater.ཀྵ().ᅾ();
        this.transform.addAnimationsToLayer(layer);
        this.transform.addListener(this);
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    @Override
    public Path getPath() {
        final Path path = this.contents.getPath();
        // The same Path object is reset and returned on every call, so an earlier result held by a
        // caller changes along with it.
        this.path.reset();
        // The copies value is truncated. For example, 3.7 copies with offset 0.5 add the child
        // path under the matrices for 2.5, 1.5 and 0.5.
        final float floatValue = (float)this.copies.getValue();
        final float floatValue2 = (float)this.offset.getValue();
        // one transformed copy of the child path per repeat
        for (int i = (int)floatValue - 1; i >= 0; --i) {
            this.matrix.set(this.transform.getMatrixForRepeater(i + floatValue2));
            this.path.addPath(path, this.matrix);
        }
        return this.path;
    }
    
    @Override
    public void resolveKeyPath(final com.airbnb.lottie.model.u97a keyPath, final int depth,
            final List<com.airbnb.lottie.model.u97a> accumulator, final com.airbnb.lottie.model.u97a currentPartialKeyPath) {
        LottieUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
    
    @Override
    public void getBounds(final RectF rectF, final Matrix matrix, final boolean b) {
        this.contents.getBounds(rectF, matrix, b);
    }
    
    @Override
    public void collectContents(final List<NamedContent> list, final List<NamedContent> list2) {
        this.contents.collectContents(list, list2);
    }
    
    @Override
    public void visit(final ListIterator<NamedContent> listIterator) {
        // The contents are already grouped, so a second visit must not pull in more.
        if (this.contents != null) {
            return;
        }
        // take over every content that comes before this repeater
        while (listIterator.hasPrevious() && listIterator.previous() != this) {}
        // The first loop leaves the cursor just before this repeater. For [A, B, repeater, C], B
        // and then A are removed and reversed to [A, B], leaving [repeater, C]. If this repeater
        // is not in the list, nothing is collected and the group is empty.
        final List<NamedContent> list = new ArrayList<NamedContent>();
        while (listIterator.hasPrevious()) {
            list.add(listIterator.previous());
            listIterator.remove();
        }
        Collections.reverse(list);
        this.contents = new ContentGroup(this.lottieDrawable, this.layer, "Repeater", this.hidden, list, null);
    }
    
    @Override
    public void draw(final Canvas canvas, final Matrix matrix, final int n) {
        final float floatValue = (float)this.copies.getValue();
        final float floatValue2 = (float)this.offset.getValue();
        // Opacities are stored as percentages and scaled to 0..1 here.
        final float n2 = (Float)this.transform.getStartOpacity().getValue() / 100.0f;
        final float n3 = (Float)this.transform.getEndOpacity().getValue() / 100.0f;
        for (int i = (int)floatValue - 1; i >= 0; --i) {
            // Reset from the parent matrix for each copy, then preConcat, so the repeat transform
            // applies inside the parent's space.
            this.matrix.set(matrix);
            this.matrix.preConcat(this.transform.getMatrixForRepeater(i + floatValue2));
            // The fraction i / copies picks the point between the start and end opacity. With 4
            // copies the fractions are 0.75, 0.5, 0.25 and 0, and copy 0 takes the start opacity.
            this.contents.draw(canvas, this.matrix, (int)(n * LottieUtils.lerp(n2, n3, i / floatValue)));
        }
    }
    
    @Override
    public void invalidate() {
        this.lottieDrawable.invalidateSelf();
    }
    
    @Override
    public <T> void addValueCallback(final T t, @Nullable final ValueCallback<T> callback) {
        // The transform gets the first claim on the property. Otherwise two property keys are
        // matched by identity to copies and offset, and any other key is ignored.
        if (this.transform.applyValueCallback(t, callback)) {
            return;
        }
        if (t == com.airbnb.lottie.u1468.ੜ) {
            this.copies.setValueCallback((ValueCallback<Float>)callback);
        }
        else if (t == com.airbnb.lottie.u1468.ᙁ) {
            this.offset.setValueCallback((ValueCallback<Float>)callback);
        }
    }
}
