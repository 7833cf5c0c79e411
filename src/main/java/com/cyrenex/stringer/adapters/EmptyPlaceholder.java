/*
 * Declares a package-private class with no fields or methods.
 */
package com.cyrenex.stringer.adapters;

class EmptyPlaceholder {

}
