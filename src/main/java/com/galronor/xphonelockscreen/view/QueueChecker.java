package com.galronor.xphonelockscreen.view;

import java.util.Queue;

/**
 * Declares a check that answers true or false for a given Queue.
 */
public interface QueueChecker {
	
	boolean check(Queue q);
	
}
