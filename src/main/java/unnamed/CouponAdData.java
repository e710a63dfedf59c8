/*
 * Declares an ad type that may carry a coupon, and the plain CouponInfo holder of its rule type,
 * spend threshold, amount and validity dates.
 */
package unnamed;

/**
 * An ad that carries a shop coupon, shown as a coupon card over the ad.
 */
public interface CouponAdData extends AdContract {
    /** The coupon, or null when the ad has none. */
    CouponInfo getCouponInfo();

    class CouponInfo {
        /** 22: no minimum spend; 26: usable from a minimum spend (threshold). */
        public int ruleType;
        /**
         * Kept as text, not as a number; nothing here parses it.
         */
        public String threshold;
        public int amount;
        /** First and last day the coupon is valid, yyyy-MM-dd. */
        public String validFrom;
        public String validTo;
    }
}
