/*
 * Builds the XML node for a call operation action. The element is created in the UML namespace,
 * and its property table is filled through the inherited createPropertyNodes. The property
 * displayed as "Target" then gets a url_link attribute naming the content page of the called
 * target.
 */
package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.publish.core.internal.PublishUtil;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.uml2.CallOperationAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UML2CallOperationActionRule extends UML2PublishDecoratingRule {

    protected Node createElementNode(Document doc, EObject source, XMLHelper helper, ITransformContext context)
    {
    	
		String xmlTag = PublishUtil.getXMLTag(source, helper);
		Assert.isNotNull(xmlTag);

		// Create the XML element node.
            Node node = doc.createElementNS("http://www.eclipse.org/uml2/1.0.0/UML", xmlTag); //$NON-NLS-1$
		Assert.isNotNull(node);

		String targetURL = null;
		if (source instanceof CallOperationAction) {
			CallOperationAction coa = (CallOperationAction) source;
			String targetID = EObjectUtil.getID(coa.getTarget());
			// The link is the target's element ID with "-content.html" appended, so a target with
			// ID abc links to abc-content.html.
			targetURL = targetID + "-content.html"; //$NON-NLS-1$
		}
		
		// Get the UML2 element properties
		Node propertyTableNode = createPropertyNodes(doc, source, node, context);
		// createPropertyNodes returns null when the detail level filters out property sources or
		// the element has no property descriptors; the bare element node is still returned.
		if (propertyTableNode == null) {
			// No properties were published for this element.
			return node;
		}
		NodeList propertyNodes = propertyTableNode.getChildNodes();
		int propertiesCount = propertyNodes.getLength();
		for ( int i = 0; i < propertiesCount; i++) {
			Node property = propertyNodes.item(i);
			String name = ((Element)property).getAttribute("name"); //$NON-NLS-1$
			if (name.equals("Target")) { //$NON-NLS-1$			
				((Element)property).setAttributeNS(
					"http://www.ibm.com/Rational/XTools/Publish", "url_link", //$NON-NLS-1$ //$NON-NLS-2$
					targetURL);
				// Only the first property named Target gets the link.
				break;
			}
		}
		return node;
    }

}
