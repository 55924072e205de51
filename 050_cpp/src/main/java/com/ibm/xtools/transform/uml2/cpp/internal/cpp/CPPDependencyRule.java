/*
 * Rule for a UML Dependency that records, in the parent context, what the client's C++ code needs
 * for each supplier. It adds a friend declaration when the dependency carries the cpp_friend
 * stereotype, and it always adds an entry in the parent's includes buffer. Targets are resolved
 * from proxies one at a time. Only classes, enumerations and interfaces are handled, so other
 * kinds and targets that resolve to null are skipped. No target object is returned.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPIncludes;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOutput;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.Interface;

public class CPPDependencyRule
		extends CPPRule
{
	/*
	 * Constructor
	 */
	public CPPDependencyRule(String id)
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
		return context.getSource() instanceof Dependency;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public Object createTarget(ITransformContext ruleContext)
	{
		Dependency dep = (Dependency) ruleContext.getSource();
		List targets = dep.getTargets();

		// The stereotype belongs to the dependency, not to each supplier, so it is read once and
		// applies to every handled target.
		boolean isFriend = isStereotypeApplied(dep, "cpp_friend"); //$NON-NLS-1$

		Iterator i = targets.iterator();
		while (i.hasNext())
		{
			InternalEObject ref = (InternalEObject) i.next();
			EObject target = ProxyUtil.resolve(ref);

			// handle class
			if (target instanceof org.eclipse.uml2.Class
					|| target instanceof Enumeration
					|| target instanceof Interface)
			{
				Classifier targetElement = (Classifier) target;
				if (isFriend)
				{
					// For a target whose output name is Foo, this builds the header line "friend
					// class Foo;" and adds it to the parent context.
					String strHeader = new StringBuffer("friend class ").append( //$NON-NLS-1$
							CPPGenUtils.getOutputName(targetElement)).append(
							";").toString(); //$NON-NLS-1$

					CPPOutput.addHeader(strHeader, ruleContext.getParentContext(), true);
				}

				CPPIncludes includes = getIncludesBuffer(ruleContext.getParentContext());

				String sAttr = "isInclusionInHeader"; //$NON-NLS-1$

				// When the cpp_dependency stereotype's isInclusionInHeader attribute is set, the
				// target is registered through addGeneralization, the same call used for base
				// classes; otherwise it goes through addDependency.
				if (isAttributeSet(dep, "cpp_dependency", sAttr)) //$NON-NLS-1$
				{
					includes.addGeneralization(targetElement);
				}
				else
				{					
					includes.addDependency(targetElement);
				}
			}
		}
		return null;
	}
}
