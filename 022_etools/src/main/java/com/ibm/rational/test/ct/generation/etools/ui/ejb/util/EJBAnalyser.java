/*
 * Builds the list of compilation units to analyse from a scope configuration project, swapping in
 * EJB-aware dependency and metrics implementations for the inherited ones. For each scope resource
 * that is a Java project, it visits every enterprise bean there. Beans with model errors become
 * warnings in the returned status. The others contribute their bean class's compilation unit, with
 * only its primary type marked testable. Results go into the inherited units field, which each
 * call replaces. Problems are collected in one multi-status rather than stopping the scan.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ejb.util;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.project.impl.NXTScopeResourceImpl;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.ui.util.SUTAnalyser;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCalculator;
import com.ibm.rational.test.ct.infrastructure.java.metrics.dependency.CompilationUnitResources;
import com.ibm.rational.test.ct.infrastructure.java.metrics.dependency.ComputeDependencies;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jem.java.JavaClass;

public class EJBAnalyser extends SUTAnalyser {

	/**
	 * Factory override, so the inherited analysis computes dependencies with the EJB-aware
	 * implementation.
	 */
	protected ComputeDependencies getInstanceOfComputeDependencies() {
		return new com.ibm.rational.test.ct.infrastructure.etools.metrics.dependency.ComputeDependencies();
	}

	/**
	 * Factory override supplying the EJB-aware metrics calculator to the inherited analysis.
	 */
	protected MetricsCalculator getInstanceOfMetricsCalculator() {
		return new com.ibm.rational.test.ct.infrastructure.etools.metrics.MetricsCalculator();
	}

	public MultiStatus retrieveUnitsToBeAnalysed(IProject scopeConfigProject) throws ModelException {
		// Starts as OK with an empty message; warnings and errors are added as children as the
		// scan goes on.
		MultiStatus mStatus = new NXTMultiStatus(NXTGenerationEtoolsPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK,"", null);

		EList scopeResources=ProjectUtils.getNXTProject(scopeConfigProject).getScopeResources();

		Object obj;		
		IProject project;
		JavaClass jClass;
		ICompilationUnit unit;
		
		Iterator iter=scopeResources.iterator();
		// A fresh list on each call, so units from an earlier run never carry over.
		units = new ArrayList();
		CompilationUnitResources.Unit compilationUnit;
		CompilationUnitResources compilationUnitRes=new CompilationUnitResources();

		while(iter.hasNext()) {
			// Each scope resource is cast to NXTScopeResourceImpl, so any other kind of resource
			// would throw ClassCastException here.
			obj=((NXTScopeResourceImpl) iter.next()).getJavaElement();

			if(obj instanceof IJavaProject) {
				project = ((IJavaProject)obj).getProject();

				try {
					// A CoreException anywhere in this loop skips the project's remaining beans,
					// but the scan continues with the next scope resource.
					for(Object bean : EJBModelUtility.getInstance().getAllEnterpriseBean(project)) {

						if(EJBModelUtility.getInstance().hasErrors(bean)){
							String err = NXTGenerationEtoolsPlugin.getString("EJBAnalyser.NotAValidComponent_ERROR_",EJBModelUtility.getInstance().getEnterpriseBeanName(bean)); //$NON-NLS-1$
							Log.warning(NXTGenerationEtoolsPlugin.getDefault(), 8411, err);
							mStatus.add(StatusUtil.createStatus(err, IStatus.WARNING, NXTGenerationEtoolsPlugin.getPluginId()));
						}
						
						else{
							jClass = EJBModelUtility.getInstance().getBeanClass(bean);

							unit = EJBModelUtility.getInstance().getCompilationUnit(jClass);
							// The unit is created as an inner-class instance tied to
							// compilationUnitRes, hence the qualified new.
							compilationUnit = compilationUnitRes.new Unit(unit);

							// A one-element list: only the unit's primary type is offered for
							// testing, not any other types declared in the file.
							ArrayList l = new ArrayList(1);
							l.add(unit.findPrimaryType());
							compilationUnit.setTestableTypes(l);
							
							units.add(compilationUnit);
						}
					}
				}
				catch (CoreException e) {
					String err = NXTGenerationEtoolsPlugin.getString("EJBAnalyser.2"); //$NON-NLS-1$
					Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8412, err, e);
					mStatus.add(StatusUtil.createStatus(err, IStatus.ERROR, NXTGenerationEtoolsPlugin.getPluginId()));
				}
			}
		}
		
		// If every bean had errors, for example two projects each with one bad bean, the status
		// holds two warnings plus this error, because units stayed empty.
		if(units.isEmpty()) mStatus.add(StatusUtil.createStatus(NXTGenerationPlugin.getString("SUTAnalyser.NoValidComponents_ERROR_"),  //$NON-NLS-1$
				IStatus.ERROR, NXTGenerationEtoolsPlugin.getPluginId()));

		return mStatus;
	}
}
