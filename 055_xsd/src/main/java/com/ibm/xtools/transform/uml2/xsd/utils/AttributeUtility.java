package com.ibm.xtools.transform.uml2.xsd.utils;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDProcessContents;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * This class contains fundamental operations about attributes.
 * 
 * @see XsdUtility
 * @see AttributeGroupUtility
 * 
 */
public class AttributeUtility {

	/**
	 * Creates an :XSDAttributeDeclaration: and set its type definition in the given 
	 * :XSDAttributeGroupDefinition:, :XSDComplexTypeDefinition: or :XSDSchema:. The :XSDAttributeUse: will be
	 * created and used on demand.
	 *
	 * @param container
	 *            The :XSDAttributeGroupDefinition:, :XSDComplexTypeDefinition: or :XSDSchema: that is the
	 *            container the attribute is defined.
	 * @param attributeName
	 *            The name of the attribute handle.
	 * @param attributeType
	 *            The type of the attribute handle.
	 * @param isAnonymous
	 *            True indicates to create an anonymous type.
	 * @param isRequired
	 *            True if the attribute is required, false to be optional.
	 * @return the attribute handle created.
	 * <br>
	 * This method preforms the following tasks: Create a <code>XSDAttributeDeclaration</code> object and, 
	 * unless the container is a schema, its <code>XSDAttributeUse</code>. </BR> 
	 * If the parameter isAnonymous is <code>true</code>, we will call method 
	 * <code>setAnonymousTypeDefinition</code> of the <code>XSDAttributeDeclaration</code> object, 
	 * otherwise call the method <code>setTypeDefinition</code> of 
	 * <code>XSDAttributeDeclaration</code> to define an referred type for the created type.
	 * <b>Note:</b> If the attribute is required, the value of the <code>Use</code> attribute of the 
	 * <code>XSDAttributeUse</code> is set to "<i>required</i>".
	 * <br>
	 *
	 */
	public static XSDAttributeDeclaration createAttribute(	XSDComponent container, String attributeName,
															XSDSimpleTypeDefinition attributeType,
															boolean isAnonymous, boolean isRequired) {

		XSDFactory xsdFactory = XSDFactory.eINSTANCE;
		XSDAttributeDeclaration attribute = xsdFactory.createXSDAttributeDeclaration();
		attribute.setName(attributeName);
		if (isAnonymous) {
			// An anonymous type becomes owned by this declaration, so the same type object should
			// not also be used by another declaration.
			attribute.setAnonymousTypeDefinition(attributeType);
		} else {
			// A named type is only referenced here, so one type can serve many attributes.
			attribute.setTypeDefinition(attributeType);
		}

		// A schema holds global declarations directly; a global attribute has no use wrapper and
		// no required flag, so isRequired is ignored here.
		if (container instanceof XSDSchema) {
			((XSDSchema) container).getContents().add(attribute);
		} else {
			// Local attributes in a complex type or group must sit inside an attribute use, which
			// also carries the required or optional setting.
			XSDAttributeUse attributeUse = xsdFactory.createXSDAttributeUse();
			attributeUse.setContent(attribute);

			// When isRequired is false the use is left unset, so the schema default of optional
			// applies rather than an explicit value.
			if (isRequired) {
				attributeUse.setUse(XSDAttributeUseCategory.REQUIRED_LITERAL);
			}

			// A container that is neither a complex type nor a group gets nothing; the declaration
			// and use are returned but stay detached.
			if (container instanceof XSDComplexTypeDefinition) {
				((XSDComplexTypeDefinition) container).getAttributeContents().add(attributeUse);
			} else if (container instanceof XSDAttributeGroupDefinition) {
				((XSDAttributeGroupDefinition) container).getContents().add(attributeUse);
			}
		}

		return attribute;
	}

	/**
	 * Creates an :XSDAttributeDeclaration: as a reference to the provided attribute declaration in the given
	 * :XSDComplexTypeDefinition: or :XSDAttributeGroupDefinition:. The :XSDAttributeUse: will be created and
	 * added in the given container first.
	 * 
	 * @param container
	 *            The :XSDComplexTypeDefinition: or :XSDAttributeGroupDefinition: that contains the local
	 *            attribute handles.
	 * @param referredAttribute
	 *            The referred attribute declaration.
	 * @param isRequired
	 *            True if the attribute is required, false to be optional.
	 * @return the local attribute declaration handle created.
	 * <br>
	 * The referenced attribute, denoted by the ref attribute, must be a global attribute.
	 * <b>Note:</b> If the attribute is required, the value of the <code>Use</code> attribute of the 
	 * <code>XSDAttributeUse</code> is set to "<i>required</i>".
	 * <br>
	 */
	public static XSDAttributeDeclaration createAttributeReference(	XSDComponent container,
																	XSDAttributeDeclaration referredAttribute,
																	boolean isRequired) {

		XSDFactory xsdFactory = XSDFactory.eINSTANCE;
		XSDAttributeDeclaration attributeRef = xsdFactory.createXSDAttributeDeclaration();
		// The reference gets no name or type; both come from the resolved declaration, which
		// should be global.
		attributeRef.setResolvedAttributeDeclaration(referredAttribute);

		// Null here means the use category is left unset, which createAttributeUse treats as
		// optional.
		XSDAttributeUseCategory useCategory = null;
		if (isRequired) {
			useCategory = XSDAttributeUseCategory.REQUIRED_LITERAL;
		}

		XSDAttributeUse attributeUse = createAttributeUse(attributeRef, useCategory);

		// As in createAttribute, any other container type leaves the use unattached.
		if (container instanceof XSDComplexTypeDefinition) {
			((XSDComplexTypeDefinition) container).getAttributeContents().add(attributeUse);
		} else if (container instanceof XSDAttributeGroupDefinition) {
			((XSDAttributeGroupDefinition) container).getContents().add(attributeUse);
		}

		// This is the same object as attributeRef, read back through the use that now owns it.
		return attributeUse.getContent();
	}

	/**
	 * This is a private utility method which creating and initializing an XSDAttributeUse element which 
	 * contains inline definition of the provided XSDAttributeDeclaration <code>attribute</code> 
	 * attribute and an optional use attribute <code>useCategory</code>. 
	 * 
	 * @param attribute
	 *            A local <code>XSDAttributeDeclaration</code> element for current attribute
	 *            handle created.
	 * @param useCategory
	 *            Optional <code>XSDAttributeUseCategory</code> attribute for attribute use.
	 * @return the <code>XSDAttributeUse</code> element created. 
	 * <br> 
	 * Here we  create a XSDAttributeUse element <code>attributeUse</code>, 
	 * then initialize its XSDAttributeDeclaration content <code>attribute</code> and Use attribute 
	 * <code>useCategory</code>. After that, we return the initialized <code>attributeUse</code> element.
	 * <br>
	 */
	private static XSDAttributeUse createAttributeUse(	XSDAttributeDeclaration attribute,
														XSDAttributeUseCategory useCategory) {

		XSDFactory xsdFactory = XSDFactory.eINSTANCE;
		XSDAttributeUse attributeUse = xsdFactory.createXSDAttributeUse();
		attributeUse.setContent(attribute);

		// Skipping the call on null keeps the use attribute out of the output instead of writing
		// an explicit optional.
		if (useCategory != null) {
			attributeUse.setUse(useCategory);
		}

		return attributeUse;
	}

	/**
	 * Creates an :XSDWildcard: in the given :XSDComplexTypeDefinition: or
	 * :XSDAttributeGroupDefinition:.
	 * 
	 * @param container
	 *            The enclosing container.
	 * @param namespace
	 *            The namespace attribute controls what namespaces are allowed for the attributes.
	 * @param processContents
	 *            The processContents attribute controls how the attributes of the XML instance are validated 
	 *            against the declarations in the XSD schema.
	 * @return the <code>XSDWildcard</code> element created.
	 * <br>
	 * This method will create an <code>XSDWildcard</code> element and  set its namespace and processContents
	 * property by the parameter value.
	 * <br>
	 *
	 */
	public static XSDWildcard createAttributeWildcard(	XSDComponent container, String namespace,
														String processContents) {

		XSDWildcard attrWildcard = XSDFactory.eINSTANCE.createXSDWildcard();

		// The namespace string is added as one lexical entry; a null namespace is added as it
		// stands.
		attrWildcard.getLexicalNamespaceConstraint().add(namespace);

		// Only "lax" and "skip" are mapped; any other value, including "strict" and null, leaves
		// the wildcard's own default in place.
		if ("lax".equals(processContents)) {
			attrWildcard.setProcessContents(XSDProcessContents.LAX_LITERAL);
		} else if ("skip".equals(processContents)) {
			attrWildcard.setProcessContents(XSDProcessContents.SKIP_LITERAL);
		}

		// The wildcard is set, not added, so it replaces any wildcard the container already had.
		if (container instanceof XSDComplexTypeDefinition) {
			((XSDComplexTypeDefinition) container).setAttributeWildcardContent(attrWildcard);
		} else if (container instanceof XSDAttributeGroupDefinition) {
			((XSDAttributeGroupDefinition) container).setAttributeWildcardContent(attrWildcard);
		}

		return attrWildcard;
	}

	/**
	 * This operation sets the specified attribute handle's default value.
	 * 
	 * @param attribute
	 *            The attribute handle.
	 * @param value
	 *            The default value.
	 * <br>
	 * We first set the constraint attribute of given <code>XSDAttributeDeclaration</code> object 
	 * <code>attribute</code> to <code>XSDConstraint.DEFAULT_LITERAL</code>. Then, we call the method 
	 * <code>setLexicalValue(value)</code> of <code>XSDAttributeDeclaration</code> object to set the value of 
	 * the default value.
	 * <br>
	 */
	public static void setAttributeDefaultValue(XSDAttributeDeclaration attribute, String value) {
		// The constraint kind is set before the value so the value is read as a default; a later
		// call to setAttributeFixedValue replaces both.
		attribute.setConstraint(XSDConstraint.DEFAULT_LITERAL);
		attribute.setLexicalValue(value);
	}

	/**
	 * This operation sets the specified attribute handle's fixed value.
	 * 
	 * @param attribute
	 *            The <code>XSDAttributeDeclaration</code> object that the user wants to set a fixed value for.
	 * @param value
	 *            The string value to be set as a fixed value for the given attribute.
	 * <br>
	 * We first set the constraint attribute of <code>XSDAttributeDeclaration</code> object
	 * <code>attribute</code> to <code>XSDConstraint.FIXED_LITERAL</code>. Then, we call the method 
	 * <code>setLexicalValue(value)</code> of <code>XSDAttributeDeclaration</code> object to set the value of 
	 * the fixed value.
	 * <br>
	 */
	public static void setAttributeFixedValue(XSDAttributeDeclaration attribute, String value) {
		// Fixed and default share the same value slot, so this replaces any default set earlier.
		attribute.setConstraint(XSDConstraint.FIXED_LITERAL);
		attribute.setLexicalValue(value);
	}

	/**
	 * This operation sets the enclosing attribute's form definition.
	 * 
	 * @param attribute
	 *            The <code>XSDAttributeDeclaration</code> uses to create attribute.
	 * @param value
	 *            The form of the attribute.
	 * <br>
	 * Only the values "<i>unqualified</i>" and "<i>qualified</i>" have an effect.
	 * <br>
	 */
	public static void setAttributeForm(XSDAttributeDeclaration attribute, String value) {

		// Any other value, including null, leaves the current form unchanged.
		if ("qualified".equals(value)) {
			attribute.setForm(XSDForm.QUALIFIED_LITERAL);
		} else if ("unqualified".equals(value)) {
			attribute.setForm(XSDForm.UNQUALIFIED_LITERAL);
		}
	}

	/**
	 * Create a global attribute in the given <code>XSDSchema</code>.
	 * 
	 * @param schema
	 *            The <code>XSDSchema</code> that will encloses this new global attribute.
	 * @param attributeName
	 *            The name of the attribute.
	 * @param attributeType
	 *            The type of the attribute.
	 * @return the global attribute handle.
	 * 
	 */
	public static XSDAttributeDeclaration createGlobalAttribute(XSDSchema schema, String attributeName,
																XSDSimpleTypeDefinition attributeType) {

		XSDAttributeDeclaration attribute = XSDFactory.eINSTANCE.createXSDAttributeDeclaration();
		attribute.setName(attributeName);
		// Global attributes always refer to a named type here; no anonymous type option is
		// offered.
		attribute.setTypeDefinition(attributeType);
		schema.getContents().add(attribute);
		return attribute;
	}
	
	/**
	 * Only static methods are offered, so instances are not created.
	 */
	private AttributeUtility() {

		super();
	}
}
