package tr.com.cylatix.data.model.request;

/**
 * Request model carrying an account id.
 */
public final class AccountRequest {
    private final String accountId;

    /**
     * The id is stored as given; null is not rejected.
     */
    public AccountRequest(String accountId) {
        this.accountId = accountId;
    }
}
