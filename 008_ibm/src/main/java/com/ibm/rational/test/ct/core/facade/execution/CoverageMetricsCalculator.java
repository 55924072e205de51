package com.ibm.rational.test.ct.core.facade.execution;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.infrastructure.java.metrics.Blueratbridge;
import com.ibm.rational.test.ct.infrastructure.java.metrics.IMetricCalculator;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class CoverageMetricsCalculator implements IMetricCalculator 
{
    /**
     * List of all NeXT Test Projects, lazily initialized.
     * @see #getMetric(ICompilationUnit)
     */
    private IProject[] allTestProjects = new IProject[0];

	/**
	 * Calculates the coverage for the "class under test", also called the "target file" or "target class"  
	 * @param className fully qualified name of the target class
	 * @return the coverage for the target class, expressed by a percentage value, how much of the code is 
	 * already covered by tests, or -1 on failure.
	 */
	private int getClassCoverage(String className, IProject[] projects, IProgressMonitor parentMonitor)
	{	
		parentMonitor.beginTask(
			NXTCore.getString("CoverageMetricsCalculator.computeCoverageMetricsTask"), 100); //$NON-NLS-1$
		try
		{
			List processProxies = new ArrayList();
			for(int i = 0; i < projects.length; i++) // for each project, get all TestSuites
			{
				// extract the processProxies, to be passed to the calculator
				NXTTestSuiteEventInfo[] tseis = ProjectUtils.getTestSuiteEventInfos(
					projects[i], new SubProgressMonitor(parentMonitor, 50));
				for(int j = 0, jlen = tseis.length; j < jlen; j++)
				{
					// Suites that stub the target class are left out, since in those runs the
					// class was replaced and its coverage would not be measured.
					if(!isClassStubbed(tseis[j], className))
					{
						TRCProcessProxy p = tseis[j].getProcessProxy();
						// Suites without a process proxy are skipped rather than treated as
						// errors.
						if(p != null) // we allow incomplete test suites 
						{
							processProxies.add(p);
						}
					}
				}
			}
			return Blueratbridge.calculateClassCoverage(processProxies, className);
		} 
		catch(CoreException ce) 
		{
			Log.error(
				NXTCore.getDefault(), 
				43, 
				"Unable to compute Test Coverage Metrics", //$NON-NLS-1$
				ce);
		}
		finally
		{
			// Runs on success and failure alike, so the monitor is always completed.
			parentMonitor.done();
		}
		// Reached only after a CoreException has been logged.
		return -1;
	}
	
	/**
	 * @return true if the class is among the stubs of the test suite
	 */
	private boolean isClassStubbed(NXTTestSuiteEventInfo tsei, String className) 
	{
		IJavaElement[] stubs = tsei.getStubs();
		for(int i = 0; i < stubs.length; i++)
		{
			// Stubs that are neither compilation units nor class files, or whose type cannot be
			// resolved, leave type null and are ignored.
			IType type = null;
			if(stubs[i] instanceof ICompilationUnit)
			{
				ICompilationUnit cu = (ICompilationUnit) stubs[i];
				type = cu.findPrimaryType();
			}
			else if(stubs[i] instanceof IClassFile)
			{
				IClassFile cf = (IClassFile) stubs[i];
				type = cf.findPrimaryType();
			}
			if(type != null) 
			{
				// Matches on fully qualified name, so a stub with the same simple name in another
				// package does not count.
				if(className.equals(type.getFullyQualifiedName()))
					return true;
			}
		}
		return false;
	}

	/*
	 * @see IMetricCalculator#getMetric(ICompilationUnit)
	 */
	public int getMetric(ICompilationUnit sourceFile)
	{
		// Assumes the unit has a primary type; a null result would fail on the next line.
		IType primaryType = sourceFile.findPrimaryType();
		String className = primaryType.getFullyQualifiedName();
		
	    // The project list is built once and cached; it is rebuilt only while it is still empty,
	    // so projects opened later are not picked up after a non-empty list has been found.
	    if(allTestProjects.length == 0)
	    {
	        // Initialize list of all NeXT-Test-Projects
	        allTestProjects = retrieveAllTestProjects();
	    }
	    return getClassCoverage(className, allTestProjects, new NullProgressMonitor());
	}

	private IProject[] retrieveAllTestProjects()
	{
	    List accu = new LinkedList();
	    IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
	    for(int i = 0, ilen = projects.length; i < ilen; i++)
	    {
	       // Always true for elements of an IProject array; the real filter is open state plus the
	       // NeXT project check.
	       if(projects[i] instanceof IProject)
	       {
	           IProject p = projects[i];
	           if(p.isOpen() && ProjectUtils.isNeXTProject(p))
	           {
	               accu.add(p);
	           }
	       }
	    }
	    IProject[] allTestProjects = new IProject[accu.size()];
	    accu.toArray(allTestProjects); 
	    return allTestProjects;
	}
	
	/*
	 * @see IMetricCalculator#getUniqueIdentifier()
	 */
	public int getUniqueIdentifier()
	{
		// Fixed identifier for this calculator; it must stay distinct from those of other
		// IMetricCalculator implementations.
		return 10;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.java.metrics.IMetricCalculator#getResult(java.util.Set[])
	 */
	public Map getResult(Set[] sourceFilesList)
	{
		return null;
	}
}
