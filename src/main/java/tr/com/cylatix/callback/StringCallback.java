package tr.com.cylatix.callback;

/**
 * Callback that receives a single string value.
 */
public interface StringCallback<T> {
    /**
     * Delivers one string result to the caller's handler.
     */
    void onResult(String value);
}
