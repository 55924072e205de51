package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.ExtensionEnd;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;
import org.w3c.dom.Element;

/**
 * Add XML attributes specific to an extension
 * 
 * 
 */
public class UML2ExtensionRule
	extends UML2PublishDecoratingRule {
	/** Attribute name containing the xmi:id of the stereotype being extended. */
	public static final String EXTENDED_ELEM_ATTR = "extendedElement";

	/** Attribute name containing the name of the extended metaclass. */
	public static final String METACLASS_ATTR_NAME = "metaClassName";

	/** Attribute name containing the extension REQUIRED/NOT REQUIRED attribute. */
	public static final String METACLASS_ATTR_IS_REQUIRED = "metaClassIsRequired";

	/**
	 * Written as the metaClassIsRequired value when the extension is required.
	 */
	private static final String METACLASS_ATTR_IS_REQUIRED_TRUE = "Required";

	private static final String METACLASS_ATTR_IS_REQUIRED_FALSE = "Not Required";

	/**
	 * @see com.ibm.xtools.transform.core.ITransformRule#postExecute
	 */
	protected void postExecute(ITransformContext context) {
		// NOP
	}

	/**
	 * Overides addAttributes in UML2PublishDecoratingRule to include UML2 specific
	 * attributes
	 * @param target the element node
	 * @param context the transform context
	 */
	protected void addAttributes(Element target, ITransformContext context) {
		Object source = context.getSource();
		// The source must be an Extension; the ends are cast to ExtensionEnd and the metaclass is
		// read from it below.
		Assert.isTrue(source instanceof EObject);
		Assert.isTrue(source instanceof Extension);
		super.addAttributes(target, context);

		Extension extension = (Extension) source;
		EList ends = extension.getOwnedEnds();

		for (int i = 0; i < ends.size(); i++) {

			ExtensionEnd extensionEnd = (ExtensionEnd) ends.get(i);
			Type type = extensionEnd.getType();

			// Ends whose type is not a stereotype carry nothing to publish, so they are skipped.
			if (!(type instanceof Stereotype)) {
				continue;
			}

			String xmiId = EObjectUtil.getID(type);
			target.setAttribute(EXTENDED_ELEM_ATTR, xmiId);
			target.setAttribute(METACLASS_ATTR_NAME, extension.getMetaclass().getName());
			if (extension.isRequired()) {
				target.setAttribute(METACLASS_ATTR_IS_REQUIRED, METACLASS_ATTR_IS_REQUIRED_TRUE);
			} else {
				target.setAttribute(METACLASS_ATTR_IS_REQUIRED, METACLASS_ATTR_IS_REQUIRED_FALSE);
			}
			// Only the first stereotype end is written; any later one would only overwrite the
			// same three attributes.
			break;
		}
	}
}
