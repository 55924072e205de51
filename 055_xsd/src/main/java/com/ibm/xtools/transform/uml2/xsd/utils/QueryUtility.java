/*
 * Answers yes/no questions about UML model elements being turned into XML Schema, and builds or
 * looks up the XSD components that such elements map to. Most questions are settled by checking
 * for an applied "XSDProfile::…" stereotype or a same-named keyword, sometimes also reading
 * stereotype values such as "anonymous", "modelGroup" or "final". The predicates build on one
 * another: isAnonymousType joins the specific anonymous checks, isFinal dispatches through
 * isSimpleType, isGlobalElement and isComplexType, and the resolve methods use these predicates to
 * pick a rule class that creates the component. After creating a component, they feed owned
 * attributes or literals to the matching property rule and copy owned UML comments onto the
 * results. Lookups by name go through the referring schema, adding a namespace from
 * NamespaceUtility when it is not null.
 */
package com.ibm.xtools.transform.uml2.xsd.utils;

import com.ibm.xtools.transform.uml2.xsd.rules.impl.CommentRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.ComplexTypeClassRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.ComplexTypePropertyRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.EnumerationClassRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.ModelGroupClassRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.ModelGroupPropertyRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.SimpleContentClassRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.SimpleContentPropertyRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.SimpleTypeRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.UmlEnumerationLiteralRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.UmlEnumerationRuleImpl;

import java.util.Iterator;

import org.eclipse.uml2.Association;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Some utility methods for logical questions
 */
public class QueryUtility {
	/**
	 * Private so the class is never instantiated; every member is static and no state is shared
	 * between calls.
	 */
	private QueryUtility() {
		// non-instantiable utility class
	}
	
	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean hasComplexTypeSuperClass(Type type) {
		// Only a UML class can have a complex type base, so any other Type, including null
		// (instanceof is false for null), gives false without calling ComplexTypeUtility.
		return type instanceof org.eclipse.uml2.Class ? ComplexTypeUtility.getComplexTypeBaseClass((org.eclipse.uml2.Class) type) != null
				: false;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean hasSimpleTypeSuperClass(Type type) {
		// Same guard as hasComplexTypeSuperClass; the result is true whenever SimpleTypeUtility
		// reports a simple type base for the class.
		return type instanceof org.eclipse.uml2.Class ? SimpleTypeUtility.getSimpleTypeBaseClass((org.eclipse.uml2.Class) type) != null
				: false;
	}

	/**
	 * Shared by hasAllContentModel and hasChoiceContentModel. It compares the name of the
	 * "modelGroup" enumeration literal on the class's stereotype with the requested content model
	 * name.
	 */
	private static boolean hasContentModel(org.eclipse.uml2.Class srcClass, String contentModel) {
		if (srcClass == null) {
			return false;
		}

		boolean result = false;
		// complexType is checked first and modelGroup only when complexType is absent, so a class
		// carrying both takes its value from complexType.
		Stereotype st = srcClass.getAppliedStereotype("XSDProfile::complexType");

		if (st == null) {
			st = srcClass.getAppliedStereotype("XSDProfile::modelGroup");
		}

		if (st != null) {
			// The tagged value is cast to EnumerationLiteral and its name, for example "choice",
			// is compared; a class with neither stereotype stays false.
			EnumerationLiteral modelGroupType = (EnumerationLiteral) srcClass.getValue(st,
					"modelGroup");
			if (modelGroupType.getName().equals(contentModel)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * @param srcClass
	 *            type
	 * @return true/false
	 */
	public static boolean hasAllContentModel(org.eclipse.uml2.Class srcClass) {
		// True when the stereotype's "modelGroup" literal is named "all".
		return hasContentModel(srcClass, "all");
	}

	/**
	 * @param srcClass
	 *            type
	 * @return true/false
	 */
	public static boolean hasChoiceContentModel(org.eclipse.uml2.Class srcClass) {
		// True when the stereotype's "modelGroup" literal is named "choice".
		return hasContentModel(srcClass, "choice");
	}

	/**
	 * Shared test for marked anonymous types. Without the named stereotype the type is never
	 * anonymous here, however it is nested.
	 */
	private static boolean isMarkedAnonymousType(Type type, String qualifiedStereotypeName) {
		if (type == null) {
			return false;
		}

		boolean isAnonymous = false;
		Stereotype st = type.getAppliedStereotype(qualifiedStereotypeName);

		if (st != null) {
			// The "anonymous" value is read as a Boolean; because || stops early, it is only
			// unboxed when the type is not nested.
			Boolean property = (Boolean) type.getValue(st, "anonymous");
			// With the stereotype present, being nested in a class is enough; otherwise the
			// "anonymous" flag decides.
			isAnonymous = isNestedType(type) || property.booleanValue();
		}
		return isAnonymous;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isNestedType(Type type) {
		// A type is nested when its direct owner is a UML class, such as a class declared inside
		// another class; a type owned by a package is not.
		return type == null ? false : type.getOwner() instanceof org.eclipse.uml2.Class;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isAllComplexType(Type type) {
		// Unlike hasContentModel, this reads only the complexType stereotype and does not fall
		// back to modelGroup.
		if (type == null) {
			return false;
		}

		boolean result = false;
		Stereotype st = type.getAppliedStereotype("XSDProfile::complexType");

		if (st != null) {
			EnumerationLiteral modelGroupType = (EnumerationLiteral) type.getValue(st, "modelGroup");
			if (modelGroupType.getName().equals("all")) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isAllModelGroup(Type type) {
		// Reads only the modelGroup stereotype; a complexType-stereotyped class with an "all"
		// value gives false here.
		if (type == null) {
			return false;
		}

		boolean result = false;
		Stereotype st = type.getAppliedStereotype("XSDProfile::modelGroup");

		if (st != null) {
			EnumerationLiteral modelGroupType = (EnumerationLiteral) type.getValue(st, "modelGroup");
			if (modelGroupType.getName().equals("all")) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isAnonymousComplexType(Type type) {
		// Two paths make a type a candidate: it is nested and either carries no XSD marking or is
		// marked complexType, or it carries complexType with "anonymous" set.
		boolean isAnonymous = false;

		// For null, isNestedType is false first, so the true result isUnmarked gives for null is
		// never used and the type falls to the marked check, which returns false.
		if (isNestedType(type) && (isUnmarked(type) || isComplexType(type))) {
			isAnonymous = true;
		} else if (isMarkedAnonymousType(type, "XSDProfile::complexType")) {
			isAnonymous = true;
		}

		// Candidates with a simple type base are rejected here and accepted by
		// isAnonymousSimpleContentComplexType, whose candidate test is identical; so the two never
		// both return true for one type.
		if (isAnonymous) {
			if (hasSimpleTypeSuperClass(type)) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isAnonymousEnumeration(Type type) {
		// Anonymous only when the enumeration stereotype is applied and the type is nested or
		// flagged anonymous.
		return isMarkedAnonymousType(type, "XSDProfile::enumeration");
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isAnonymousModelGroup(Type type) {
		// Same rule as isAnonymousEnumeration, keyed on the modelGroup stereotype.
		return isMarkedAnonymousType(type, "XSDProfile::modelGroup");
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isAnonymousSimpleContentComplexType(Type type) {
		boolean isAnonymous = false;

		// Same candidate test as isAnonymousComplexType; only the simple type base check at the
		// end differs.
		if (isNestedType(type) && (isUnmarked(type) || isComplexType(type))) {
			isAnonymous = true;
		} else if (isMarkedAnonymousType(type, "XSDProfile::complexType")) {
			isAnonymous = true;
		}

		// Example: a nested unstereotyped class whose base is a simple type passes the candidate
		// test and the base check, so it is an anonymous simple-content complex type.
		if (isAnonymous) {
			if (hasSimpleTypeSuperClass(type)) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isAnonymousSimpleType(Type type) {
		// Anonymous only when the simpleType stereotype is applied and the type is nested or
		// flagged anonymous.
		return isMarkedAnonymousType(type, "XSDProfile::simpleType");
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isAnonymousType(Type type) {
		// True if any of the six anonymous kinds matches. Example: a nested unstereotyped class
		// with no simple type base matches through isAnonymousComplexType.
		if (isAnonymousSimpleType(type) || isAnonymousComplexType(type)
				|| isAnonymousSimpleContentComplexType(type) || isAnonymousEnumeration(type)
				|| isAnonymousModelGroup(type) || isAnonymousUmlEnumeration(type)) {
			return true;
		}
		return false;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isAnonymousUmlEnumeration(Type type) {
		// Any UML Enumeration owned directly by a class counts; no stereotype or "anonymous" value
		// is consulted.
		if ((isUmlEnumeration(type) && isNestedType(type))) {
			return true;
		}
		return false;
	}

	/**
	 * @param property
	 *            property
	 * @return true/false
	 */
	public static boolean isAttribute(Property property) {
		// Either the attribute stereotype or the "attribute" keyword is enough; null is never an
		// attribute.
		if (property == null) {
			return false;
		} else if (property.getAppliedStereotype("XSDProfile::attribute") == null
				&& !property.hasKeyword("attribute")) {
			return false;
		}
		return true;
	}

	/**
	 * @param property
	 *            property
	 * @return true/false
	 */
	public static boolean isWildcard(Property property) {
		// Either the wildcard stereotype or the "wildcard" keyword is enough.
		if (property == null) {
			return false;
		} else if (property.getAppliedStereotype("XSDProfile::wildcard") == null
				&& !property.hasKeyword("wildcard")) {
			return false;
		}
		return true;
	}

	/**
	 * @param property
	 *            property
	 * @return true/false
	 */
	public static boolean isAttributeWildcard(Property property) {
		// A wildcard that is also marked as an attribute; a property that is not a wildcard is
		// neither an attribute wildcard nor an element wildcard.
		if (isWildcard(property) && isAttribute(property)) {
			return true;
		}
		return false;
	}

	/**
	 * @param property
	 *            property
	 * @return true/false
	 */
	public static boolean isElementWildcard(Property property) {
		// Every wildcard not marked as an attribute is an element wildcard, so the two wildcard
		// predicates split wildcards without overlap.
		if (isWildcard(property) && !isAttribute(property)) {
			return true;
		}
		return false;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isModelGroup(Type type) {
		// Stereotype or keyword "modelGroup" marks the type; null gives false.
		if (type == null) {
			return false;
		} else if (type.getAppliedStereotype("XSDProfile::modelGroup") == null
				&& !type.hasKeyword("modelGroup")) {
			return false;
		}
		return true;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isSimpleType(Type type) {
		// Stereotype or keyword "simpleType" marks the type; null gives false.
		if (type == null) {
			return false;
		} else if (type.getAppliedStereotype("XSDProfile::simpleType") == null
				&& !type.hasKeyword("simpleType")) {
			return false;
		}
		return true;
	}

	/**
	 * Shared by the final checks for complex and simple types. It reads the stereotype's "final"
	 * string value and searches it for substrings.
	 */
	private static boolean isFinalType(Type type, String qualifiedStereotypeName, String finalValue) {
		if (type == null) {
			return false;
		}

		boolean isFinal = false;
		Stereotype st = type.getAppliedStereotype(qualifiedStereotypeName);
		String property;

		if (st != null) {
			property = (String) type.getValue(st, "final");
			// A substring match counts: the value containing "all", or containing finalValue,
			// makes the type final. Example: a value of "restriction extension" with finalValue
			// "extension" gives true; "restriction" with "extension" gives false.
			isFinal = property.indexOf("all") != -1 || property.indexOf(finalValue) != -1;
		}
		return isFinal;
	}

	/**
	 * @param type
	 *            type
	 * @param finalValue
	 *            property
	 * @return true/false
	 */
	public static boolean isFinalComplexType(Type type, String finalValue) {
		// Reads "final" from the complexType stereotype.
		return isFinalType(type, "XSDProfile::complexType", finalValue);
	}

	/**
	 * @param type
	 *            type
	 * @param finalValue
	 *            property
	 * @return true/false
	 */
	public static boolean isFinalSimpleType(Type type, String finalValue) {
		// Reads "final" from the simpleType stereotype.
		return isFinalType(type, "XSDProfile::simpleType", finalValue);
	}

	/**
	 * @param type
	 *            type
	 * @param finalValue
	 *            property
	 * @return true/false
	 */
	public static boolean isFinalElement(Type type, String finalValue) {
		// A global element is modelled as a class whose first owned attribute carries the element
		// stereotype. The "final" value is read from that property, not from the class.
		if (type == null) {
			return false;
		}

		boolean isFinal = false;
		// Expects a UML class with at least one owned attribute; isFinal calls this only after
		// isGlobalElement has passed.
		Property prop = (Property) ((org.eclipse.uml2.Class) type).getOwnedAttributes().get(0);
		Stereotype st = prop.getAppliedStereotype("XSDProfile::element");
		String property;

		if (st != null) {
			property = (String) prop.getValue(st, "final");
			// Same substring rule as isFinalType: "all" or finalValue anywhere in the value makes
			// the element final.
			isFinal = property.indexOf("all") != -1 || property.indexOf(finalValue) != -1;
		}
		return isFinal;
	}

	/**
	 * @param type
	 *            type
	 * @param finalValue
	 *            property
	 * @return true/false
	 */
	public static boolean isFinal(Type type, String finalValue) {
		// The order matters: a simpleType-marked type is judged as a simple type even if it is
		// also global, and the complexType check comes last. A type matching none is not final.
		if (isSimpleType(type)) {
			return isFinalSimpleType(type, finalValue);
		} else if (isGlobalElement(type)) {
			return isFinalElement(type, finalValue);
		} else if (isComplexType(type)) {
			return isFinalComplexType(type, finalValue);
		}
		return false;
	}

	/**
	 * @param srcClass
	 *            class
	 * @return true/false
	 */
	public static boolean isGlobal(org.eclipse.uml2.Class srcClass) {
		// Either the global stereotype or the "global" keyword is enough.
		if (srcClass == null) {
			return false;
		} else if (srcClass.getAppliedStereotype("XSDProfile::global") == null
				&& !srcClass.hasKeyword("global")) {
			return false;
		}
		return true;
	}

	/**
	 * A proper global is a UML class with at least one attribute and the global marking. The
	 * global element and attribute checks depend on that attribute being present.
	 */
	private static boolean isProperGlobal(Type type) {
		if (type == null) {
			return false;
		} else if (!(type instanceof org.eclipse.uml2.Class)) {
			return false;
		}

		org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) type;
		if (srcClass.getAttributes().size() < 1) {
			return false;
		}
		return isGlobal(srcClass);
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isGlobalElement(Type type) {
		if (!isProperGlobal(type)) {
			return false;
		}
		// A proper global whose first owned attribute is not an XSD attribute is a global element,
		// so isGlobalElement and isGlobalAttribute never both hold for one type.
		return !isGlobalAttribute(type);
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isGlobalAttribute(Type type) {
		if (!isProperGlobal(type)) {
			return false;
		}

		// The first owned attribute stands for the whole global declaration; its attribute marking
		// decides between attribute and element.
		Property property = (Property) ((org.eclipse.uml2.Class) type).getOwnedAttributes().get(0);
		return isAttribute(property);
	}

	/**
	 * Unmarked means none of the six XSD stereotypes is applied and none of the matching keywords
	 * is set; null also counts as unmarked. A plain nested class is therefore treated as an
	 * anonymous complex type candidate.
	 */
	private static boolean isUnmarked(Type type) {
		if (type == null) {
			return true;
		} else if (type.getAppliedStereotype("XSDProfile::simpleType") == null
				&& type.getAppliedStereotype("XSDProfile::complexType") == null
				&& type.getAppliedStereotype("XSDProfile::enumeration") == null
				&& type.getAppliedStereotype("XSDProfile::attributeGroup") == null
				&& type.getAppliedStereotype("XSDProfile::modelGroup") == null
				&& type.getAppliedStereotype("XSDProfile::global") == null
				&& !type.hasKeyword("simpleType") && !type.hasKeyword("complexType")
				&& !type.hasKeyword("enumeration") && !type.hasKeyword("attributeGroup")
				&& !type.hasKeyword("global") && !type.hasKeyword("modelGroup")) {
			return true;
		}
		return false;
	}

	/**
	 * @param object
	 *            element
	 * @return true/false
	 */
	public static boolean isSchema(Object object) {
		boolean result = false;

		// Only UML packages can be schemas; the schema stereotype or the "schema" keyword is then
		// enough.
		if (object != null && object instanceof org.eclipse.uml2.Package) {
			org.eclipse.uml2.Package p = (org.eclipse.uml2.Package) object;
			result = p.getAppliedStereotype("XSDProfile::schema") != null || p.hasKeyword("schema");
		}
		return result;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isUmlEnumeration(Type type) {
		if (type == null) {
			return false;
		}
		// A direct UML Enumeration instance check; stereotypes play no part.
		return type instanceof Enumeration;
	}

	/**
	 * @param property
	 *            property
	 * @return true/false
	 */
	public static boolean isPropertyXsdAttribute(Property property) {
		// Starts as true so that an untyped property qualifies when its multiplicity fits. A typed
		// property must be a primitive, a built-in simple type, a simpleType, an
		// enumeration-stereotyped type, a UML enumeration or a global attribute class.
		boolean isAttribute = true;

		Type type = property.getType();
		if (type != null) {
			isAttribute = type instanceof PrimitiveType
					|| QueryUtility.isBuiltinSimpleType(type) || isSimpleType(type)
					|| isEnumerationType(type) || isUmlEnumeration(type)
					|| QueryUtility.isGlobalAttribute(type);
		}

		// The multiplicity must also fit a single XSD attribute: the upper bound must be exactly 1
		// and the lower bound at most 1. Example: [0..1] and [1] pass, while an unbounded or
		// greater upper bound fails.
		isAttribute = property.getUpper() == 1 && property.lower() <= 1 && isAttribute;
		return isAttribute;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isComplexType(Type type) {
		// Either the complexType stereotype or the "complexType" keyword is enough.
		if (type.getAppliedStereotype("XSDProfile::complexType") == null
				&& !type.hasKeyword("complexType")) {
			return false;
		}
		return true;
	}

	/**
	 * @param property
	 *            property
	 * @return true/false
	 */
	public static boolean isPropertyXsdModelGroupReference(Property property) {
		// True only when the property is typed by a modelGroup-marked type; untyped properties
		// give false.
		Type type = property.getType();
		if (type != null) {
			if (isModelGroup(type)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param property
	 *            property
	 * @return true/false
	 */
	public static boolean isPropertyXsdAttributeGroupReference(Property property) {
		// True only when the property is typed by an attributeGroup-marked type.
		Type type = property.getType();
		if (type != null) {
			if (isAttributeGroupDefinition(type)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isAttributeGroupDefinition(Type type) {
		// Either the attributeGroup stereotype or the "attributeGroup" keyword is enough.
		if (type == null) {
			return false;
		} else if (type.getAppliedStereotype("XSDProfile::attributeGroup") == null
				&& !type.hasKeyword("attributeGroup")) {
			return false;
		}
		return true;
	}

	/**
	 * @param property
	 *            property
	 * @return the property name, or the lower-cased type name for an unnamed association end
	 */
	public static String ensurePropertyName(Property property) {
		// Example: an unnamed association end typed by "Address" yields "address". Named
		// properties, and unnamed properties outside an association, return getName unchanged.
		return property.getName().length() == 0 && property.getAssociation() != null ? property.getType().getName().toLowerCase()
				: property.getName();
	}

	/**
	 * @param schema
	 *            xsd schema
	 * @param type
	 *            type
	 * @return xsd type definition
	 */
	public static XSDTypeDefinition resolveAnonymousType(XSDSchema schema, Type type) {
		// Checks the class kinds in a fixed order (anonymous simple type, enumeration, complex
		// type, simple-content complex type) and takes the first that matches. Returns the created
		// component, or null when nothing matched or the rule created nothing.
		XSDComponent component = null;

		if (type instanceof org.eclipse.uml2.Class) {
			org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) type;
			if (isAnonymousSimpleType(srcClass)) {
				// Only comments are copied in this branch; no owned attributes are processed, and
				// the component is returned by the final return.
				component = SimpleTypeRuleImpl.createSimpleTypeFromClass(schema, srcClass);
				if (component != null) {
					processComments(component, srcClass);
				}
			} else if (isAnonymousEnumeration(srcClass)) {
				component = EnumerationClassRuleImpl.createEnumerationFromClass(schema, srcClass);
				if (component != null) {
					processComments(component, srcClass);

					// Each owned attribute becomes an enumeration value named by
					// ensurePropertyName, in attribute order.
					Iterator properties = srcClass.getOwnedAttributes().iterator();
					while (properties.hasNext()) {
						Property property = (Property) properties.next();
						SimpleTypeUtility.addEnumerator((XSDSimpleTypeDefinition) component,
								QueryUtility.ensurePropertyName(property));
					}
					return (XSDTypeDefinition) component;
				}
			} else if (isAnonymousComplexType(srcClass)) {
				component = ComplexTypeClassRuleImpl.createComplexTypeFromClass(schema, srcClass);
				if (component != null) {
					processComments(component, srcClass);

					// Each owned attribute goes to the complex type property rule for this
					// component. Comments from the property, and from its association, are copied
					// onto whatever component the rule returns.
					Iterator properties = srcClass.getOwnedAttributes().iterator();
					while (properties.hasNext()) {
						Property property = (Property) properties.next();
						XSDComponent propertyComponent = ComplexTypePropertyRuleImpl
								.processComplexTypeProperty(schema,
										(XSDComplexTypeDefinition) component, property);
						if (propertyComponent != null) {
							processPropertyComments(propertyComponent, property);
						}
					}
					return (XSDTypeDefinition) component;
				}
			} else if (isAnonymousSimpleContentComplexType(srcClass)) {
				component = SimpleContentClassRuleImpl.createSimpleContentComplexTypeFromClass(
						schema, srcClass);

				if (component != null) {
					processComments(component, srcClass);

					// Same per-attribute loop as the complex type branch, but using the
					// simple-content property rule.
					Iterator properties = srcClass.getOwnedAttributes().iterator();
					while (properties.hasNext()) {
						Property property = (Property) properties.next();
						XSDComponent propertyComponent = SimpleContentPropertyRuleImpl
								.processSimpleContentProperty(schema,
										(XSDComplexTypeDefinition) component, property);
						if (propertyComponent != null) {
							processPropertyComments(propertyComponent, property);
						}
					}
					return (XSDTypeDefinition) component;
				}
			}
		} else if (isAnonymousUmlEnumeration(type)) {
			// UML enumerations are DataTypes rather than classes, so they reach this branch
			// instead of the class checks above.
			Enumeration srcEnum = (Enumeration) type;
			component = UmlEnumerationRuleImpl.processUmlEnumeration(schema, srcEnum, true);
			if (component != null) {
				processComments(component, srcEnum);

				Iterator enumLiterals = srcEnum.getOwnedLiterals().iterator();
				while (enumLiterals.hasNext()) {
					// Each owned literal is handed to the literal rule together with the new
					// simple type.
					UmlEnumerationLiteralRuleImpl.processUmlEnumerationLiteral(schema,
							(XSDSimpleTypeDefinition) component, (EnumerationLiteral) enumLiterals.next());
				}
				return (XSDTypeDefinition) component;
			}
		}
		// Null when no branch matched or the chosen rule returned null.
		return (XSDTypeDefinition) component;
	}

	/**
	 * @param schema
	 *            xsd schema
	 * @param container
	 *            xsd component
	 * @param type
	 *            type
	 * @param minOccurs
	 *            minOccurs
	 * @param maxOccurs
	 *            maxOccurs
	 * @return xsd model group
	 */
	public static XSDModelGroup resolveAnonymousModelGroup(XSDSchema schema, XSDComponent container,
			Type type, int maxOccurs, int minOccurs) {
		// Creates a named model group definition from the class and puts a reference to it into
		// the container with the given occurrence bounds; the signature takes maxOccurs before
		// minOccurs and passes them on in that order. It then fills the group from the class's
		// owned attributes.
		XSDModelGroup modelGroup = null;

		if (type instanceof org.eclipse.uml2.Class) {
			org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) type;
			if (isAnonymousModelGroup(srcClass)) {
				XSDModelGroupDefinition namedModelGroup = ModelGroupClassRuleImpl
						.createNamedModelGroupFromClass(schema, srcClass);

				if (namedModelGroup != null) {
					// The group is taken from the definition itself, so the properties added below
					// go into the definition rather than into the reference.
					modelGroup = ModelGroupUtility.getModelGroup(namedModelGroup);

					ModelGroupUtility.createModelGroupReference(container, namedModelGroup,
							true, maxOccurs, minOccurs);

					Iterator properties = srcClass.getOwnedAttributes().iterator();
					while (properties.hasNext()) {
						Property property = (Property) properties.next();
						XSDComponent component = ModelGroupPropertyRuleImpl
								.processModelGroupProperty(schema, modelGroup, property);
						if (component != null) {
							processPropertyComments(component, property);
						}
					}

					// Class comments are attached to the group after all properties have been
					// processed.
					processComments(modelGroup, srcClass);
					return modelGroup;
				}
			}
		}
		return modelGroup;
	}

	/**
	 * @param referringSchema
	 *            referring schema
	 * @param referringType
	 *            referring type
	 * @param referredType
	 *            referred type
	 * @return xsd attribute group definition
	 */
	public static XSDAttributeGroupDefinition resolveAttributeGroupDefinitionOfReferredType(
			XSDSchema referringSchema, Type referringType, Type referredType) {
		// Resolves only for attributeGroup-marked types; otherwise returns null. A null namespace
		// means the lookup uses the name alone, otherwise namespace plus name.
		XSDAttributeGroupDefinition attributeGroupDefinition = null;
		String referredNamespace;
		String referredTypeName = referredType.getName();

		if (isAttributeGroupDefinition(referredType)) {
			referredNamespace = NamespaceUtility.getNamespaceOfReferredType(referringSchema,
					referringType, referredType);
			attributeGroupDefinition = referredNamespace == null ? referringSchema
					.resolveAttributeGroupDefinition(referredTypeName) : referringSchema
					.resolveAttributeGroupDefinition(referredNamespace, referredTypeName);
		}

		return attributeGroupDefinition;
	}

	/**
	 * @param referringSchema
	 *            referring schema
	 * @param referringType
	 *            referring type
	 * @param referredType
	 *            referred type
	 * @return xsd model group definition
	 */
	public static XSDModelGroupDefinition resolveModelGroupDefinitionOfReferredType(
			XSDSchema referringSchema, Type referringType, Type referredType) {
		// Resolves the definition by namespace and name as for attribute groups. It then
		// overwrites the compositor of the resolved group from the referred type's modelGroup
		// stereotype.
		XSDModelGroupDefinition modelGroupDefinition = null;
		String referredNamespace;
		String referredTypeName = referredType.getName();

		if (isModelGroup(referredType)) {
			referredNamespace = NamespaceUtility.getNamespaceOfReferredType(referringSchema,
					referringType, referredType);
			modelGroupDefinition = referredNamespace == null ? referringSchema
					.resolveModelGroupDefinition(referredTypeName) : referringSchema
					.resolveModelGroupDefinition(referredNamespace, referredTypeName);
		}

		//set compositor
		Stereotype st = referredType.getAppliedStereotype("XSDProfile::modelGroup");

		if (st != null) {
			EnumerationLiteral mg = (EnumerationLiteral) referredType.getValue(st, "modelGroup");
			String groupType = mg.getName();

			// Defaults to sequence: "choice" maps to CHOICE, "all" maps to ALL, and any other
			// literal name stays SEQUENCE.
			XSDCompositor actualCompositor = XSDCompositor.SEQUENCE_LITERAL;

			if ("choice".equals(groupType)) {
				actualCompositor = XSDCompositor.CHOICE_LITERAL;
			} else if ("all".equals(groupType)) {
				actualCompositor = XSDCompositor.ALL_LITERAL;
			}

			// Sets the compositor on the resolved definition's group, so every reference to that
			// definition shows the UML setting.
			modelGroupDefinition.getModelGroup().setCompositor(actualCompositor);
		}

		return modelGroupDefinition;
	}

	/**
	 * @param referringSchema
	 *            referring schema
	 * @param referringType
	 *            referring type
	 * @param referredType
	 *            referred type
	 * @return xsd type definition
	 */
	public static XSDTypeDefinition resolveXsdTypeOfReferredType(XSDSchema referringSchema,
			Type referringType, Type referredType) {

		if (referredType == null) {
			// An untyped reference maps to the built-in "anyType" from the schema for schemas.
			return referringSchema.getSchemaForSchema()
					.resolveSimpleTypeDefinition("anyType");
		}

		XSDTypeDefinition xsdType = null;
		String referredNamespace;
		String referredTypeName = referredType.getName();

		// UML primitives are mapped to an XSD built-in name via XsdUtility. Types from the
		// XSDDataTypes package are looked up by their own name. Everything else is resolved in the
		// referring schema.
		if (referredType instanceof PrimitiveType) {
			String xsdTypeName = XsdUtility.getXsdTypeNameForUMLPrimitiveType(referredType);
			xsdType = referringSchema.getSchemaForSchema().resolveSimpleTypeDefinition(xsdTypeName);
		} else if (QueryUtility.isBuiltinSimpleType(referredType)
				|| QueryUtility.isBuiltinAnyType(referredType)) {
			xsdType = referringSchema.getSchemaForSchema().resolveSimpleTypeDefinition(referredTypeName);
		} else {
			// The namespace is worked out only for user types; when it is null, the lookups below
			// use the local name alone.
			referredNamespace = NamespaceUtility.getNamespaceOfReferredType(referringSchema,
					referringType, referredType);

			if (isSimpleType(referredType) || isEnumerationType(referredType)
					|| QueryUtility.isUmlEnumeration(referredType)) {
				// simpleType, enumeration-stereotyped and UML enumeration types resolve as simple
				// types; every other user type resolves as a complex type.
				xsdType = referredNamespace == null ? referringSchema
						.resolveSimpleTypeDefinition(referredTypeName) : referringSchema
						.resolveSimpleTypeDefinition(referredNamespace, referredTypeName);
			} else {
				xsdType = referredNamespace == null ? referringSchema
						.resolveComplexTypeDefinition(referredTypeName) : referringSchema
						.resolveComplexTypeDefinition(referredNamespace, referredTypeName);
			}
		}

		return xsdType;
	}

	/**
	 * Association comments are added first and property comments second, both onto the same XSD
	 * component.
	 */
	private static void processPropertyComments(XSDComponent container, Property property) {
		Association assoc = property.getAssociation();
		if (assoc != null) {
			processComments(container, assoc);
		}

		processComments(container, property);
	}

	/**
	 * Each owned comment of the UML element is passed, in list order, to the comment rule together
	 * with the target component.
	 */
	private static void processComments(XSDComponent container, Element srcUmlElement) {
		for (Iterator comments = srcUmlElement.getOwnedComments().iterator(); comments
				.hasNext();) {
			Comment comment = (Comment) comments.next();
			CommentRuleImpl.processComment(container, comment);
		}
	}

	/**
	 * @param type
	 *            type
	 * @return true if the type is the built-in anyType
	 */
	public static boolean isBuiltinAnyType(Type type) {
		// Built-in means the nearest package's qualified name is "XSDDataTypes::XSDDataTypes";
		// within that package, only the type named "anyType" matches here.
		if ("XSDDataTypes::XSDDataTypes".equals(type.getNearestPackage()
				.getQualifiedName())
				&& "anyType".equals(type.getName())) {
			return true;
		}
		return false;
	}

	/**
	 * @param type
	 *            type
	 * @return true if the type is a built-in simple type
	 */
	public static boolean isBuiltinSimpleType(Type type) {
		// Every other type in that package counts as simple, so for such a type exactly one of
		// isBuiltinAnyType and isBuiltinSimpleType holds.
		if ("XSDDataTypes::XSDDataTypes".equals(type.getNearestPackage()
				.getQualifiedName())
				&& !"anyType".equals(type.getName())) {
			return true;
		}
		return false;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isEnumerationType(Type type) {
		if (type == null) {
			return false;
		} else if (type.getAppliedStereotype("XSDProfile::enumeration") == null
				&& !type.hasKeyword("enumeration")) {
			return false;
		}
		return true;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isListType(Type type) {
		boolean result = false;

		// Scans the client dependencies and stops at the first match. A type with no dependencies
		// is not a list.
		for (Iterator dependencies = type.getClientDependencies().iterator(); !result
				&& dependencies.hasNext();) {
			Dependency dependency = (Dependency) dependencies.next();
			// A dependency counts only if SimpleTypeUtility finds a simple type supplier for it
			// and it is marked listOf by stereotype or keyword.
			result = SimpleTypeUtility.getSimpleTypeDependencySupplier(dependency) != null
					&& (dependency.getAppliedStereotype("XSDProfile::listOf") != null || dependency
							.hasKeyword("listOf"));
		}

		return result;
	}

	/**
	 * @param type
	 *            type
	 * @return true/false
	 */
	public static boolean isUnionType(Type type) {
		boolean result = false;

		// Same scan as isListType, stopping at the first dependency that matches.
		for (Iterator dependencies = type.getClientDependencies().iterator(); !result
				&& dependencies.hasNext();) {
			Dependency dependency = (Dependency) dependencies.next();
			// Requires a simple type supplier and the unionOf stereotype or keyword on the same
			// dependency.
			result = SimpleTypeUtility.getSimpleTypeDependencySupplier(dependency) != null
					&& (dependency.getAppliedStereotype("XSDProfile::unionOf") != null || dependency
							.hasKeyword("unionOf"));
		}

		return result;
	}
}
