/*
 * Empty final class with no members, holding no state or behavior.
 */
package tr.com.cylatix.util.rxbus;

public final class RxBusDispatcher {
}
