package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.TypedElement;
import org.w3c.dom.Element;

/**
 * Specific rules for handling a typed element and it's type
 * 
 * 
 */
public class UML2TypedElemRule
	extends UML2PublishDecoratingRule {

	/** the TypedElement type attribute */
	protected static final String TYPE_ATTR = "publish:type";

	/** the TypedElement xmi:id of the type attribute */
	protected static final String ID_ATTR = "publish:typeid";

	/** the TypedElement.type is an association attribute */
	protected static final String IS_ASSOCIATION_ATTR = "publish:is_association";

	/**
	 * @see com.ibm.xtools.transform.core.ITransformRule#postExecute
	 */
	protected void postExecute(ITransformContext context) {
		// NOP
	}

	/**
	 * Overides addAttributes to include UML2 specific TypedElement attributes
	 * @param target the element node
	 * @param context the transform context
	 */
	protected void addAttributes(Element target, ITransformContext context) {

		Object source = context.getSource();
		Assert.isTrue(source instanceof EObject);
		Assert.isTrue(source instanceof TypedElement);

		// Add the base XMI/name/type attributes first
		super.addAttributes(target, context);

		// Add the TypedElement specific instance attributes
		TypedElement typedElem = (TypedElement) source;

		// An untyped element gets no type attributes
		Type type = typedElem.getType();
		// Untyped elements keep only the base attributes.
		if (type == null) {
			return;
		}

		String typeName = EObjectUtil.getName(type);
		target.setAttributeNS("http://www.ibm.com/Rational/XTools/Publish", TYPE_ATTR, typeName);

		// Types from other resources get only the type name
		Resource res = ((EObject) source).eResource();
		Resource type_res = type.eResource();
		// The type id is written only when the type lives in the same resource, since an id from
		// another resource cannot be resolved within this output.
		if (type_res == null || type_res != res) {
			return;
		}

		// add the xmi:id of the type attribute
		String typeXMIId = EObjectUtil.getID(type);
		target.setAttributeNS("http://www.ibm.com/Rational/XTools/Publish", ID_ATTR, typeXMIId);

		// see if the properties type is being driven by an association (i.e.
		// one-many property) if its not, false is ultimately set
		if (!(source instanceof Property)) {
			return;
		}

		Property property = (Property) source;
		// A property that belongs to an association is published with true; every other property
		// with false.
		boolean bIsAssociation = property.getAssociation() != null;
		target.setAttributeNS("http://www.ibm.com/Rational/XTools/Publish", IS_ASSOCIATION_ATTR,
			Boolean.toString(bIsAssociation));
	}

}
