/*
 * Declares a single callback that maps one int index to another int.
 */
package com.galronor.xphonelockscreen.view;

public interface IndexMapper {
	
	int mapIndex(int index);
	
}
