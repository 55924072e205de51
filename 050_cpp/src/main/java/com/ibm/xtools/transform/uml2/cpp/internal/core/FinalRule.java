/*
 * Finishes a transformation pass. It terminates the mapping work through MappingUtil and logs any
 * non-OK status. Unless a mapping model is being written, it then refreshes the target container
 * and every project listed under the RefreshEclipse property, and resets the plugin variables. The
 * rule accepts a context only when a mapping model is being written or the target is a workspace
 * container.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingMode;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class FinalRule
	extends AbstractRule
{
	public FinalRule(String id)
	{
		super(id, id);
	}

	public boolean canAccept(ITransformContext rulectx)
	{
		if (MappingMode.isAMappingModelWritingMode(rulectx))
			return true;
		return (rulectx.getTargetContainer() instanceof IContainer);
	}

	public Object createTarget(ITransformContext rulectx)
	{
		IStatus ret = MappingUtil.terminate(rulectx);
		if (ret.getSeverity() != IStatus.OK)
			Log.log(uml2cppPlugin.getInstance(), ret);

		// This early return is what keeps the IContainer cast below from meeting a target that
		// canAccept let through only because of mapping mode; resetVariables is skipped on this
		// path.
		if (MappingMode.isAMappingModelWritingMode(rulectx))
			return null;
			
		IContainer ccontainer = (IContainer)rulectx.getTargetContainer();

		try
		{
			ccontainer.refreshLocal(IResource.DEPTH_INFINITE, null/*progressmonitor*/);

			// The property must hold a List of IProject. A refresh failure skips the remaining
			// refreshes, but resetVariables still runs.
			List forRefresh = (List)rulectx.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.RefreshEclipse"); //$NON-NLS-1$
			Iterator i = forRefresh.iterator();
			while (i.hasNext())
			{
				IProject fileProject = (IProject)i.next();
				fileProject.refreshLocal(IResource.DEPTH_INFINITE, null/*progressmonitor*/);
			}
		} catch (CoreException e)
		{
			uml2cppPlugin.trace(e);
			Log.error(uml2cppPlugin.getInstance(), IStatus.ERROR, CPPString.getIString("CantRefreshProject_ERROR_")); //$NON-NLS-1$
		}
		uml2cppPlugin.resetVariables();
		return null;
	}
}
