package com.ibm.xtools.publish.core.internal.resPublisher;

import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishDriver;
import com.ibm.xtools.publish.core.internal.PublishMode;

import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.resources.IResource;

/**
 * Abstract class of publisher
 */
abstract class AbstractPublisherAdapter {

	// reference to the start publisher
	protected StartPublisher mStartPub = null;
	
	/**
	 * Abstract
	 * 
	 * @param mode
	 *            Publishing mode {@link PublishMode}
	 * @param element
	 *            A model element
	 * @param context
	 *            Publisher context
	 */
	public abstract void doPublish(PublishMode mode, Object element, IPublisherContext context);
	
	/**
	 * Constructor
	 * 
	 * @param startPub
	 *            The start publisher
	 */
	AbstractPublisherAdapter(StartPublisher startPub){
		// Every adapter needs the start publisher, because links are added to its index document.
		Assert.isNotNull(startPub);
		mStartPub = startPub;
	}

	/**
	 * Checks if the file extension is one of the file types supported by the publish driver
	 * 
	 * @param res
	 *            The file in question.
	 * @return true if supported, false otherwise.
	 */
	protected boolean isSupported(IResource res) {
		PublishDriver pubDriver = PublishDriver.getPublishDriver();
		Set supportedFileTypes = pubDriver.getSupportedFileTypes();
		// getFileExtension returns null for names without a dot, so such files are never
		// supported; the extension is lowercased, so the supported set must hold lowercase
		// entries.
		String ext = res.getFileExtension();
		if (ext != null && supportedFileTypes.contains(ext.toLowerCase())) {
			return true;
		}
		return false;
	}

	/**
	 * Publishes an element through the publish driver and adds its overview link
	 * to the start document.
	 * 
	 * @param mode
	 *            Publishing mode {@link PublishMode}
	 * @param element
	 *            A model element
	 * @param context
	 *            Publisher context
	 */
	protected void publishInternal(PublishMode mode, Object element, IPublisherContext context) {
		// invoke the generic doPublish method
		PublishDriver pubDriver = PublishDriver.getPublishDriver();
		// The driver publishes first, since it is what sets the overview link properties read just
		// below.
		pubDriver.doPublish(mode, element, context);
		// non-null link values are pushed to the index document
		String link_file = (String) context.getPropertyValue("OVERVIEW_LINK_FILE");
		String link_name = (String) context.getPropertyValue("OVERVIEW_LINK_NAME");
		String link_descr = (String) context.getPropertyValue("OVERVIEW_LINK_DESCR");

		// A link needs both a file and a name; the description is optional and may be null.
		if (link_file != null && link_name != null) {
			mStartPub.addDocumentLink(link_name, link_file, link_descr);
		}
		// reset the properties below to avoid duplicate processing
		context.setPropertyValue("OVERVIEW_LINK_FILE", null);
		context.setPropertyValue("OVERVIEW_LINK_NAME", null);
		context.setPropertyValue("OVERVIEW_LINK_DESCR", null);
	}
	
		
}
