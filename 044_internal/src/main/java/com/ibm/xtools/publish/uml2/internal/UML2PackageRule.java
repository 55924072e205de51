package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.internal.operation.ElementOperations;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Write UML2 package specific attributes
 * 
 * 
 */
public class UML2PackageRule
	extends UML2PublishDecoratingRule {

	/** local const for the package element tag */
	private static final String PACKAGE_ELEM = "package";

	/**
	 * @see com.ibm.xtools.transform.core.ITransformRule#postExecute
	 */
	protected void postExecute(ITransformContext context) {

		IPublisherContext pubContext =
			(IPublisherContext) context.getPropertyValue(UML2PublishTransform.PUBLISH_CONTEXT_PROP);

		Document packagesDoc = (Document) pubContext.getPropertyValue("PACKAGES_XML");

		// Package entries are collected only when the publisher supplied a packages document;
		// otherwise nothing is recorded.
		if (packagesDoc == null) {
			// we've got no place to store package info
			return;
		}
		EObject source = (EObject) context.getSource();
		Element newElem = packagesDoc.createElementNS("http://www.ibm.com/Rational/XTools/Publish", PACKAGE_ELEM);
		// Each entry repeats the name, qualified name and xmi:id that addAttributes writes, so the
		// two documents can be matched by id.
		newElem.setAttribute("name", EObjectUtil.getName(source));
		newElem.setAttribute("publish:qualifiedname", EObjectUtil.getQName(source, true));
		newElem.setAttribute("xmi:id", EObjectUtil.getID(source));
		// The following call will set up both the large and small icons for a
		// model element
		setIconsAttribute(newElem, context, source);

		// Entries are appended in the order packages finish, as children of the existing document
		// element.
		packagesDoc.getDocumentElement().appendChild(newElem);
	}

	/**
	 * Overides addAttributes to include UML2 specific Package attributes
	 * @param target the element node
	 * @param context the transform context
	 */
	protected void addAttributes(Element target, ITransformContext context) {

		Object source = context.getSource();

		Assert.isTrue(source instanceof EObject);
		Assert.isTrue(source instanceof org.eclipse.uml2.Package);

		// Add the base XMI/name/type attributes first
		super.addAttributes(target, context);

		// Add the model name, useful for generating file names
		String modelName = ElementOperations.getModel((org.eclipse.uml2.Element) source).getName();
		target.setAttribute("publish:modelname", modelName); //$NON-NLS-N$ 
		IPublisherContext pubContext =
			(IPublisherContext) context.getPropertyValue(UML2PublishTransform.PUBLISH_CONTEXT_PROP);
		// The top-level id is read from the publisher context, so all packages of one run share
		// the same value.
		String topLevelElementId = (String) pubContext.getPropertyValue("TOP_LEVEL_GUID");
		target.setAttribute("publish:toplevelguid", topLevelElementId); //$NON-NLS-N$
	}
}
