/*
 * Adds the data object builder to the project's build spec, or removes it, depending on a boolean
 * property in the operation's data model.
 */
package com.ibm.etools.dataobject.gen;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class DataObjectBuilderOperation extends WTPOperation{

	public DataObjectBuilderOperation(WTPOperationDataModel dataModel) {
		super(dataModel);
	}
	
	public DataObjectBuilderOperation(){
		super();
	}

	protected void execute(IProgressMonitor m) throws CoreException, InvocationTargetException, InterruptedException {
		// The target project is looked up by the name stored in the data model.
		IProject project = operationDataModel.getProjectHandle("AnnotationsSupportDataModel.PROJECT_NAME");
		if(operationDataModel.getBooleanProperty("AnnotationsSupportDataModel.ADD_ANNOTATIONS")){
			// The builder is placed ahead of the Java builder entry, the same order
			// DataObjectDocletHandler enforces.
			ProjectBuilderUtility.addToBuildSpecBefore(DataObjectBuilder.BUILDER_ID, "org.eclipse.jdt.core.javabuilder", project);
		} else {
			ProjectUtilities.removeFromBuildSpec(DataObjectBuilder.BUILDER_ID, project);
		}
	}
}
