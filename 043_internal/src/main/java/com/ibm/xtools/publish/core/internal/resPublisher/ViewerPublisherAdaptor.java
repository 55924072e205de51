package com.ibm.xtools.publish.core.internal.resPublisher;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishMode;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;

/**
 * ViewerPublisher implementation. This is simply a wrapper publisher
 * that invokes the publisher for contained element.
 */
class ViewerPublisherAdaptor
	extends AbstractPublisherAdapter {

	/**
	 * Constructor
	 * 
	 * @param startPub
	 * 	Reference to the parent publisher
	 */
	ViewerPublisherAdaptor(StartPublisher startPub){
		super(startPub);
	}
	
	/**
	 * Implements doPublish. Retrieves an appropriate publisher
	 * for the contained element.
	 */
	public void doPublish(PublishMode mode, Object element, IPublisherContext context) {
		// extract the contained element
		Assert.isTrue(element instanceof IViewerElement);
		IViewerElement viewer = (IViewerElement)element;
		Object containedElem = viewer.getElement();
		// invoke publisher for the contained element
		AbstractPublisherAdapter publisher = null;
		Object elemToPublish = containedElem;
		if (containedElem instanceof IResource){
			// Resources go through ResourcePublisherAdapter, which dispatches on the resource
			// type; elements of any other kind are skipped.
			publisher = new ResourcePublisherAdapter(mStartPub);
		} else if (containedElem instanceof EObject) {
			// handling model elements (e.g. EObject)
			publisher = new EObjectPublisherAdapter(mStartPub);
		}
		if (publisher != null) {
			publisher.doPublish(mode, elemToPublish, context);
		}
	}
}
