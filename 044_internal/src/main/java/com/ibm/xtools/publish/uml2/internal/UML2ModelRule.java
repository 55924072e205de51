package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishUtil;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.internal.operation.ElementOperations;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 
 * UML2 Model transform rule
 * 
 */
class UML2ModelRule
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
	 * @param source the model element
	 * @param helper the XML helper
	 * @param context the transform context
	 * @return the created node
	 */
	protected Node createElementNode(Document doc, EObject source, XMLHelper helper, ITransformContext context) {
		// The tag is derived from the source's EClass through the XML helper; a null tag stops
		// here instead of failing inside the DOM call.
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
	 * Overides addAttributes to include UML2 specific attributes
	 * @param target the element node
	 * @param context the transform context
	 */
	protected void addAttributes(Element target, ITransformContext context) {

		Object source = context.getSource();

		Assert.isTrue(source instanceof EObject);
		Assert.isTrue(source instanceof Model);

		// Add the base XMI/name/type attributes first
		super.addAttributes(target, context);

		// Add the model name, just so it is easier to find in the string
		String modelName = ElementOperations.getModel((org.eclipse.uml2.Element) source).getName();
		target.setAttribute("publish:modelname", modelName); //$NON-NLS-N$ 

		// The publisher context must be set on the transform context; a missing one throws a
		// NullPointerException here.
		IPublisherContext pubContext =
			(IPublisherContext) context.getPropertyValue(UML2PublishTransform.PUBLISH_CONTEXT_PROP);
		String topLevelElementId = (String) pubContext.getPropertyValue("TOP_LEVEL_GUID");
		target.setAttribute("publish:toplevelguid", topLevelElementId); //$NON-NLS-N$ 

	}

}
