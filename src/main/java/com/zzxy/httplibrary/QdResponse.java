/*
 * A plain bean that the JSON reply is read into, with a no-argument constructor, a setter for each
 * field, and a check of the code against 200.
 */
package com.zzxy.httplibrary;

/**
 * The server's reply envelope: {@code {"code":200,"msg":"...","data":{...}}}. Code
 * {@link #CODE_SUCCESS} marks success; {@code data} holds the bean then.
 *
 * @param <T> bean of {@code data}
 */
public class QdResponse<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public QdResponse() {
    }

    public QdResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        // Only the code decides: a reply with code 200 and null data still counts as success, and
        // an unset code stays 0, which fails.
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "QdResponse{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
