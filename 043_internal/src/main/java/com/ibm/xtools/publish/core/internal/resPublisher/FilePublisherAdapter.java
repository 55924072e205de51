package com.ibm.xtools.publish.core.internal.resPublisher;

import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishMode;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.resources.IFile;

/**
 * Publisher for IFile.
 */
class FilePublisherAdapter
	extends AbstractPublisherAdapter {

	/**
	 * Constructor
	 * 
	 * @param startPub
	 * 	Reference to the parent publisher
	 */
	FilePublisherAdapter(StartPublisher startPub){
		super(startPub);
	}
	
	/**
	 * Handles IFile resource type
	 */
	public void doPublish(PublishMode mode, Object element, IPublisherContext context) {
		Assert.isTrue(element instanceof IFile);
		// The extension check is done by the caller; this adapter publishes whatever file it is
		// given.
		publishInternal(mode, element, context);
	}
	
}
