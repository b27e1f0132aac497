package com.belsaren.youngutil.utils;

/**
 * One-method callback; what the argument and the result mean is up to each caller.
 */
public interface Callback {

	/**
	 * The listeners here ignore the returned value, so returning null is enough.
	 */
	Object call(Object o);

}
