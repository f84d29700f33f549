package tr.com.cylatix.util.rxbus

/**
 * Posted to reload the home screen's bills.
 */
class BillEvent
