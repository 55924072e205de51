package com.ibm.rational.test.ct.execution.ui.launchconfig;

import com.ibm.rational.test.ct.core.model.project.ProjectUtils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.hyades.test.ui.launch.extensions.IExecutionResultsLocationFilter;

/**
 * Filters out projects that are not NeXT projects as locations
 * for execution results.
 */
public class NXTExecutionResultsLocationFilter implements IExecutionResultsLocationFilter
{
	/**
	 * Only projects that are not NeXT projects are filtered out; folders and other containers are
	 * always accepted.
	 */
	public boolean isFiltered(IContainer container)
    {
	    if (container instanceof IProject)
	    {
	    	return ! ProjectUtils.isNeXTProject((IProject) container);
	    }
	    return false;
    }
}
