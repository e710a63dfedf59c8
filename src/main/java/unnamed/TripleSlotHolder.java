/*
 * Holds a RequestConfig2 together with four FloatValueAnimationSource values, all fixed at
 * construction and read back through getters. The constructor is package-private, so only code in
 * this package can create one. None of the arguments are checked for null, so a getter can return
 * null.
 */
package unnamed;

public class TripleSlotHolder {

    private final RequestConfig2 config;

    private final FloatValueAnimationSource first;
    private final FloatValueAnimationSource second;
    private final FloatValueAnimationSource third;
    private final FloatValueAnimationSource fourth;

    TripleSlotHolder(RequestConfig2 config, FloatValueAnimationSource first, FloatValueAnimationSource second, FloatValueAnimationSource third, FloatValueAnimationSource fourth) {
        this.config = config;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public FloatValueAnimationSource getFirst() {
        return first;
    }

    public FloatValueAnimationSource getFourth() {
        return fourth;
    }

    public FloatValueAnimationSource getSecond() {
        return second;
    }

    public RequestConfig2 getConfig() {
        return config;
    }

    public FloatValueAnimationSource getThird() {
        return third;
    }
}
