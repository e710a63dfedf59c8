/*
 * Generic callback that gets either a typed result or an exception.
 */
package unnamed;

public interface ResultCallback4<T> {
    //成功回调
    void onSuccess(T result) ;

    //失败回调
    void onFailure(Exception e);

}
