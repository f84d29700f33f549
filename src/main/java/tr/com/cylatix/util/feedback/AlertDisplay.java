/*
 * Contract for showing a message given its id and a duration.
 */
package tr.com.cylatix.util.feedback;

public interface AlertDisplay {
    void show(int messageId, int duration);
}
