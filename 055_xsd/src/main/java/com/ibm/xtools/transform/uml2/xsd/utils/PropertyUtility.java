package com.ibm.xtools.transform.uml2.xsd.utils;

import com.ibm.xtools.transform.uml2.xsd.constraints.AllContentModelElementOccurrenceConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.AllContentModelNoElementWildcardConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.AllContentModelReferenceToModelGroupConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.AnonymousAllModelGroupConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.AnonymousLoopConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.AssociationToNestedClassConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.AttributeGroupRefDuplicateNameConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.AttributeHasSimpleTypeConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.ElementFixedNillableExlcusiveConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.ElementWildcardUPAConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.ModelGroupReferenceToAllModelGroupConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.MultipleWildcardAttributeConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.ReadOnlyPropertyHasDefaultValueConstraint;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.CommentRuleImpl;

import java.util.List;

import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.InstanceValue;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

////////////////////////////////////////////////////////////////////////
//
//  Class:         PropertyUtility
//
//////////////////////////////////////////////////////////

/**
 * The PropertyUtility contains API that hides the process of translating a UML
 * Property to an XML Schema particle, attribute or attribute group (or more
 * precisely an XSD artifact the same).
 */
public class PropertyUtility {

	/**
	 * private constructor
	 */
	private PropertyUtility() {
	}

	/**
	 * createAttributeFromProperty creates an (optional or required) attribute
	 * from the given property and adds it to the given container
	 * 
	 * @param schema
	 *            the XSDSchema
	 * @param container
	 *            the XSDComponent (complex type or attribute group definition)
	 * @param p
	 *            the Property to be translated
	 * @return the generated XSDAttributeDeclaration
	 */
	public static XSDAttributeDeclaration createAttributeFromProperty(
			XSDSchema schema, XSDComponent container, Property p) {
		// check the attribute constraints of the converted property
		if (checkAttributeConstraints(p)
				&& checkNestedClassConstraints(p)
				&& checkNestedClassImplicitConversionCondition(p, schema)) {

			XSDAttributeDeclaration attribute = null;
			XSDTypeDefinition attributeType = null;
			Type propertyType = p.getType();

			// process optional/required attribute stereotypes on the property
			boolean isRequired = false;
			Stereotype propertyStereotype = p
					.getAppliedStereotype("XSDProfile::attribute");
			if (propertyStereotype != null) {
				// The cast assumes the stereotype's "use" tag holds an EnumerationLiteral.
				// getName() below is called without a null check, so the tag must have a value
				// whenever the stereotype is applied.
				EnumerationLiteral useLiteralValue = (EnumerationLiteral) p
						.getValue(propertyStereotype,
								"use");
				String useValue = useLiteralValue.getName();
				isRequired = useValue
						.equals("required");
			}

			if (QueryUtility.isGlobalAttribute(propertyType)) {
				// Property Type with Global Attribute Stereotypes
				// ------------------------------------------------
				// <xsd:attribute ref="qn:global"/>
				List attributes = ((org.eclipse.uml2.Class) propertyType)
						.getOwnedAttributes();
				// A global attribute class is expected to own exactly one attribute, and only the
				// first owned attribute is used. If the class owns none, no reference is created
				// and attribute stays null.
				if (attributes.size() >= 1) {
					// The referred type's namespace together with the first owned attribute's name
					// identifies the global declaration that the reference points to.
					attributeType = QueryUtility.resolveXsdTypeOfReferredType(
							schema, p.getClass_(), p.getType());
					Property globalProperty = (Property) attributes.get(0);
					XSDAttributeDeclaration referredAttribute = schema
							.resolveAttributeDeclaration(
									attributeType.getTargetNamespace(),
									globalProperty.getName());
					attribute = AttributeUtility.createAttributeReference(
							container, referredAttribute, isRequired);
				}

				// This runs even when no reference was created, so attribute can be null here.
				if (p.getAssociation() != null) {
					CommentRuleImpl.processAllComments(attribute, p
							.getAssociation());
				}

				return attribute;

			} else if (QueryUtility.isGlobalElement(propertyType)) {
				// element references are not converted to attributes

				return null;
			}

			boolean isAnonymousType = false;

			// Property Type is Anonymous simple type
			// ---------------------------------------------------
			// <xsd:attribute name="id">
			// <xsd:simpleType>
			// <xsd:restriction base="xsd:string">
			// <xsd:pattern value="[a-zA-Z][a-zA-Z0-9]{3}"/>
			// </xsd:restriction>
			// </xsd:simpleType>
			// </xsd:attribute>

			attributeType = QueryUtility.resolveAnonymousType(schema,
					propertyType);
			// A non-null anonymous type means the simple type is nested inside the attribute.
			// Otherwise the property refers to a named type by QName.
			if (attributeType != null) {
				isAnonymousType = true;
			} else {
				// Property Type is named simple type
				// ---------------------------------------------------
				// <xsd:attribute name="id" type="xsd:string"/>

				attributeType = QueryUtility.resolveXsdTypeOfReferredType(
						schema, p.getClass_(), p.getType());
			}

			String attributeName = p.getName();
			// The cast requires the resolved type to be simple. checkAttributeConstraints rejects
			// properties without a simple type before this point.
			attribute = AttributeUtility.createAttribute(container,
					attributeName, (XSDSimpleTypeDefinition) attributeType,
					isAnonymousType, isRequired);

			// default value or fixed value
			// ----------------------------------------------------------
			// example: <xsd:attribute name="LotSize" type="Size" default="5"/>
			// example: <xsd:attribute name="halign" type="Content" fixed="left"
			// />
			if (!isRequired) {
				ValueSpecification valueSpec = p.getDefaultValue();
				if (valueSpec != null) {
					// For an InstanceValue (for example an enumeration literal) the name of the
					// referenced instance becomes the XSD value text. Any other value
					// specification is written through its stringValue().
					String defaultValue = valueSpec instanceof InstanceValue ? ((InstanceValue) valueSpec)
							.getInstance().getName()
							: valueSpec.stringValue();
					// A read-only property maps to fixed rather than default, because its value
					// cannot change. This branch runs only for optional attributes, so a required
					// attribute never receives a default or fixed value even when the property has
					// one.
					if (p.isReadOnly()) {
						AttributeUtility.setAttributeFixedValue(attribute,
								defaultValue);
					} else {
						AttributeUtility.setAttributeDefaultValue(attribute,
								defaultValue);
					}
				} 
			}

			// The "form" tag is read only when the attribute stereotype is applied, and it must
			// hold a literal because getName() is called on it directly.
			if (propertyStereotype != null) {

				// form
				// ----------------------------------------------------------
				// example: <xsd:attribute name="color" form="qualified"/>
				EnumerationLiteral form = (EnumerationLiteral) p.getValue(
						propertyStereotype, "form");
				AttributeUtility.setAttributeForm(attribute, form.getName());
			}

			if (p.getAssociation() != null) {
				CommentRuleImpl.processAllComments(attribute, p
						.getAssociation());
			}

			return attribute;
		} else {
			return null;
		}
	}

	/**
	 * createAttributeGroupReferenceFromProperty creates an attribute group
	 * reference from the given property and adds it to the given container
	 * 
	 * @param schema
	 *            the XSDSchema
	 * @param container
	 *            the XSDSchemaContent (complex type or attribute group definition)
	 * @param p
	 *            the Property to be translated
	 * @return the generated XSDAttributeGroupDefinition
	 */
	public static XSDAttributeGroupDefinition createAttributeGroupReferenceFromProperty(
			XSDSchema schema, XSDSchemaContent container, Property p) {
		// check the nested class constraints of the converted property
		if (checkNestedClassConstraints(p)
				&& checkNestedClassImplicitConversionCondition(p, schema)) {

			// check the attribute group reference constraints of the converted
			// property
			if (!checkAttributeGroupRefConstraints(p)) {
				return null;
			}
			
			// The referred attribute group is resolved from the property's owning class and its
			// type.
			XSDAttributeGroupDefinition referredAttributeGroup = QueryUtility
					.resolveAttributeGroupDefinitionOfReferredType(schema, p
							.getClass_(), p.getType());

			XSDAttributeGroupDefinition attributeGroupRef = AttributeGroupUtility
					.createAttributeGroupReference(container,
							referredAttributeGroup);

			if (p.getAssociation() != null) {
				CommentRuleImpl.processAllComments(attributeGroupRef, p
						.getAssociation());
			}

			return attributeGroupRef;
		} else {
			return null;
		}
	}

	/**
	 * createAttributeWildcardFromProperty creates an attribute wildcard from
	 * the given property and adds it to the given container
	 * 
	 * @param schema
	 *            the XSDSchema
	 * @param container
	 *            the XSDComponent (complex type or attribute group definition)
	 * @param p
	 *            the Property to be translated
	 * @return the generated XSDWildcard
	 */
	public static XSDWildcard createAttributeWildcardFromProperty(
			XSDSchema schema, XSDComponent container, Property p) {

		// check the attribute wildcard constraints of the converted property
		if (!checkAttributeWildcardConstraints(p)) {
			return null;
		}

		// These defaults apply when no wildcard stereotype is applied: any namespace, strict
		// processing.
		String namespace = "##any";
		String processContents = "strict";

		// processContents + namespace (optional if there are not specified)
		// --------------------------------------------------------
		// <xsd:anyAttribute namespace="##other" processContents="lax"/>

		Stereotype st = p
				.getAppliedStereotype("XSDProfile::wildcard");
		if (st != null) {
			EnumerationLiteral pc = (EnumerationLiteral) p.getValue(st,
					"processContents");
			processContents = pc.getName();

			String ns = (String) p.getValue(st,
					"namespace");
			// An empty namespace tag keeps the "##any" default instead of writing namespace="".
			if (ns.length() > 0) {
				namespace = ns;
			}
		}

		return AttributeUtility.createAttributeWildcard(container, namespace,
				processContents);
	}

	/**
	 * createElementFromProperty creates an element from the given property and
	 * adds it to the given container
	 * 
	 * @param schema
	 *            the XSDSchema
	 * @param container
	 *            the XSDComponent (complex type or attribute group definition)
	 * @param p
	 *            the Property to be translated
	 * @return the generated XSDElementDeclaration
	 */
	public static XSDElementDeclaration createElementFromProperty(
			XSDSchema schema, XSDComponent container, Property p) {

		// check the element constraints of the converted property
		if (checkElementConstraints(p) && 
				checkNestedClassConstraints(p) && 
				checkNestedClassImplicitConversionCondition(p, schema)) {

			// Ordering of the cases below matters: a global attribute type is rejected, a global
			// element type becomes a ref, and only the remaining types are checked for anonymous
			// content.
			XSDElementDeclaration element = null;
			XSDTypeDefinition elementType = null;
			Type propertyType = p.getType();

			boolean isAnonymousType = false;
			boolean isGlobalReference = false;

			if (QueryUtility.isGlobalAttribute(propertyType)) {
				// attribute references are not converted to elements

				return null;
			} else if (QueryUtility.isGlobalElement(propertyType)) {
				// Property Type with Global Element Stereotypes
				// ------------------------------------------------
				// <xsd:element ref="qn:global"/>
				isGlobalReference = true;
				elementType = QueryUtility.resolveXsdTypeOfReferredType(schema,
						p.getClass_(), p.getType());
			} else {
				if (QueryUtility.isAnonymousComplexType(propertyType)) {
					// An anonymous complex type is checked for loops before it is inlined. A loop
					// makes the method return null.
					if(!checkAnonymousLoopConstraints(p)) {
						return null;
					}
				}

				// Property Type is Anonymous complex type
				// ---------------------------------------------------
				// <xsd:element name="article">
				// <xsd:complexType>
				// <xsd:sequence>
				// <xsd:element name="title" type="xsd:string"/>
				// <xsd:element name="date" type="xsd:date"/>
				// </xsd:sequence>
				// </xsd:complexType>
				// </xsd:element>

				// Property Type is Anonymous simple type
				// ---------------------------------------------------
				// <xsd:element name="color">
				// <xsd:simpleType>
				// <xsd:restriction base="xsd:string">
				// <xsd:pattern value="[a-zA-Z][a-zA-Z0-9]{3}"/>
				// </xsd:restriction>
				// </xsd:simpleType>
				// </xsd:element>

				elementType = QueryUtility.resolveAnonymousType(schema,
						propertyType);
				if (elementType != null) {
					isAnonymousType = true;
				} else {
					// Property Type is named complex type (including
					// Object,Structure and Exception stereotypes)
					// -------------------------------------------------------------------
					// <xsd:element name="root" type="File"/>

					elementType = QueryUtility.resolveXsdTypeOfReferredType(
							schema, p.getClass_(), p.getType());
				}
			}

			// ensurePropertyName is used here instead of getName() so that the element always gets
			// a usable name.
			String propertyName = QueryUtility.ensurePropertyName(p);

			// process element stereotypes on the property
			Boolean isNillable = Boolean.FALSE;
			String formName = null;
			Stereotype propertyStereotype = p
					.getAppliedStereotype("XSDProfile::element");
			if (propertyStereotype != null) {

				// nillable + form
				// ----------------------------------------------------------
				// example: <xsd:element name="firstGradeParent" type="gradParent"
				//                     nillable="true" form="qualified"/>

				isNillable = (Boolean) p.getValue(propertyStereotype,
						"nillable");

				EnumerationLiteral form = (EnumerationLiteral) p.getValue(
						propertyStereotype, "form");
				formName = form.getName();
			}

			// default value or fixed value
			// ----------------------------------------------------------
			// a fixed value is mapped only from a ReadOnly property that isn't
			// nillable
			// example: <xsd:element name="Size" type="Specs" default="5"/>
			// example: <xsd:element name="height" fixed="18px"/>
			String fixedValue = null;
			String defaultValue = null;
			ValueSpecification valueSpec = p.getDefaultValue();
			if (valueSpec != null) {
				String value = valueSpec instanceof InstanceValue ? ((InstanceValue) valueSpec).getInstance().getName() : valueSpec.stringValue();
				// XSD forbids fixed on a nillable element, so a read-only nillable property falls
				// back to a default value. Auto-unboxing here throws if the nillable tag was null.
				if (p.isReadOnly() && !isNillable) {
					fixedValue = value;
				} else {
					defaultValue = value; 
			    }
			} 
			
			// A local element carries its name, type, occurrences and value constraints. A
			// reference takes only occurrences, so nillable, form, fixed and default are dropped
			// for references.
			if (!isGlobalReference) {
				element = ElementUtility.createElement(container, propertyName,
						elementType, isAnonymousType, p
								.getUpper(), p.getLower(), isNillable,
						fixedValue, defaultValue, formName);
			} else {
				List attributes = ((org.eclipse.uml2.Class) propertyType)
						.getOwnedAttributes();
				// As with global attributes, only the first owned attribute of the global element
				// class names the referenced declaration. If the class owns none, element stays
				// null.
				if (attributes.size() >= 1) {
					Property globalProperty = (Property) attributes.get(0);
					XSDElementDeclaration referredElement = schema
							.resolveElementDeclaration(elementType
									.getTargetNamespace(), globalProperty
									.getName());
					element = ElementUtility.createElementReference(container,
							referredElement, p.getUpper(), p.getLower());
				}
			} 

			// Comments on the association are attached to the generated component. This call is
			// reached with element still null when the global element class owns no attributes.
			if (p.getAssociation() != null) {
				CommentRuleImpl.processAllComments(element, p.getAssociation());
			}

			return element;
		} else {
			return null;
		}
	}

	/**
	 * createElementWildcardFromProperty creates an element wildcard from the
	 * given property and adds it to the given container
	 * 
	 * @param schema
	 *            the XSDSchema
	 * @param container
	 *            the XSDComponent (complex type or attribute group definition)
	 * @param p
	 *            the Property to be translated
	 * @return the generated XSDWildcard
	 */
	public static XSDWildcard createElementWildcardFromProperty(
			XSDSchema schema, XSDComponent container, Property p) {
		// check the element wildcard constraints of the converted property
		if (!checkElementWildcardConstraints(p)) {
			return null;
		}

		String namespace = "##any";
		String processContents = "strict";

		// processContents + namespace (optional if there are not specified)
		// --------------------------------------------------------
		// <xsd:any namespace="##other" processContents="lax"/>

		Stereotype st = p
				.getAppliedStereotype("XSDProfile::wildcard");
		if (st != null) {
			EnumerationLiteral pc = (EnumerationLiteral) p.getValue(st,
					"processContents");
			processContents = pc.getName();

			String ns = (String) p.getValue(st,
					"namespace");
			// Same as the attribute wildcard: an empty namespace tag keeps "##any".
			if (ns.length() > 0) {
				namespace = ns;
			}
		}

		// Element wildcards also carry occurrence bounds taken from the property's multiplicity.
		return ElementUtility.createElementWildcard(container, namespace,
				processContents, p.upper(), p.lower());
	}

	/**
	 * createModelGroupReferenceFromProperty creates an model group reference from the
	 * given property and adds it to the given container
	 * 
	 * @param schema
	 *            the XSDSchema
	 * @param container
	 *            the XSDComponent
	 * @param p
	 *            the Property to be translated
	 * @return the generated XSDComponent
	 */
	public static XSDComponent createModelGroupReferenceFromProperty(
			XSDSchema schema, XSDComponent container, Property p) {
		// check the element constraints of the converted property
		if (checkElementConstraints(p)
				&& checkNestedClassConstraints(p)
				&& checkNestedClassImplicitConversionCondition(p, schema)
				&& checkModelGroupReferenceConstraints(p)) {

			Type propertyType = p.getType();
			// An anonymous type is inlined as a model group and is checked for loops first. A
			// named type becomes a model group reference.
			boolean isAnonymousModelGroup = QueryUtility
					.isAnonymousType(propertyType);
			if (isAnonymousModelGroup) {
				if(!checkAnonymousLoopConstraints(p)) {
					return null;
				}
				XSDModelGroup modelGroup = QueryUtility
						.resolveAnonymousModelGroup(schema, container,
								propertyType, p.upper(), p.lower());
						// Association comments are not attached to an inlined anonymous group,
						// only to the reference created in the other branch.
						return modelGroup;
			} else {
				XSDModelGroupDefinition referredModelGroup = QueryUtility
						.resolveModelGroupDefinitionOfReferredType(schema, p
								.getClass_(), p.getType());

				XSDModelGroupDefinition modelGroupRef = ModelGroupUtility
						.createModelGroupReference(container,
								referredModelGroup, isAnonymousModelGroup,
								p.upper(), p.lower());

				if (p.getAssociation() != null) {
					CommentRuleImpl.processAllComments(modelGroupRef,
							p.getAssociation());
				}
				return modelGroupRef;
			}
		} else {
			return null;
		}
	}

	/**
	 * checkAttributeConstraints check property with all attribute constraints
	 * 
	 * @param p
	 *            the Property to check
	 */
	private static boolean checkAttributeConstraints(Property p) {
		boolean result = true;

		// Only a missing simple type blocks conversion. The read-only default check below just
		// logs a violation and leaves the result unchanged.
		if (!AttributeHasSimpleTypeConstraint.isValid(p)) {
			StatusUtility.logConstraintViolation(p, 4,
					"PropertyUtility.AttributeHasSimpleTypeConstraint",
					"PropertyUtility.notConverted");
			result = false;
		}

		// these are syntax refinement constraints that do not result in failure
		if (!ReadOnlyPropertyHasDefaultValueConstraint.isValid(p)) {
			StatusUtility
					.logConstraintViolation(
							p,
							4,
							"PropertyUtility.AttributeReadOnlyPropertyHasDefaultValueConstraint",
							"PropertyUtility.optionalAttributeConvert");
		}

		return result;
	}

	/**
	 * checkAttributeGroupRefConstraints check property with all attribute group
	 * reference constraints
	 * 
	 * @param p
	 *            the Property to check
	 */
	private static boolean checkAttributeGroupRefConstraints(Property p) {
		boolean result = true;

		if (!AttributeGroupRefDuplicateNameConstraint.isValid(p)) {
			StatusUtility.logConstraintViolation(p, 4,
					"PropertyUtility.AttributeGroupRefDuplicateNameConstraint",
					"PropertyUtility.notConverted");
			result = false;
		}

		return result;
	}

	/**
	 * checkAttributeWildcardConstraints check property with all attribute
	 * wildcard constraints
	 * 
	 * @param p
	 *            the Property to check
	 */
	private static boolean checkAttributeWildcardConstraints(Property p) {
		boolean result = true;

		if (!MultipleWildcardAttributeConstraint.isValid(p)) {
			StatusUtility.logConstraintViolation(p, 4,
					"PropertyUtility.MultipleWildcardAttributeConstraint",
					"PropertyUtility.notConverted");
			result = false;
		}

		return result;
	}

	/**
	 * checkElementConstraints check property with all element constraints
	 * 
	 * @param p
	 *            the Property to check
	 */
	private static boolean checkElementConstraints(Property p) {
		boolean result = true;

		if (!AllContentModelElementOccurrenceConstraint.isValid(p)) {
			StatusUtility.logConstraintViolation(p, 4,
					"PropertyUtility.AllContentModelElementOccurrenceConstraint",
					"PropertyUtility.notConverted");
			result = false;
		}
		// This violation is logged only. Conversion continues, and createElementFromProperty then
		// chooses default instead of fixed for a nillable element.
		if (!ElementFixedNillableExlcusiveConstraint.isValid(p)) {
			StatusUtility
					.logConstraintViolation(
							p,
							4,
							"PropertyUtility.ElementFixedNillableExlcusiveConstraint",
							"PropertyUtility.nillableElementConvert");
		}
		// these are syntax refinement constraints that do not result in failure
		if (!ReadOnlyPropertyHasDefaultValueConstraint.isValid(p)) {
			StatusUtility
					.logConstraintViolation(
							p,
							4,
							"PropertyUtility.ElementReadOnlyPropertyHasDefaultValueConstraint",
							"PropertyUtility.nonFixedElementConvert");
		}

		return result;
	}

	/**
	 * checkElementWildcardConstraints check property with all element wildcard
	 * constraints
	 * 
	 * @param p
	 *            the Property to check
	 */
	private static boolean checkElementWildcardConstraints(Property p) {
		boolean result = true;

		// Both checks run even after the first one fails, so every violation is logged.
		if (!AllContentModelNoElementWildcardConstraint.isValid(p)) {
			StatusUtility
					.logConstraintViolation(
							p,
							4,
							"PropertyUtility.AllContentModelNoElementWildcardConstraint",
							"PropertyUtility.notConverted");
			result = false;
		}
		if (!ElementWildcardUPAConstraint.isValid(p)) {
			StatusUtility.logConstraintViolation(p, 4,
					"PropertyUtility.ElementWildcardUPAConstraint",
					"PropertyUtility.notConverted");
			result = false;
		}

		return result;
	}

	/**
	 * checkNestedClassConstraints checks property with all nested class constraints
	 * 
	 * @param p
	 *            the Property to check
	 */
	private static boolean checkNestedClassConstraints(Property p) {
		boolean result = true;

		if (!AssociationToNestedClassConstraint.isValid(p)) {
			StatusUtility.logConstraintViolation(p, 4,
					"PropertyUtility.AssociationToNestedClassConstraint",
					"PropertyUtility.notConverted");
			result = false;
		}
		return result;
	}
	
	/**
	 * checkNestedClassImplicitConversionCondition returns false if the property
	 * type is a nested class and nested classes are converted implicitly
	 * 
	 * @param p - property to be checked
	 * @param obj - object whose configuration is queried (the XSDSchema)
	 */
	private static boolean checkNestedClassImplicitConversionCondition(
			Property p, Object obj) {
		// Rejects a nested-class type when the schema configuration converts nested classes
		// implicitly, so the type is not also emitted as a separate particle. No violation is
		// logged for this case.
		return !(ConfigUtility.getConvertNestedClassImplicitly(obj) && QueryUtility.isNestedType(p
				.getType()));
	}
	
	/**
	 * checkModelGroupReferenceConstraints check property with all model group reference
	 * constraints
	 * 
	 * @param p
	 *            the Property to check
	 */
	private static boolean checkModelGroupReferenceConstraints(Property p) {
		boolean result = true;
		
		// The anonymous-all check applies only to class types. The other two checks run for every
		// type, and all of them log before the combined result is returned.
		if (p.getType() instanceof org.eclipse.uml2.Class) {
			if (!AnonymousAllModelGroupConstraint.isValid((org.eclipse.uml2.Class)p.getType())) {
				StatusUtility.logConstraintViolation(p, 4,
						"PropertyUtility.AnonymousAllModelGroupConstraint",
						"PropertyUtility.refPropertyNoConvert");
				result = false;
			}
		}
		if (!AllContentModelReferenceToModelGroupConstraint.isValid(p)) {
			StatusUtility
					.logConstraintViolation(
							p,
							4,
							"PropertyUtility.AllContentModelReferenceToModelGroupConstraint",
							"PropertyUtility.refPropertyNoConvert");
			result = false;
		}
		if (!ModelGroupReferenceToAllModelGroupConstraint.isValid(p)) {
			StatusUtility.logConstraintViolation(p, 4,
					"PropertyUtility.ModelGroupReferenceToAllModelGroupConstraint",
					"PropertyUtility.refPropertyNoConvert");
			result = false;
		}

		return result;
	}
	
	/**
	 * checkAnonymousLoopConstraints check property with all anonymous loop
	 * constraints
	 * 
	 * @param p
	 *            the Property to check
	 */
	private static boolean checkAnonymousLoopConstraints(Property p) {
		if (!AnonymousLoopConstraint.isValid(p)) {
			// Unlike the other checks, this one builds its own message, prefixed with the
			// property's qualified name, instead of passing a constraint key.
			StringBuffer errMsgBuf = new StringBuffer(p.getQualifiedName());
			errMsgBuf.append(
				": ")
				.append(LocalizedStrings.getIString("PropertyUtility.refPropertyNoConvert"));
			StatusUtility.addStatusToLog(p, 4, 
				errMsgBuf.toString());
			return false;
		}
		return true;
	}
	
}
