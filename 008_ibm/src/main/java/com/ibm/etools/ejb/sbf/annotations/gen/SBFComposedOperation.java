/*
 * Runs a fixed series of nested operations that add session facade annotations. It first enables
 * annotation support on the EJB project and, if it is a different project, on the client project.
 * Next it runs the SDO creation operation for each unique selected value object not marked
 * opposite, then the primary facade operation, and finally a secondary facade operation for each
 * selected value object whose entity is not the primary one. Each step takes one unit from the
 * 20-unit task begun in executeNested, and nested operations share this operation's working-copy
 * manager. It adds no annotation of its own.
 */
package com.ibm.etools.ejb.sbf.annotations.gen;

import com.ibm.etools.annotations.gen.AbstractAnnotationOperation;
import com.ibm.etools.annotations.gen.Annotation;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.sdo.annotations.gen.EJBSDOCreationDataModel;
import com.ibm.ws.rd.operations.AnnotationsSupportDataModel;
import com.ibm.ws.rd.operations.AnnotationsSupportOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;

public class SBFComposedOperation extends AbstractAnnotationOperation  {

	/**
	 * Set in executeNested, and newSubprogressMonitor reads it, so sub-monitors can only be made
	 * once executeNested has started.
	 */
	private IProgressMonitor monitor;

	public SBFComposedOperation(SBFCreationDataModel dataModel) {
		super(dataModel);
	}

	/**
	 * A fixed total that does not depend on the number of steps; each step uses 1 unit, so two
	 * projects, three SDO value objects, the primary and two secondaries use 8 units.
	 */
	private int computeTotalWork() {
		return 20;
	}
 
	private IProgressMonitor newSubprogressMonitor(int work) {
		return new SubProgressMonitor(monitor,work);
	}

	protected void executeNested(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		this.monitor = monitor;
		this.monitor.beginTask("Adding session bean facade annotations", computeTotalWork());
		runAddAnootationSupportOp();
		runSdoOps();
		runPrimarySbfOp();
		runSecondarySbfOps();
	}

	private void runSdoOps() throws InvocationTargetException, InterruptedException {
		List uniqueValueObjects = getSBFModel().getUniqueSelectedValueObjectsFlattened();
		AbstractAnnotationOperation op = null;
		for (int i = 0; i < uniqueValueObjects.size(); i++) {
			EJBSDOCreationDataModel sdoModel = (EJBSDOCreationDataModel) uniqueValueObjects.get(i);
			// Value objects marked opposite get no SDO operation of their own.
			if (!sdoModel.isOpposite()) {
				op = (AbstractAnnotationOperation) sdoModel.getDefaultOperation();
				runNestedOp(op);
			}
		}
	}

	private void runPrimarySbfOp() throws InvocationTargetException, InterruptedException {
		runNestedOp(new PrimarySBFCreationOperation(getSBFModel()));
	}
	
	private void runSecondarySbfOps() throws InvocationTargetException, InterruptedException {
		List valueObjects = getSBFModel().getSelectedValueObjects();
		ContainerManagedEntity primaryCME = getSBFModel().getPrimaryContainerManagedEntity();
		for (int i = 0; i < valueObjects.size(); i++) {
			EJBSDOCreationDataModel sdoModel = (EJBSDOCreationDataModel) valueObjects.get(i);
			// Compared by reference: value objects that belong to the primary entity are already
			// listed in the primary operation's value-objects attribute, so only the other
			// entities get a secondary facade.
			if (primaryCME != sdoModel.getContainerManagedEntity()) {
				runSecondaryOp(sdoModel);
			}
		}
	}

	private void runSecondaryOp(EJBSDOCreationDataModel sdoModel) throws InvocationTargetException, InterruptedException {
		runNestedOp(new SecondarySBFCreationOperation(getSBFModel(),sdoModel));
	}

	private void runAddAnootationSupportOp() throws InvocationTargetException, InterruptedException {
		SBFCreationDataModel sbfModel = (SBFCreationDataModel) operationDataModel;
		IProject ejbProject = sbfModel.getProject();
		runAddAnootationSupportOp(ejbProject);
		// The client project gets its own support run only when it is a different object from the
		// EJB project; a null client project is skipped inside the helper.
		if (ejbProject != sbfModel.getClientProject()) runAddAnootationSupportOp(sbfModel.getClientProject());
	}
	
	private void runAddAnootationSupportOp(IProject project) throws InvocationTargetException, InterruptedException {
		if (project != null) {
			AnnotationsSupportDataModel annoModel = new AnnotationsSupportDataModel();
			annoModel.setBooleanProperty("AnnotationsSupportDataModel.ADD_ANNOTATIONS", true);
			annoModel.setProperty("AnnotationsSupportDataModel.PROJECT_NAME", project.getName());
			annoModel.setProperty("AnnotationsSupportDataModel.PROJECT_LOCATION", project.getLocation().toOSString());
			AnnotationsSupportOperation op = new AnnotationsSupportOperation(annoModel);
			op.run(newSubprogressMonitor(1));
		}
	}
	
	private void runNestedOp(AbstractAnnotationOperation op) throws InvocationTargetException, InterruptedException {
		// Passing on the shared working-copy manager lets every nested operation edit the same
		// working copies.
		op.setWorkingCopyManager(getWorkingCopyManager());
		op.run(newSubprogressMonitor(1));
	}
	
	protected SBFCreationDataModel getSBFModel() {
		return (SBFCreationDataModel) operationDataModel;
	}

	/**
	 * Returns null because this operation only runs other operations and writes no annotation
	 * itself.
	 */
	protected Annotation createPrimaryTypeAnnotation() {
		return null;
	}

	protected ICompilationUnit getCompilationUnit() {
		return null;
	}
}
