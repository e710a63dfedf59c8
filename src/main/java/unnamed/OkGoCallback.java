/*
 * Callback contract for OkGo requests covering the request life cycle: start with the Request,
 * upload and download progress, cache hit, success or error with the OkGo Response, and finish.
 */
package unnamed;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface OkGoCallback<T> extends BaseCallback<T> {

    public void onFinish();

    public void onUploadProgress(Progress progress);

    public void onStart(Request<T, ? extends Request> request);

    public void onCacheSuccess(Response<T> response);

    public void onSuccess(Response<T> result);

    public void onDownloadProgress(Progress progress);

    public void onError(Response<T> result);

}
