/*
 * Rule for a UML Generalization. It resolves the general classifier and, only if
 * CPPGenUtils.isClassLike accepts it, passes an inheritance kind and that classifier to
 * CPPGeneralization.create. Any other general is ignored, and no target is returned.
 * getInheritance-style logic lives in getGeneralizationKind, which reads the cpp_generalization
 * stereotype's GeneralizationKind value and falls back to 1.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPGeneralization;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Generalization;

public class CPPGeneralizationRule
		extends CPPRule
{
	/*
	 * Constructor
	 */
	public CPPGeneralizationRule(String id)
	{
		super(id);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public boolean canAccept(ITransformContext context)
	{
		return context.getSource() instanceof Generalization;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public Object createTarget(ITransformContext ruleContext)
	{
		Generalization gen = (Generalization) ruleContext.getSource();
		// The general is cast to InternalEObject so that ProxyUtil.resolve can load it if it is a
		// proxy.
		EObject superObject = ProxyUtil.resolve((InternalEObject)gen.getGeneral());

		if (CPPGenUtils.isClassLike(superObject))
		{
			Classifier superClassifier = (Classifier) superObject;
			int generalizationKind = getGeneralizationKind(gen);

			CPPGeneralization.create(generalizationKind, superClassifier, ruleContext);
		}

		return null;
	}

	/*
	 * Internal methods
	 */
	private int getGeneralizationKind(Generalization gen)
	{
		// kinds: 1 = public, 2 = private, 4 = protected, 8 = default
		int generalizationKind = 1;

		// get generalization kind
		if (isStereotypeApplied(gen, "cpp_generalization")) //$NON-NLS-1$
		{
			// Only an EnumerationLiteral value counts. A missing value, a value of another type,
			// or a literal with any name other than the four checked keeps the starting value 1.
			// For example, a literal named protected yields 4.
			Object inheritanceKind = getProfileValue(
					gen, "cpp_generalization", "GeneralizationKind"); //$NON-NLS-1$ //$NON-NLS-2$

			if (inheritanceKind instanceof EnumerationLiteral)
			{
				String enumName = ((EnumerationLiteral) inheritanceKind).getName();

				if (enumName.equals("public")) //$NON-NLS-1$
				{
					generalizationKind = 1;
				}
				else if (enumName.equals("private")) //$NON-NLS-1$
				{
					generalizationKind = 2;
				}
				else if (enumName.equals("protected")) //$NON-NLS-1$
				{
					generalizationKind = 4;
				}
				else if (enumName.equals("default")) //$NON-NLS-1$
				{
					generalizationKind = 8;
				}
			}
		}
		
		return generalizationKind;
	}
}
