/*
 * Subclass of ApiResponse carrying an AdDataHolder that also requires a zero error code to count
 * as successful.
 */
package unnamed;

public class ApiResult extends ApiResponse<AdDataHolder> {
    private int errorCode;

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
