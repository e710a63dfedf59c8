/*
 * Reads the partner id from AccountManager2's account info.
 */
package unnamed;

/**
 * The "partner" field of the content SDK's signed requests.
 */
public class PartnerHelper {

    /**
     * The partner id of the account (the partner the SDK was initialised with).
     *
     * @param category category or scene of the request; null for requests without one. It does not
     *                 change the partner id.
     */
    public static String getPartner(String category) {
        String partner = AccountManager2.getInstance().getAccountInfo().getPartnerId();
        // A null id becomes "", so the partner field is never null.
        return partner == null ? "" : partner;
    }
}
