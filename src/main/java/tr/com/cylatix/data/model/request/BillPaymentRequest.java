package tr.com.cylatix.data.model.request;

/**
 * Request model carrying an account id and a bill id.
 */
public final class BillPaymentRequest {
    private final String accountId;
    private final String billId;

    /**
     * Both ids are stored as given; null is not rejected.
     */
    public BillPaymentRequest(String accountId, String billId) {
        this.accountId = accountId;
        this.billId = billId;
    }
}
