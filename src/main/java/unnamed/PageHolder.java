/*
 * ApiResponse carrying a VideoSource payload, adding no members of its own.
 */
package unnamed;

public class PageHolder extends ApiResponse<VideoSource> {

}
