/*
 * Wraps one result of a server load as status, data and message, so an observer can switch on the
 * status and read the rest. The static factories fix which fields each status fills: success,
 * loading and empty carry data and no message, while error always carries a message and keeps data
 * only through its two-argument form.
 */
package com.garrilix.common.network;

/**
 * A value loaded from the server together with its loading state, for LiveData observers.
 *
 * @param <T> the loaded data
 */
public class Resource<T> {

    private final Status status;
    private final T data;
    private final String message;

    public Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String message) {
        return new Resource<>(Status.ERROR, null, message);
    }

    /**
     * Lets a failed load still hand over data, such as what was already shown, alongside the
     * message.
     */
    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(Status.ERROR, data, message);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> empty(T data) {
        return new Resource<>(Status.EMPTY, data, null);
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Resource{status=" + status + ", data=" + data + ", message=" + message + "}";
    }
}
