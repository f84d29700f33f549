/*
 * Declares an empty package-private class with no fields or methods.
 */
package tr.com.cylatix.di.component;

class UnusedComponentE {}
