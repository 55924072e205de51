/*
 * Rule that runs for a Model or Package source and passes four things to GeneratedVizDiagram: the
 * file list stored under the vizFiles context property, a target container, the progress monitor
 * and the context. createTarget always returns null, and it returns before reading anything when
 * doVizDiagram rejects the context.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedVizDiagram;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.uml2.Model;

/**
 * This rule is executed only when the transformation has finished. It creates the Viz Diagrams for
 * the container elements of the source model.
 * 
 */
public class CPPContainerFinishRule
		extends CPPRule
{
	public CPPContainerFinishRule()
	{
		super("com.ibm.xtools.transform.uml2.cpp.CPPContainerFinishRule"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.transform.core.AbstractRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
	 */
	@Override
	public boolean canAccept(ITransformContext context)
	{
		Object source = context.getSource();

		if (!(source instanceof Model) && !(source instanceof org.eclipse.uml2.Package))
		{
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public Object createTarget(ITransformContext ruleContext)
	{
		if (!doVizDiagram(ruleContext))
		{
			return null;
		}

		// The list is taken as stored and is not checked for null before it is passed on.
		List files = (List) ruleContext
				.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.vizFiles"); //$NON-NLS-1$
		IContainer myContainer = (IContainer) ruleContext.getTarget();

		// Only a Model with no target of its own falls back to the context's target container; a
		// Package with a null target passes a null container on.
		if (myContainer == null && ruleContext.getSource() instanceof Model)
		{		
			myContainer = (IContainer) ruleContext.getTargetContainer();
		}

		new GeneratedVizDiagram(files, myContainer, getProgressMonitor(ruleContext), ruleContext);

		return null;
	}
}
