/*
 * Routes one workspace resource to the publisher for its type. Files with a supported extension go
 * to a file publisher, and projects and folders go to a container publisher that walks their
 * members. Anything else is skipped without error.
 */
package com.ibm.xtools.publish.core.internal.resPublisher;

import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishMode;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.resources.IResource;

/**
 * Publisher for IResource
 */
class ResourcePublisherAdapter
extends AbstractPublisherAdapter {

	/**
	 * Constructor
	 * 
	 * @param startPub
	 * 	Reference to the parent publisher
	 */
	ResourcePublisherAdapter(StartPublisher startPub){
		super(startPub);
	}

	/**
	 * Handles IResource
	 */
	public void doPublish(PublishMode mode, Object element, IPublisherContext context) {
		Assert.isTrue(element instanceof IResource);
		IResource resource = (IResource) element;
		int type = resource.getType();
		AbstractPublisherAdapter publisher = null;
		switch (type) {
			case IResource.FILE:
				// isSupported lowercases the extension before the lookup, so a file with no
				// extension is skipped.
				if (!isSupported(resource)) {
					break;
				}
				publisher = new FilePublisherAdapter(mStartPub);
				break;
			case IResource.PROJECT:
			case IResource.FOLDER:
				publisher = new ContainerPublisherAdapter(mStartPub);			
				break;
		}
		// publisher stays null for unsupported files and for any other resource type, so nothing
		// is published for them.
		if (publisher != null) {
			// invoke the Adapter
			publisher.doPublish(mode, resource, context);
		}
	}
}
