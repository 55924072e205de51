package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.conditions.HasListOfDependencyCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.HasUnionOfDependencyCondition;
import com.ibm.xtools.transform.uml2.xsd.constraints.SimpleTypeFinalConstraint;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The SimpleType rule implementation class. 
 * Recieves the source UML class and outputs the XSDSchema with the appropraite
 * simple type definition.  
 *
 */
public class SimpleTypeRuleImpl {

	private SimpleTypeRuleImpl() {
	}

	public static XSDSimpleTypeDefinition processSimpleTypeClass(XSDSchema schema, org.eclipse.uml2.Class srcClass) {
		return createSimpleTypeFromClass(schema, srcClass);
	}

	/**
	 * A class with a simple-type base becomes a restriction; without one, a list dependency is
	 * tried before a union. A null result is logged as an error.
	 */
	public static XSDSimpleTypeDefinition createSimpleTypeFromClass(XSDSchema schema, org.eclipse.uml2.Class srcClass) {

		org.eclipse.uml2.Class superClass = SimpleTypeUtility.getSimpleTypeBaseClass(srcClass);
		XSDSimpleTypeDefinition result = null;

		if(superClass != null) {
			// All validation checking is done within createSimpleType
			result = createSimpleType(schema, srcClass, superClass);
		} else {  // no parent class check for list, union or erroroneous definition

			if(!(new HasListOfDependencyCondition()).isSatisfied(srcClass)) {
				if(!(new HasUnionOfDependencyCondition()).isSatisfied(srcClass)) {
					result = null;
				} else {
					result = createUnionType(schema, srcClass);
				}
			} else {
				result = createListType(schema, srcClass);
			}
		}

		if(result != null) {
			// The final value from the stereotype is applied only when non-empty and only to a
			// type that was created.
			Stereotype stStereotype = srcClass.getAppliedStereotype("XSDProfile::simpleType"); //$NON-NLS-1$ 
			if(stStereotype != null) {
				String finalValue = (String) srcClass.getValue(stStereotype, "final"); //$NON-NLS-1$ 
				if(finalValue.length() != 0) {
					result.setStringLexicalFinal(finalValue);
				}
			}
		} else {
			String errMsg = LocalizedStrings.getFormattedString("SimpleTypeRuleImpl.listUnionValidInheritErr",  //$NON-NLS-1$
					srcClass.getQualifiedName());
			StatusUtility.addStatusToLog(srcClass, IStatus.ERROR, errMsg);
		}

		return result;
	}

	/**
	 * Exactly one valid supplier is required; its item type is resolved as anonymous first, then
	 * as a referred type.
	 */
	private static XSDSimpleTypeDefinition createListType(XSDSchema schema, org.eclipse.uml2.Class srcClass) {

		List supplierList = SimpleTypeUtility.getListOfDependencySuppliers(srcClass);
		if(!checkListConstraints(srcClass, supplierList)) {
			return null;
		}

		Type supplier = (Type)supplierList.get(0);
		XSDSimpleTypeDefinition listType = null;
		XSDTypeDefinition listItemType = null;
		boolean isAnonymousItemType = false;

		// It is possible for the list item type to be anonymous
		listItemType = QueryUtility.resolveAnonymousType(schema, supplier);
		if(listItemType != null) {
			isAnonymousItemType = true;
		} else {
			listItemType = QueryUtility.resolveXsdTypeOfReferredType(schema, srcClass, supplier); 
		}

		listType = SimpleTypeUtility.createListType(schema, srcClass.getName(), 
				(XSDSimpleTypeDefinition)listItemType, isAnonymousItemType, 
				QueryUtility.isAnonymousSimpleType(srcClass));

		return listType;
	}

	private static XSDSimpleTypeDefinition createSimpleType(XSDSchema schema,
			org.eclipse.uml2.Class srcClass, org.eclipse.uml2.Class superClass) {

		if(!checkSimpleTypeConstraints(srcClass)) {
			return null;
		}

		XSDSimpleTypeDefinition simpleType = null;
		XSDSimpleTypeDefinition baseSimpleType = null;

		// Check if superClass is anonymous, is so then it will not have a name
		// and it will need to be created before processing this class.
		boolean isAnonymousBase = QueryUtility.isAnonymousSimpleType(superClass);
		// An anonymous base is built here by recursion and its name is cleared so it nests inline.
		// If that recursion returns null, no type is created for this class.
		if(isAnonymousBase) {
			baseSimpleType = createSimpleTypeFromClass(schema, superClass);
			if(baseSimpleType == null) {
				return null;
			}
			baseSimpleType.setName(null);
		} else {
			baseSimpleType = (XSDSimpleTypeDefinition)QueryUtility.resolveXsdTypeOfReferredType(
					schema, srcClass, superClass);
		}

		simpleType = SimpleTypeUtility.createSimpleType(schema, srcClass.getName(), 
				baseSimpleType, isAnonymousBase, 
				QueryUtility.isAnonymousSimpleType(srcClass) 
				|| QueryUtility.isAnonymousEnumeration(srcClass));

		Stereotype st = srcClass.getAppliedStereotype("XSDProfile::simpleType"); //$NON-NLS-1$ 
		if(st == null) {
			return simpleType;
		}

		// Create the facets based on the properties in the simpleType
		Iterator validFacets = SimpleTypeUtility.getValidFacets(schema, superClass).iterator();
		while(validFacets.hasNext()) {
			String facetName = (String)validFacets.next();
			if("enumeration".equals(facetName)) { //$NON-NLS-1$
				continue;
			}
			Object facetValue = srcClass.getValue(st, facetName);
			if(facetValue == null) {
				continue;
			}
			if(facetValue instanceof EnumerationLiteral) {
				String value = ((EnumerationLiteral)facetValue).getName();
				if(!value.equals("default")) { //$NON-NLS-1$
					SimpleTypeUtility.createFacet(simpleType, facetName, value);
				}
			} else {
				String value = (String)facetValue;
				if(value.length() > 0) {
					SimpleTypeUtility.createFacet(simpleType, facetName, value);
				}
			}
		}

		return simpleType;
	}

	/**
	 * The result of the constraint check is ignored, so the union is still created. Invalid or
	 * final members are skipped with no error at the union level.
	 */
	private static XSDSimpleTypeDefinition createUnionType(XSDSchema schema, org.eclipse.uml2.Class srcClass) {

		checkSimpleTypeConstraints(srcClass);

		XSDSimpleTypeDefinition unionType = SimpleTypeUtility.createUnionType(schema, srcClass.getName(), 
				QueryUtility.isAnonymousSimpleType(srcClass));

		List members = SimpleTypeUtility.getUnionOfDependencySuppliers(srcClass);

		for(Iterator it=members.iterator(); it.hasNext();) {
			Type member = (Type)it.next();

			if(!checkUnionMemberConstraints(member)) {
				// Failed if criteria for valid union member
				continue;
			}

			// If a <union> has been specified as final there are no member type
			// definitions that can be specified within <memberTypes>  
			if(QueryUtility.isFinal(member, "union")) { //$NON-NLS-1$
				continue;
			}

			boolean isAnonymousMember = false;

			// It is possible for the union member to be anonymous 
			XSDTypeDefinition memberType = QueryUtility.resolveAnonymousType(schema, member);
			if(memberType != null) {
				isAnonymousMember = true;
			} else {
				memberType = QueryUtility.resolveXsdTypeOfReferredType(schema, srcClass, member);
			}
			SimpleTypeUtility.addUnionMember(unionType, (XSDSimpleTypeDefinition)memberType, isAnonymousMember);
		}

		// Only the union is added to the schema contents here, not list or restricted types.
		schema.getContents().add(unionType);

		return unionType;
	}

	/**
	 *  This method performs constraint checking for list type definition
	 *   ListItem -class is only allowed one listOfDependency.
	 *   ListItem - the class must have a supplier (and only can be one)
	 *   ListItemSupplier - the supplier may be a primitive type or a XSDType 
	 */
	private static boolean checkListConstraints(org.eclipse.uml2.Class srcClass, List supplierList) {
		boolean result = true;

		if(!checkSimpleTypeConstraints(srcClass)) {
			result = false;
		}

		// Each failure is logged on its own, so one class can get several errors before it returns
		// false.
		if(supplierList.size() != 1) {
			StatusUtility.logConstraintViolation(srcClass, IStatus.ERROR, 
					"SimpleTypeRuleImpl.OneListOfDependencyConstraint", //$NON-NLS-1$
					"SimpleTypeRuleImpl.listNotGenerated"); //$NON-NLS-1$
			result = false;
		}

		for(Iterator it=supplierList.iterator(); it.hasNext();) {
			Object supplier = it.next();
			boolean isValidSupplier = false; 

			// It is valid for the supplier to be a primitive type
			if(supplier instanceof Type) {
				isValidSupplier = SimpleTypeUtility.isValidSupplierOfListItem((Type)supplier);
			}

			if(!isValidSupplier) {
				StatusUtility.logConstraintViolation(srcClass, IStatus.ERROR, 
						"SimpleTypeRuleImpl.ValidSuplierofListItemConstraint", //$NON-NLS-1$
						"SimpleTypeRuleImpl.listNotGenerated"); //$NON-NLS-1$
				result = false;
			}
		}

		return result;
	}

	private static boolean checkUnionMemberConstraints(Type member) {
		boolean result = true;

		if(!SimpleTypeUtility.isValidUnionMember(member)) {
			result = false;
			StatusUtility.logConstraintViolation(member, IStatus.ERROR, 
					"SimpleTypeRuleImpl.UnionMemberConstraint", //$NON-NLS-1$
					"SimpleTypeRuleImpl.unionNotAdded"); //$NON-NLS-1$
		}

		return result;
	}
	
	/**
	 * @param srcClass
	 * @return true if all constraints are satisfied, false otherwise.
	 */
	private static boolean checkSimpleTypeConstraints(org.eclipse.uml2.Class srcClass) {
		boolean result = true;

		// Is the class final? if so a simpletype can't be based off of it
		if(!SimpleTypeFinalConstraint.isValid(srcClass)) {
			result = false;
			String errMsg = LocalizedStrings.getFormattedString("SimpleTypeRuleImpl.SimpleTypeFinalConstraint",  //$NON-NLS-1$
					srcClass.getQualifiedName());
			StatusUtility.addStatusToLog(srcClass, IStatus.ERROR, errMsg);
		}

		return result;
	}

}
