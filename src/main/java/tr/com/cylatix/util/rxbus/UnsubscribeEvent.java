package tr.com.cylatix.util.rxbus;

/**
 * Immutable carrier of one account id. The id may be null, since nothing checks it.
 */
public final class UnsubscribeEvent {
    private final String accountId;

    public UnsubscribeEvent(String str) {
        this.accountId = str;
    }

    public final String getAccountId() {
        return this.accountId;
    }
}
