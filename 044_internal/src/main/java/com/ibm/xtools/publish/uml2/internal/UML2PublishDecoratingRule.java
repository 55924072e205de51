package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.uml2.NamedElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base publish rule for writing out the XML representation of a UML2 element.
 * 
 * Write a basic element tag from the object. It will be decorated with following
 * UML2 attributes: xmi:id, xsi:type, name.
 * 
 * 
 */
class UML2PublishDecoratingRule
	extends UML2AbstractPublishRule {

	/**
	 * Decorate the XML Root node with UML2 namespace information.
	 * @param rootNode
	 */
	/* package */static void decorateRootNode(Element rootNode) {
		rootNode.setAttribute(VERSION_ATTR, VERSION);
		rootNode.setAttributeNS("http://www.w3.org/2000/xmlns/", XMI_NS_ATTR, XMI_NS);
		rootNode.setAttributeNS("http://www.w3.org/2000/xmlns/", XSI_NS_ATTR, XSI_NS);
		rootNode.setAttributeNS("http://www.w3.org/2000/xmlns/", NOTATION_NS_ATTR, NOTATION_NS);
		rootNode.setAttributeNS("http://www.w3.org/2000/xmlns/", UML2_NS_ATTR, UML2_NS);
		rootNode.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:publish",
			"http://www.ibm.com/Rational/XTools/Publish");
	}

	/** the XML.Version number */
	final static String VERSION_ATTR = "xmi:version";

	/** the XMI namespace name */
	final static String XMI_NS_ATTR = "xmlns:xmi";

	/** the xsi namespace name */
	final static String XSI_NS_ATTR = "xmlns:xsi";

	/** the XMI namespace name  for notation */
	final static String NOTATION_NS_ATTR = "xmlns:com.ibm.xtools.notation";

	/** represents uml in namespace for uml2 models */
	final static String UML2_NS_ATTR = "xmlns:uml";

	/** the XMI version number */
	final static String VERSION = "2.0";

	/** the XMI target namespace */
	final static String XMI_NS = "http://www.omg.org/XMI";

	/** the XSI target namespace */
	final static String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

	/** the notation namespace */
	final static String NOTATION_NS = "http:///com/ibm/xtools/notation.ecore";

	/** the UML2 target namespace */
	final static String UML2_NS = "http://www.eclipse.org/uml2/1.0.0/UML";

	/** the xsi:type attribute */
	final static String XSI_TYPE_ATTR = "xsi:type";

	/** <code>XMI_ID_ATTR</code> The xmi:id attribute name.
	 */
	final static String XMI_ID_ATTR = "xmi:id";

	/**
	 * @see UML2AbstractPublishRule
	 */
	protected void addAttributes(Element target, ITransformContext context) {

		Assert.isTrue(target != null);

		// A target still detached from a document has a null parent, and this call then throws.
		Node parent = target.getParentNode();
		// Only the root element, whose parent is the document, receives the namespace
		// declarations.
		if (Node.DOCUMENT_NODE == parent.getNodeType()) {
			decorateRootNode(target);
		}
		// Add the name attribute
		Object source = context.getSource();
		Assert.isTrue(source instanceof EObject);

		String elementName = EObjectUtil.getName((EObject) source);
		target.setAttribute("name", elementName); //$NON-NLS$ 

		// Set the xsi:type attrib
		Object helper = context.getPropertyValue("com.ibm.xtools.publish.xml_helper");
		Assert.isNotNull(helper);
		Assert.isTrue(helper instanceof XMLHelper);

		XMLHelper xmlHelper = (XMLHelper) helper;
		// The type is the prefixed EClass name, the same form that xsi:type uses in saved XMI.
		String xsiType = xmlHelper.getQName(((EObject) source).eClass());
		target.setAttributeNS(XSI_NS, XSI_TYPE_ATTR, xsiType);

		// Set the xmi:id attrib
		String xmiId = EObjectUtil.getID((EObject) source);
		target.setAttributeNS(XMI_NS, XMI_ID_ATTR, xmiId);

		// Add a qualified name attribute
		String qualifiedName = EObjectUtil.getQName((EObject) source, true);
		target.setAttributeNS("http://www.ibm.com/Rational/XTools/Publish", "publish:qualifiedname",
			qualifiedName);

		// The following call will set up both the large and small icons for a
		// model element
		setIconsAttribute(target, context, source);

		// Add the alias attribute. This is used for the search facility
		if (source instanceof NamedElement) {
			NamedElement ne = (NamedElement) source;
			String alias = NamedElementOperations.getAlias(ne);
			// An empty alias is not written; a null alias throws here.
			if (!alias.equalsIgnoreCase("")) {
				target.setAttribute("alias", alias);
			}
		}
	}

}
