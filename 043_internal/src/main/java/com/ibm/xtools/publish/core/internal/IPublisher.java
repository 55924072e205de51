package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;

/*
 * 
 * An IPublisher is an interface to which classes conform that
 * can be invoked to publish a model at some level of detail. 
 * 
 */
public interface IPublisher {

	/**
	 * Publish a model at the same level of detail as the mode.
	 * The source model element as well as a context object containing
	 * values that are being passed to the publisher through associated helper classes.
	 * 
	 * @param mode
	 * @param element
	 * @param context
	 */
	void publish(PublishMode mode, Object element,
			IPublisherContext context) throws PublishRuntimeException ;
}
