package tr.com.cylatix.util.rxbus

/**
 * Posted after a ticket is created or answered; the ticket list reloads on it.
 */
class TicketListRefreshEvent
