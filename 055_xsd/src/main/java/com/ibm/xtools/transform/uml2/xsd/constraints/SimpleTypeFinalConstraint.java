package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.conditions.HasListOfDependencyCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.HasUnionOfDependencyCondition;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;

import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.Type;

public class SimpleTypeFinalConstraint extends AbstractClassConstraint
{
	private static SimpleTypeFinalConstraint eINSTANCE = new SimpleTypeFinalConstraint();
	private static HasListOfDependencyCondition hasListOfDependencyCondition = new HasListOfDependencyCondition();
	private static HasUnionOfDependencyCondition hasUnionOfDependencyCondition = new HasUnionOfDependencyCondition();

	
	/**
	 * Fails when the simple type derives from something that forbids that derivation through
	 * final: restriction for a base, list for an item type, union for a member. Only the first
	 * relation found is checked, in that order.
	 */
	protected boolean isClassValid(org.eclipse.uml2.Class simpleType)
	{
		// Only simple types are checked
		if (!QueryUtility.isSimpleType(simpleType)){
			return true;
		}

		// Check if base type generalization is restricted using final
		// Then issue an error
		// A simple type can only have no, or one, base type generalization.
		org.eclipse.uml2.Class baseType = SimpleTypeUtility.getSimpleTypeBaseClass(simpleType);
		// A base that is not a simple type is left to other constraints and passes here.
		if (baseType != null) {
			if (!QueryUtility.isSimpleType(baseType)){
				return true;
			}

			// Check if the baseType has the restriction flag set for the final
			// property.
			if (QueryUtility.isFinal(baseType, "restriction")) {
				// Return false since the base type has the restriction final
				// set and a restriction
				// relationship exist
				return false;
			}
		} else if (hasListOfDependencyCondition.isSatisfied(simpleType)) {
			// Check if list type reference is restricted using final
			// Then issue an error
			// A simple type can only have zero or one list dependency
			List supplierList = SimpleTypeUtility.getListOfDependencySuppliers(simpleType);

			// Zero or several list suppliers are reported elsewhere, so they pass here.
			if (supplierList.size() != 1) {
				return true;
			}
			Type itemType = (Type) supplierList.get(0);
			if (!QueryUtility.isSimpleType(itemType)) {
				return true;
			}

			if (SimpleTypeUtility.isValidSupplierOfListItem(itemType)) {
				if (QueryUtility.isFinal(itemType, "list")) {
					// Return false since the list dependency has the list
					// property set in final, and a list relationship
					// currently exist.
					return false;
				}
			}
		} else if (hasUnionOfDependencyCondition.isSatisfied(simpleType)) {
			// check if dependencies that are member types have final union set
			List supplierList = SimpleTypeUtility.getUnionOfDependencySuppliers(simpleType);

			Iterator stIt = supplierList.iterator();
			// Any single union member marked final for union is enough to fail.
			while (stIt.hasNext()) {
				org.eclipse.uml2.Type superType = (org.eclipse.uml2.Type) stIt.next();
				if (SimpleTypeUtility.isValidUnionMember(superType)) {
					if (QueryUtility.isSimpleType(superType)) {
						if (QueryUtility.isFinal(superType, "union")) {
							// Return false since the member in the union has the
							// union property set.
							return false;
						}
					}
				}
			}
		}
		// If no errors, then return true since
		// dependencies does not have the final restriction set
		return true;

	}

	public static boolean isValid(org.eclipse.uml2.Class srcClass)
	{
		return eINSTANCE.isClassValid(srcClass);
	}
}
