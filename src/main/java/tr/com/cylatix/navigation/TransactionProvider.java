/*
 * Single-method contract through which implementers supply a NavigatorTransaction to callers.
 */
package tr.com.cylatix.navigation;

import tr.com.cylatix.util.navigator.transaction.NavigatorTransaction;

/**
 * Supplies a navigator transaction.
 */
public interface TransactionProvider {
    NavigatorTransaction getTransaction();
}
