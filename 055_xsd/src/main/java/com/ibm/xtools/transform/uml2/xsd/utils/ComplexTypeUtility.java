package com.ibm.xtools.transform.uml2.xsd.utils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
* This class contains fundamental operations about complex types.
* <br> 
*/

public class ComplexTypeUtility {

	/**
	 * Creates a <code>XSDModelGroup</code> with specified model group type, wraps it in a newly created 
	 * <code>XSDParticle</code> object and uses it to set the content property of a newly created 
	 * global/anonymous <code>XSDComplexTypeDefinition</code>, finally adds the 
	 * <code>XSDComplexTypeDefinition</code> into the enclosing schema. 
	 * 
	 * @param schema
	 *            The schema element that contains the created complex type.
	 * @param typeName
	 *            The name of the complex type created.
	 * @param modelGroupType
	 *            The model group type for the compositor or the model group definition. Value may be one of:
	 *            "sequence", "choice" or "all".
	 * @param isAnonymousType
	 *            The isAnonymousType boolean identifies whether the complex type is an anonymous type.
	 * @param maxOccurs
	 *            The maxOccurs indicates the maximum number of times the model group can appear.
	 * @param minOccurs
	 *            The minOccurs indicates the minimum number of times the model group can appear.
	 * @return The global/anonymous complex type definition created.
	 * <p>
	 * <b>Notes:</b> The method returns the complex type element handle whose content is an 
	 * <code>XSDParticle</code> holding the model group. 
	 * <br>
	 * This method preforms the following tasks: Call method <code>createModelGroup</code> of util class 
	 * <code>XsdUtility</code> to create a model group according to the model group type. Call method 
	 * <code>setMaxOccurs</code> and <code>setMinOccurs</code> methods of created <code>XSDParticle </code> 
	 * object to set the  maximum and minimum occurrence when they differ from 1. Call method 
	 * <code>setContent</code> of <code>XSDComplexTypeDefinition</code> object to set <code>XSDParticle </code> 
	 * object as the content and add the <code>XSDComplexTypeDefinition</code> into the enclosing schema
	 * <br>
	 *
	 */

	public static XSDComplexTypeDefinition createComplexType(	XSDSchema schema, String typeName,
																String modelGroupType, boolean isAnonymousType,
																int maxOccurs, int minOccurs) {

		XSDFactory xsdFactory = XSDFactory.eINSTANCE;
		XSDComplexTypeDefinition complexType = xsdFactory.createXSDComplexTypeDefinition();

		XSDParticle modelGroupParticle = XSDFactory.eINSTANCE.createXSDParticle();
		// The model group kind comes from modelGroupType, such as "sequence", "choice" or "all".
		modelGroupParticle.setContent(XsdUtility.createModelGroup(modelGroupType));
		// Values of 1 are skipped so the default occurrence stays implicit and no minOccurs="1" is
		// written.
		if (minOccurs != 1) {
			modelGroupParticle.setMinOccurs(minOccurs);
		}
		// For example maxOccurs 5 writes maxOccurs="5", while 1 leaves the attribute out.
		if (maxOccurs != 1) {
			modelGroupParticle.setMaxOccurs(maxOccurs);
		}

		complexType.setContent(modelGroupParticle);

		// An anonymous type keeps no name even when typeName is given; a null name is also
		// skipped.
		if (!isAnonymousType) {
			if (typeName != null) {
				complexType.setName(typeName);
			}
		}

		// Anonymous types are still added to the schema contents here, just without a name.
		schema.getContents().add(complexType);

		return complexType;

	}

	/**
	 * Creates a new global <code>XSDComplexTypeDefinition</code> object with complex content, derived by
	 * extension from the given base type if one is provided.
	 * 
	 * @param schema
	 *            The <code>XSDSchema</code> object is the enclosing XML Schema.
	 * @param typeName
	 *            The name of this complex type.
	 * @param modelGroupType
	 *            The modelGroupType indicates the model group type of the created model group.
	 * @param baseType
	 *            The baseType is type definition that this complex content definition will derived from.
	 * @param isAnonymousType
	 *            The isAnonymousType boolean identifies whether this complex type is an anonymous type.
	 * @param maxOccurs
	 *            The maximum number of times the model group can appear.
	 * @param minOccurs
	 *            The minimum number of times the model group can appear.
	 * @return A new <code>XSDComplexTypeDefinition</code> object.
	 * <br>
	 * The new <code>XSDComplexTypeDefinition</code> is connected to the enclosing <code>XSDSchema</code> 
	 * automatically.
	 * <p>
	 * This method preforms the following tasks: Create a new <code>XSDComplexTypeDefinition</code> object 
	 * by calling the method <code>createComplexType</code> in class <code>ComplexTypeUtility</code>. Then, 
	 * if <code>baseType</code> is not null, set the derivation method to extension and the base type 
	 * definition to <code>baseType</code>.
	 * <br>
	 */

	public static XSDComplexTypeDefinition createComplexContentComplexType(	XSDSchema schema, String typeName,
																			String modelGroupType,
																			XSDTypeDefinition baseType,
																			boolean isAnonymousType, int maxOccurs,
																			int minOccurs) {

		XSDComplexTypeDefinition complexType = createComplexType(schema, typeName, modelGroupType,
				isAnonymousType, maxOccurs, minOccurs);
		// With a null base type the result is the same as createComplexType, with no derivation
		// set.
		if (baseType != null) {
			complexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
			complexType.setBaseTypeDefinition(baseType);
		}
		return complexType;
	}

	/** 
	 * Creates a new global <code>XSDComplexTypeDefinition</code> object with simple content, derived by
	 * extension from the given simple base type. An empty <code>XSDSimpleTypeDefinition</code> object 
	 * created by <code>XSDFactory</code> is used to set the content property of the new 
	 * <code>XSDComplexTypeDefinition</code> object.
	 * 
	 * @param schema
	 *            The <code>XSDSchema</code> element is the enclosing XML Schema.
	 * @param typeName
	 *            The string typeName is the name of this complex type.
	 * @param baseType
	 *            The baseType is type definition that this simple content complex type definition derived 
	 *            from.
	 * @param isAnonymousComplexType
	 *            The boolean isAnonymousComplexType identifies whether this complex type is an anonymous type.
	 * @return A new <code>XSDComplexTypeDefinition</code> object.
	 * <br>
	 * The new <code>XSDComplexTypeDefinition</code> object is connected to the enclosing <code>XSDSchema</code> 
	 * automatically.
	 * <br>
	 */

	public static XSDComplexTypeDefinition createSimpleContentComplexType(	XSDSchema schema, String typeName,
																			XSDSimpleTypeDefinition baseType,
																			boolean isAnonymousComplexType) {

		XSDComplexTypeDefinition complexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		// Simple content must derive from a simple base, so extension is always used here and
		// baseType is set even when null.
		complexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
		complexType.setBaseTypeDefinition(baseType);
		// The empty simple type definition marks the content as simple rather than a particle.
		complexType.setContent(XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition());

		if (!isAnonymousComplexType) {
			// Unlike createComplexType, a null typeName is passed through for a named type.
			complexType.setName(typeName);
		}

		schema.getContents().add(complexType);
		return complexType;
	}

	/**
	 * Retrieves the model group from the given :XSDComplexTypeDefinition: element.
	 * 
	 * @param complexType
	 *            The :XSDComplexTypeDefinition: element handle.
	 * @return The :XSDModelGroup: element handle retrieved or null if failed.
	 * 
	 * 
	 */
	public static XSDModelGroup getModelGroup(XSDComplexTypeDefinition complexType) {

		XSDModelGroup modelGroup = null;

		XSDComplexTypeContent content = complexType.getContent();

		// Simple content, or no content at all, gives null.
		if (content instanceof XSDParticle) {
			XSDParticleContent particleContent = ((XSDParticle) content).getContent();
			// A particle holding an element or wildcard instead of a model group also gives null.
			if (particleContent instanceof XSDModelGroup) {
				modelGroup = (XSDModelGroup) particleContent;
			}
		}

		return modelGroup;
	}

	/**
	 * Retrieve the base class of a given complex type class.
	 * 
	 * @param srcClass
	 *            The source class as the complex type.
	 * @return the base class retrieved.
	 * <br>
	 * A super class that is a complex type is preferred; if a builtin simple type or simple type super class 
	 * is met first, null is returned. Otherwise the first super class is returned.
	 * <br>
	 */
	static public org.eclipse.uml2.Class getComplexTypeBaseClass(org.eclipse.uml2.Class srcClass) {

		org.eclipse.uml2.Class superClass = null;

		List generals = srcClass.getSuperClasses();
		Iterator iter = generals.iterator();

		// Order matters: the first complex type super class wins, but a simple type met before any
		// complex type stops the search with null.
		while (iter.hasNext()) {
			org.eclipse.uml2.Class candidate = (org.eclipse.uml2.Class) iter.next();

			if (QueryUtility.isComplexType(candidate)) {
				superClass = candidate;
				break;
			} else if (QueryUtility.isBuiltinSimpleType(candidate) || QueryUtility.isSimpleType(candidate)) {
				superClass = null;
				break;
			} else {
				// Other super classes are remembered only if no earlier one was kept, so the first
				// such class is the fallback.
				if (null == superClass) {
					superClass = candidate;
				}
			}

		}

		return superClass;
	}

	/**
	 * Creates an :XSDAttributeDeclaration: in a given :XSDComplexTypeDefinition: element. The
	 * :XSDAttributeUse: element will be created if necessary.
	 * 
	 * @param enclosingType
	 *            A :XSDComplexTypeDefinition: type element that encloses the created attribute element.
	 * @param attributeName
	 *            The name for the created local attribute handle.
	 * @param attributeType
	 *            The type for the local attribute handle.
	 * @param isAnonymous
	 *            The boolean value anonymous type indicates whether the attribute handle is anonymous.
	 * @param isRequired
	 *            The boolean value isRequired indicating whether the attribute handle is optional or required.
	 * @return an :XSDAttributeDeclaration: element handle created.
	 *         <p>
	 *         This method delegates to the same method in <code>AttributeUtility</code> class to 
	 *         create attribute according to the parameters.  
	 * 
	 */
	public static XSDAttributeDeclaration createAttribute(	XSDComplexTypeDefinition enclosingType,
															String attributeName,
															XSDSimpleTypeDefinition attributeType,
															boolean isAnonymous, boolean isRequired) {

		// Delegates to the shared code so complex types and groups build attribute uses the same
		// way.
		return AttributeUtility.createAttribute(enclosingType, attributeName, attributeType, isAnonymous,
				isRequired);
	}

	/**
	 * Creates an :XSDAttributeDeclaration: as a reference to the provided attribute declaration in a given
	 * :XSDComplexTypeDefinition: element. The :XSDAttributeUse: element will be added to the complex type
	 * definition element.
	 * 
	 * @param enclosingType
	 *            The :XSDComplexTypeDefinition: type element that encloses the created attribute reference
	 *            element.
	 * @param referredAttribute
	 *            The :XSDAttributeDeclaration: reference for this created attribute reference element handle.
	 * @param isRequired
	 *            The boolean value isRequired indicates whether the local attribute handle is optional or
	 *            required.
	 * @return the local attribute declaration created.
	 * <br>
	 * This method delegates to the same method in <code>AttributeUtility</code> class to create attribute 
	 * by the parameters inputed 
	 */
	public static XSDAttributeDeclaration createAttributeReference(	XSDComplexTypeDefinition enclosingType,
																	XSDAttributeDeclaration referredAttribute,
																	boolean isRequired) {

		return AttributeUtility.createAttributeReference(enclosingType, referredAttribute, isRequired);
	}
}
