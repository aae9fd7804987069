package callbacks;

/** The answer of a JSON request. */
public interface JsonCallback<T> {
    void onResponse(T response);

    void onError(String errorCode, Exception e);
}
