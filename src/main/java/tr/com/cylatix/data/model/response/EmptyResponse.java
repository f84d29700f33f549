package tr.com.cylatix.data.model.response;

/**
 * Response model without fields.
 */
public final class EmptyResponse {
}
