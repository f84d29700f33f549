/*
 * Immutable holder for one account id, set at construction and read through getAccountId.
 */
package tr.com.cylatix.util.rxbus;

public final class UnsubscribeEvent {
    private final String accountId;

    public UnsubscribeEvent(String accountId) {
        this.accountId = accountId;
    }

    public final String getAccountId() {
        return this.accountId;
    }
}
