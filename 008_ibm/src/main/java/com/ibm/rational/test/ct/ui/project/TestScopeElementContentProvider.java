package com.ibm.rational.test.ct.ui.project;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;

/**
 * Content provider for the test scope tree that hides EJB projects' children, projects failing the
 * nature filters, builder and execution projects, and non-source package roots.
 */
public class TestScopeElementContentProvider extends StandardJavaElementContentProvider
{
	private static final String J2EE_PROJECT_NATURE_ID = "com.ibm.wtp.ejb.EJBNature";
	private List natureFilters = new LinkedList();
	
	/**
	 * Only add the java projects that have all the given natures to the tree.
	 * @param natureIds
	 */
	public void addFilters(String[] natureIds)
	{
		// Filters only accumulate; calling this twice keeps the ids from both calls.
		natureFilters.addAll(Arrays.asList(natureIds));
	}
	
	public Object[] getChildren(Object parentElement)
	{
		List children = new ArrayList();
		
		try
		{
			// If parent is an EJB java project, don't allow it to be expanded
			if (parentElement instanceof IJavaProject)
			{
				IJavaProject javaProject = (IJavaProject) parentElement;
				IProject project = javaProject.getProject();
				if (project != null && project.isOpen())
				{
					// EJB nature projects return no children so they cannot be expanded; closed
					// projects skip this check because hasNature fails on them.
					if (project.hasNature(J2EE_PROJECT_NATURE_ID))
							return new Object[0];
				}
			}
			
			Object[] originalChildren = super.getChildren(parentElement);
			
			for (int i = 0; i < originalChildren.length; i++)
			{
				if (originalChildren[i] instanceof IJavaElement)
				{
					IJavaElement javaElement = (IJavaElement) originalChildren[i];
					if (javaElement instanceof IJavaProject)
					{
						IJavaProject project = (IJavaProject)javaElement;
						
						// With no filters this stays true and is then inverted to false, so every
						// project passes this test.
						boolean hasFilteredNature = true;
						for (Iterator it = natureFilters.iterator(); it.hasNext(); )
						{
							String filterId = (String) it.next();
							if (!project.getProject().hasNature(filterId))
							{
								hasFilteredNature = false;
								break;
							}
						}
						// After inversion, true means the project lacks at least one filter nature
						// and is hidden.
						hasFilteredNature = !hasFilteredNature;
						
						// If the IJavaProject contains all of the filtered natures, we will show the project.
						// otherwise, don't show the project
						
						// If a IJavaProject is a NXT_builder project, don't show it
						if (hasFilteredNature ||
							project.getProject().hasNature("com.ibm.rational.test.ct.core.ctbuildernature") ||
							project.getProject().getName().startsWith(".cta_exec_",0))
							continue;
					}
					
					if (javaElement instanceof IPackageFragmentRoot)
					{
						IPackageFragmentRoot packageRoot = (IPackageFragmentRoot) javaElement;
						if(packageRoot.getKind() != IPackageFragmentRoot.K_SOURCE)
							continue;
					}
					
					children.add(javaElement);
				}
				else
					break;
			}
			
		}
		catch(Exception ex)
		{
			Log.error(NXTUiPlugin.getDefault(), -1,
				"Caught an exception when using the content provider", ex);
		}
		// On any exception the children gathered so far are still returned.
		return children.toArray();
	}
}
