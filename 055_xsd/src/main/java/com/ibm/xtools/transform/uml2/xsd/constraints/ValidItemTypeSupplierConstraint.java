package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Dependency;

public class ValidItemTypeSupplierConstraint extends AbstractModelConstraint
{
	public IStatus validate(IValidationContext ctx)
	{
		// Starts true, so targets other than Dependency pass.
		boolean success = true;

		// Since this constraint is only set on dependencies, the target for the
		// supplier type must be a dependency rather then the supplier.
		EObject target = ctx.getTarget();

		if (target instanceof Dependency) {
			Dependency d = (Dependency) target;
			// the suppliers of listOf dependencies are the item types of lists
			success = d.getAppliedStereotype("XSDProfile::listOf") == null && !d.hasKeyword("listOf") || isValid(d);
		}

		// Unlike its sibling constraints, this class builds the failure name through StatusUtility
		// instead of casting the target to NamedElement.
		return (success) ? ctx.createSuccessStatus() : createFailure(ctx, StatusUtility.createUMLElementName(target));
	}
	
	public static boolean isValid(Dependency d)
	{
		boolean isValidSupplier = true;
		Iterator suppliersIt = d.getSuppliers().iterator();
		// Stops at the first invalid supplier. Suppliers that are not classes are skipped, and a
		// dependency with no suppliers passes.
		while (isValidSupplier && suppliersIt.hasNext()) {
			Object supplier = suppliersIt.next();
			if (supplier instanceof org.eclipse.uml2.Class) {
				org.eclipse.uml2.Class superType = (org.eclipse.uml2.Class) supplier;

				isValidSupplier = SimpleTypeUtility.isValidSupplierOfListItem(superType);
			}
		}

		return isValidSupplier;
	}

	protected IStatus createFailure(IValidationContext ctx, String name)
	{
		Object[] args = new Object[]
		{
			name
		};
		return ctx.createFailureStatus(args);
	}
}
