/*
 * Collects the compilation units of a project's test scope, builds a dependency graph from them,
 * and computes the requested metrics on that graph. Warnings and errors for skipped units are
 * gathered into one multi-status. retrieveUnitsToBeAnalysed fills the shared units list and
 * returns a status. run and getTotalWorkForProject call it only while units is still empty, so
 * whichever runs first fixes the unit set for later calls on the same instance. run then hands
 * units to ComputeDependencies and MetricsCalculator, in that order, and sets the status message
 * from the worst severity found.
 */
package com.ibm.rational.test.ct.generation.ui.util;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.project.impl.NXTScopeResourceImpl;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCalculator;
import com.ibm.rational.test.ct.infrastructure.java.metrics.dependency.CompilationUnitResources;
import com.ibm.rational.test.ct.infrastructure.java.metrics.dependency.ComputeDependencies;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Graph;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaModelHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonMessageBox;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;
import com.ibm.rational.test.ct.ui.project.TestScopeElementContentProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.ITreeContentProvider;

public class SUTAnalyser {

	private String pluginId = NXTGenerationPlugin.getPluginId();
	/**
	 * When set, run prints the time taken by graph and metrics computation to standard output.
	 */
	protected static boolean DEBUG = false;
	/**
	 * Units to analyse, as returned by CompilationUnitResources.getCompilationUnits. Empty until
	 * retrieveUnitsToBeAnalysed runs, which replaces the whole list.
	 */
	protected List units = new LinkedList();
	/**
	 * Starts as an OK status with an empty message. It is replaced by the status from
	 * retrieveUnitsToBeAnalysed when units are fetched, and run adds children to it.
	 */
	protected NXTMultiStatus status = new NXTMultiStatus(
			NXTGenerationPlugin.getPluginId(), IStatus.OK, "", null); //$NON-NLS-1$
	
	/**
	 * Widens the protected Status.setMessage to public, so run can write the summary message after
	 * the children have been added.
	 */
	protected class NXTMultiStatus extends MultiStatus{
		public NXTMultiStatus(String pluginId, int code, String message,
				Throwable exception) {
			super(pluginId, code, message, exception);
		}

		public NXTMultiStatus(String pluginId, int code, IStatus[] newChildren,
				String message, Throwable exception) {
			super(pluginId, code, newChildren, message, exception);
		}
		
		public void setMessage (String msg)
		{
			super.setMessage(msg);
		}
	}

	/**
	 * Returns the computed graph, or null if the model, Java model or core layer throws. The
	 * details of the outcome stay in getStatus(). The metrics list is passed unchanged to
	 * MetricsCalculator.
	 */
	public final Graph run(IProject project, IProgressMonitor monitor, List metrics) {
		try {
			long startTime = System.currentTimeMillis(); 
			
			// The cast holds because retrieveUnitsToBeAnalysed builds an NXTMultiStatus. If units
			// were already loaded, the earlier status is kept and added to.
			if (units.isEmpty())
				status = (NXTMultiStatus)  retrieveUnitsToBeAnalysed(project);
			
			ComputeDependencies dep = getInstanceOfComputeDependencies();
			Graph graph = dep.computeGraph(units,monitor,true);
			
			MetricsCalculator metricsCalculator = getInstanceOfMetricsCalculator();
			metricsCalculator.computeMetrics(graph,metrics,monitor);
			
			// if it hasn't been already checked in the retrieveUnitsToBeAnalysed method
			if (!units.isEmpty() && graph.getVertices().size() == 0) {
				status.add(StatusUtil.createStatus(NXTGenerationPlugin.getString("SUTAnalyser.NoVertices_ERROR_"), IStatus.ERROR, pluginId)); //$NON-NLS-1$
			}
			
			long endTime = System.currentTimeMillis();
			// One millisecond is added before dividing. For example, 1499 ms elapsed yields 1.5 s,
			// and a zero span still prints 0.001 s.
			Double compGraphTime = new Double( (endTime-startTime+1)/1000.);
			
			if (DEBUG) {
				System.out.println("compute Graph + metrics: " + compGraphTime.toString() + " s");  //$NON-NLS-1$//$NON-NLS-2$
			}

			// A MultiStatus takes the highest severity of its children, so one ERROR child
			// outweighs any number of warnings. An OK status keeps its empty message.
			switch (status.getSeverity()){
			case IStatus.WARNING:
				status.setMessage(NXTGenerationPlugin.getString("SUTAnalyser.PartialMetrics_WARN_")); //$NON-NLS-1$
				break;
			case IStatus.ERROR:
				status.setMessage(NXTGenerationPlugin.getString("SUTAnalyser.NoComponents_ERROR_")); //$NON-NLS-1$
				break;
			}
			
			return graph;

		} catch (ModelException e) {
			// Each exception type is logged with its own code, 8053 to 8055, and the same message.
			// status keeps whatever it held when the exception was thrown.
			Log.error(
					NXTGenerationPlugin.getDefault(),
					8053,
					NXTGenerationPlugin.getString("SUTAnalyser.Error.Message"), //$NON-NLS-1$
					e);
			return null;
		} catch (JavaModelException e) {
			Log.error(
					NXTGenerationPlugin.getDefault(),
					8054,
					NXTGenerationPlugin.getString("SUTAnalyser.Error.Message"), //$NON-NLS-1$
					e);
			return null;
		} catch (CoreException e) {
			Log.error(
					NXTGenerationPlugin.getDefault(),
					8055,
					NXTGenerationPlugin.getString("SUTAnalyser.Error.Message"), //$NON-NLS-1$
					e);
			return null;
		}
	}

	/**
	 * Factory hooks for the two processing stages. A subclass can override them to supply its own
	 * implementations.
	 */
	protected ComputeDependencies getInstanceOfComputeDependencies() {
		return new ComputeDependencies();
	}

	protected MetricsCalculator getInstanceOfMetricsCalculator() {
		return new MetricsCalculator();
	}


	/**
	 * Filters the project's scope into analysable units, stores them in units, and returns a fresh
	 * status. Every skipped element is listed as a WARNING, and an ERROR is added if nothing is
	 * left. This method does not assign status itself; callers do.
	 */
	public MultiStatus retrieveUnitsToBeAnalysed(IProject project) throws ModelException, CoreException{
		MultiStatus multiStat = new NXTMultiStatus(NXTGenerationPlugin.getPluginId(), IStatus.OK, "", null);  //$NON-NLS-1$
		EList scopeResources = ProjectUtils.getNXTProject(project).getScopeResources();
		Iterator scopeResourceIter = scopeResources.iterator();
		List elements = new ArrayList();
		while (scopeResourceIter.hasNext()){
			IJavaElement jElement = ((NXTScopeResourceImpl) scopeResourceIter.next()).getJavaElement();
			// A Java project for which this content provider shows no children is skipped with a
			// warning. Every other scope element, of any kind, is kept.
			ITreeContentProvider contentProvider = new TestScopeElementContentProvider();
			if (jElement instanceof IJavaProject && contentProvider.getChildren(jElement).length == 0){
				String msg = NXTGenerationPlugin.getString("SUTAnalyser.NotValidProject_ERROR_", jElement.getElementName()); //$NON-NLS-1$
				Log.warning(NXTGenerationPlugin.getDefault(), 8056, msg);
				multiStat.add(StatusUtil.createStatus(msg, IStatus.WARNING, pluginId));
			} else {
				elements.add(jElement);
			}
		}
		
		// Filtering out unit tests
		CompilationUnitResources unitResources = new CompilationUnitResources();
		List tempUnits = unitResources.getCompilationUnits(elements.toArray());
		List compUnits = new ArrayList();
		for (Iterator iter = tempUnits.iterator(); iter.hasNext(); ) {
			CompilationUnitResources.Unit unit = (CompilationUnitResources.Unit) iter.next();
			ICompilationUnit currCU = unit.getCompilationUnit();
			// Stays empty when the unit has no primary type, so such a unit goes on to the
			// compile-error check. getSuperclassName gives null when no superclass is declared,
			// hence the null test below.
			String superName = ""; //$NON-NLS-1$
			IType primType = currCU.findPrimaryType();
			if (primType != null) {
				superName = primType.getSuperclassName();
			}
			// Any class whose superclass name ends in TestCase, for example
			// junit.framework.TestCase or MyTestCase, is treated as a unit test and skipped.
			if (superName != null && superName.endsWith("TestCase")) { //$NON-NLS-1$
				String msg = NXTGenerationPlugin.getString("SUTAnalyser.SkippedClass_WARN_", primType.getElementName()); //$NON-NLS-1$
				Log.warning(NXTGenerationPlugin.getDefault(), 8057, msg);
				multiStat.add(StatusUtil.createStatus(msg, IStatus.WARNING, pluginId));
			} else if (!JavaModelHelper.hasCompilationErrors(currCU)) {
				compUnits.add(currCU);
			} else {
				String msg = NXTGenerationPlugin.getString("SUTAnalyser.SkippedSource_WARN_", currCU.getElementName()); //$NON-NLS-1$
				Log.warning(NXTGenerationPlugin.getDefault(), 8058, msg);
				multiStat.add(StatusUtil.createStatus(msg, IStatus.WARNING, pluginId));
			}
		}
		// Rebuilds the unit list from the kept compilation units only, replacing whatever units
		// held before.
		units = new CompilationUnitResources().getCompilationUnits(compUnits.toArray());
		
		if (units.isEmpty()) {
			multiStat.add(StatusUtil.createStatus(NXTGenerationPlugin.getString("SUTAnalyser.NoValidComponents_ERROR_"), IStatus.ERROR, pluginId)); //$NON-NLS-1$
		}
		
		return multiStat;
	}


	/**
	 * Work units for a progress monitor: two per unit plus one, so 5 units give 11. Units are
	 * loaded first if needed. A ModelException shows an error box and yields 0, while a
	 * CoreException propagates.
	 */
	public int getTotalWorkForProject(IProject project) throws CoreException{
		try {
			if (units.isEmpty())
				status = (NXTMultiStatus)  retrieveUnitsToBeAnalysed(project);

			int totalWork = 2 * units.size();

			totalWork ++;

			return totalWork;
		} catch (ModelException e) {
			CommonMessageBox.openErrorMessage(NXTGenerationPlugin.getString("SUTAnalyser.Error.Message")); //$NON-NLS-1$
			return 0;
		}


	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public List getUnits(){
		return units;
	}
	
	public NXTMultiStatus getStatus(){
		return status;
	}
}
