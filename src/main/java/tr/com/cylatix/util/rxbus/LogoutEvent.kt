/*
 * toString returns the message, so logging or printing the event shows its text.
 */
package tr.com.cylatix.util.rxbus

/**
 * Posted after the customer logs out. The home screen shows message as a toast.
 */
class LogoutEvent(val message: String = "Çıkış yaptınız.") {
    override fun toString() = message
}
