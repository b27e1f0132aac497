/*
 * Declares an empty final class with no members and no state.
 */
package com.belsaren.youngutil;

public final class Utils {
  
}
