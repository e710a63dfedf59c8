/*
 * API answer of a block request, adding the detail of the user concerned to the common response.
 */
package unnamed;

/**
 * Answer of a block or unblock request; detail describes the user concerned.
 */
public class BlockResponse extends ApiResponse<Object> {
    private UserDetail detail;

    public UserDetail getDetail() {
        return detail;
    }

    public void setDetail(UserDetail detail) {
        this.detail = detail;
    }
}
