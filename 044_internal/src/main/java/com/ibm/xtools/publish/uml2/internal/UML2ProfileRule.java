package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishUtil;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.uml2.Profile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 
 * UML2 Profile transform rule
 * 
 */
class UML2ProfileRule
	extends UML2PublishDecoratingRule {

	/**
	 * @see com.ibm.xtools.transform.core.ITransformRule#postExecute
	 */
	protected void postExecute(ITransformContext context) {
		// NOP
	}

	/**
	 * Create a node for the specified element and add all nested nodes
	 * @param doc the owning document
	 * @param source the profile element
	 * @param helper the XML helper
	 * @param context the transform context
	 * @return the created node
	 */
	protected Node createElementNode(Document doc, EObject source, XMLHelper helper, ITransformContext context) {
		// Same node construction as the model rule: tag from the helper, UML2 namespace, then
		// nested property nodes.
		String tag = PublishUtil.getXMLTag(source, helper);
		Assert.isNotNull(tag);

		// Create the specified node
		Node node = doc.createElementNS("http://www.eclipse.org/uml2/1.0.0/UML", tag);
		Assert.isNotNull(node);

		// Add property nodes
		createPropertyNodes(doc, source, node, context);

		return node;
	}

	/**
	 * Overides addAttributes in UML2PublishDecoratingRule to include UML2 specific
	 * attributes
	 * @param target the element node
	 * @param context the transform context
	 */
	protected void addAttributes(Element target, ITransformContext context) {
		Object source = context.getSource();
		Assert.isTrue(source instanceof EObject);
		Assert.isTrue(source instanceof Profile);
		super.addAttributes(target, context);

		// Profiles get the top-level id but no model name, unlike models and packages.
		IPublisherContext pubContext =
			(IPublisherContext) context.getPropertyValue(UML2PublishTransform.PUBLISH_CONTEXT_PROP);
		String topLevelElementId = (String) pubContext.getPropertyValue("TOP_LEVEL_GUID");
		target.setAttribute("publish:toplevelguid", topLevelElementId); //$NON-NLS-N$ 
	}

}
