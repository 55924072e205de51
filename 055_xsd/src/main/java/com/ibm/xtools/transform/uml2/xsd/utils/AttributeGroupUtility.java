package com.ibm.xtools.transform.uml2.xsd.utils;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * This class contains operations to serve the management of attribute groups.
 * 
 * @see ComplexTypeUtility
 * @see AttributeUtility
 */
public class AttributeGroupUtility {

	/**
	 * Creates an :XSDAttributeGroupDefinition: in the given :XSDSchema: element.
	 * 
	 * @param schema
	 *            The :XSDSchema: element is the enclosing XML schema.
	 * @param groupName
	 *            The name of the attribute group to be created.
	 * @return the attribute group handle created.
	 *         <p>
	 *         This method preforms the following tasks: 1. Create a <code>XSDAttributeGroupDefinition</code> .</BR> 
	 *         2. Add the <code>XSDAttributeGroupDefinition</code> into the enclosing <code>XSDSchema</code>. 
	 */
	public static XSDAttributeGroupDefinition createAttributeGroup(XSDSchema schema, String groupName) {

		// The group starts unnamed and unattached; the name is set before it joins the schema so
		// the schema sees a named global group.
		XSDAttributeGroupDefinition attributeGroup = XSDFactory.eINSTANCE.createXSDAttributeGroupDefinition();
		attributeGroup.setName(groupName);
		// Adding to the schema contents is what makes the group a top-level definition; the group
		// belongs to this schema after this line.
		schema.getContents().add(attributeGroup);

		return attributeGroup;
	}

	/**
	 * Creates a <code>XSDAttributeGroupDefinition</code> in the given <code>XSDComplexTypeDefinition</code> or 
	 * <code>XSDAttributeGroupDefinition</code> element.
	 * 
	 * <p>
	 * This method preforms the following tasks: 1. Create a <code>XSDAttributeGroupDefinition</code>.</BR>
	 * 2. Add the <code>XSDAttributeGroupDefinition</code> to the container.
	 * 
	 * @param container
	 *            The <code>XSDComplexTypeDefinition</code> that contains the attribute group element.
	 * <br>
	 *            Or <code>XSDAttributeGroupDefinition</code> that contains the attribute group element.
	 * @param referredAttributeGroup
	 *            The <code>XSDAttributeGroupDefinition</code> is attribute group definition of an attribute 
	 *            group reference.
	 */
	public static XSDAttributeGroupDefinition createAttributeGroupReference(XSDSchemaContent container,
																			XSDAttributeGroupDefinition referredAttributeGroup) {

		XSDFactory xsdFactory = XSDFactory.eINSTANCE;
		XSDAttributeGroupDefinition attributeGroupReference = xsdFactory.createXSDAttributeGroupDefinition();
		// The reference carries no name of its own; it points at the given definition, which is
		// expected to be a global group.
		attributeGroupReference.setResolvedAttributeGroupDefinition(referredAttributeGroup);

		// Only complex types and attribute groups are handled; for any other container the
		// reference is returned without being attached anywhere.
		if (container instanceof XSDComplexTypeDefinition) {
			((XSDComplexTypeDefinition) container).getAttributeContents().add(attributeGroupReference);
		} else if (container instanceof XSDAttributeGroupDefinition) {
			((XSDAttributeGroupDefinition) container).getContents().add(attributeGroupReference);
		}

		return attributeGroupReference;
	}

	/**
	 * Creates an attribute declaration and the corresponding attribute use for a given container. 
	 * 
	 * @param attributeGroup
	 *            The attributeGroup is the enclosing <code>XSDAttributeGroupDefinition</code>.
	 * @param attributeName
	 *            The attributeName is the name string to be used for the created attribute.
	 * @param attributeType
	 *            The <code>XSDSimpleTypeDefinition</code> type of the attribute content.
	 * @param isAnonymous
	 *            The boolean isAnonymous indicates if the type is an anonymous type of the attribute.
	 * @param isRequired
	 *            The boolean isRequired indicates if the attribute is optional or required.
	 *         <p>
	 *         This method preforms the following tasks: 1. Create two objects of <code>XSDAttributeDeclaration
	 *         </code> and <code>XSDAttributeUse</code>.
	 *         <p>
	 *         2. Set the attribute declaration's name and type definition with the value of the input parameters.
	 *         <p>
	 *         3. If the input parameter <code>isAnonymous</code> is true, set this attribute declaration's 
	 *         anonymous type definition property with the <code>attributeType</code> input parameter. Else, set
	 *         it's type definition property with the <code>attributeType</code> input parameter.
	 *         <p>
	 *         4. Add this attribute declaration into the enclosing attribute group by the declaration's 
	 *         <code>Use</code> property.
	 *         <p>
	 *         5. If the input parameter <code>isRequired</code> is true, set the attribute use's value property 
	 *         as required.
	 *         <p>
	 */
	public static XSDAttributeDeclaration createAttribute(XSDAttributeGroupDefinition attributeGroup,
														  String attributeName, XSDSimpleTypeDefinition attributeType,
														  boolean isAnonymous, boolean isRequired) {
		// The group is passed on as a plain component, so this takes the attribute-use path and
		// never the schema path.
		return AttributeUtility.createAttribute(attributeGroup, attributeName, attributeType, isAnonymous,
				isRequired);
	}

	/**
	 * Creates a <code>XSDAttributeUse</code> and <code>XSDAttributeDeclaration</code> and establish a relationship 
	 * between the created <code>XSDAttributeUse</code> and a given <code>XSDAttributeGroupDefinition</code> element.
	 * <p>
	 * This method preforms the following tasks: 1. Create a <code>XSDAttributeUse</code> object whose 
	 * attribute content property is set to a <code>XSDAttributeDeclaration</code> referring to the given
	 * attribute.</BR> 
	 * 2. Add the <code>XSDAttributeUse</code> to the attribute group as it's child.</BR>
	 * 
	 * @param attributeGroup
	 *            The attributeGroup is the enclosing <code>XSDAttributeGroupDefinition</code>.
	 * @param referredAttribute
	 *            The referredAttribute is referred <code>XSDAttributeDeclaration</code> by the attribute use. 
	 * @param isRequired
	 *            The boolean isRequired indicates if the attribute use is required.
	 */
	public static XSDAttributeDeclaration createAttributeReference(XSDAttributeGroupDefinition attributeGroup,
																   XSDAttributeDeclaration referredAttribute,
																   boolean isRequired) {

		// The returned declaration is the reference inside the new attribute use, not the referred
		// global declaration.
		return AttributeUtility.createAttributeReference(attributeGroup, referredAttribute, isRequired);
	}

}
