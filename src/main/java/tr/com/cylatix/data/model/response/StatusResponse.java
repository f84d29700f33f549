package tr.com.cylatix.data.model.response;

/**
 * Wrapper for status object nested under {@code status} in API responses.
 */
public class StatusResponse {
    private ResponseStatus status;

    /**
     * Returns null if the status was never filled in.
     */
    public final ResponseStatus getStatus() {
        return status;
    }
}
