package com.ibm.xtools.publish.core.internal;

import java.util.Stack;

/**
 * used to store information related to a specific publish operation. This
 * allows us for example to pass user updates at specific points during an 
 * html publish operation
 */
public class PublisherTransformStateManager {

	
	/**
	 * Stack is static, so states are shared by all publish operations in the JVM; clear it before
	 * a new run so no old states are left.
	 */
	public static void clear() {
		_states.clear();
	}
	
	// push onto the state stack
	public static void pushState(PublisherTransformState state){
		_states.push(state);
	}
	
	// pop the next state object off the stack
	public static PublisherTransformState popState() {
		// An empty stack returns null instead of throwing EmptyStackException.
		PublisherTransformState result = null;
		if (!_states.isEmpty()) {
			result = (PublisherTransformState)_states.pop();
		}
		return result;
	}
	
	// as promised this is the stack
	private static Stack _states = new Stack();

	
	
}
