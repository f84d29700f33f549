/*
 * Field-less marker type; an instance carries no data beyond its type.
 */
package tr.com.cylatix.util.rxbus;

public final class PasswordResetEvent {
}
