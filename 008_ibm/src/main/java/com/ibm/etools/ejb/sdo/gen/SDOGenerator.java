package com.ibm.etools.ejb.sdo.gen;

import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.etools.ejb.sdo.handler.EJBAnnotationGenerator;
import com.ibm.ws.rd.annotations.core.IAnnotationProcessor;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Class that implements EJB SDO code generation support.
 */
public class SDOGenerator extends EJBAnnotationGenerator {
	private IFolder sourceFolder;
	private ProjectSDOModel projectSDOModel;
	
	/**
	 * Construct a new SDO generator for the given project, which
	 * has a set of existing models. The models in the list must be for
	 * EJB beans in the project.
	 * 
	 * @param project
	 * @param models
	 * @param proc
	 */
	public SDOGenerator(IProject project, Collection models, IAnnotationProcessor proc) {
		super(project, models, proc);
	}
	
	/*
	 * @see EJBAnnotationGenerator#initialize()
	 */
	protected void initialize() {
		super.initialize();
		// Without an EJB nature the source folder and SDO model stay null, so later steps must not
		// depend on them.
		if (ejbNature == null)
			return;
		// Generated SDO interfaces go under gen/src in the client project, not in the EJB project
		// itself.
		sourceFolder = clientProject.getFolder(new Path("gen/src"));
		projectSDOModel = WsSdoModelFactory.eINSTANCE.getProjectSDOModel(project);
	}
	
	/*
	 * @see EJBAnnotationGenerator#doGenerate()
	 */
	protected void doGenerate() throws CoreException {
		for (Iterator i = models.iterator(); i.hasNext();){
			SDOModel m = (SDOModel) i.next();
			doGenerate(m);
		}
	}
	
	/**
	 * Only the first model's source file is used; it is null when there are no models.
	 */
	private IFile getFirstSourceFile() {
		if (models.isEmpty()) return null;
		SDOModel m = (SDOModel) models.iterator().next();
		return m.getSourceFile();
	}
	
	/*
	 * Generate SDO interface.
	 */
	private void doGenerate(SDOModel m) throws CoreException {
		SDOTemplate gen = new SDOTemplate();
		String code = gen.generate(m);
		IFile sourceFile = m.getSourceFile();
		// Each model is written under its qualified SDO name, with its own bean source file as the
		// origin.
		generateResource(m.getQualifiedSDOName(), code, sourceFile, true, true);
	}
	
	/*
	 * @see EJBAnnotationGenerator#doDelete()
	 */
	protected void doDelete() throws CoreException {		
		// Only models marked deleted are removed; the surviving models are regenerated in
		// doGenerate.
		for (Iterator i = deletedModels.iterator(); i.hasNext();){
			SDOModel m = (SDOModel) i.next();
			deleteResource(m, m.getQualifiedSDOName(), true);
		}
	}
}
