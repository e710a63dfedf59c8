// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.base;

import androidx.lifecycle.ViewModel;

/** View-model base with the result wrapper its live data carries. */
public class BaseViewModel extends ViewModel {

    public enum Status {
        SUCCESS,
        FAILED
    }

    public static class Result<T> {
        private final Status status;
        private final T data;
        private final Object extra;

        public Result(Status status, T data, Object extra) {
            this.status = status;
            this.data = data;
            this.extra = extra;
        }

        public Status getStatus() {
            return status;
        }

        public T getData() {
            return data;
        }

        public Object getExtra() {
            return extra;
        }
    }
}
