package com.ibm.etools.ejb.sdo.gen;

import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.etools.ejb.sdo.handler.EJBAnnotationGenerator;
import com.ibm.ws.rd.annotations.core.IAnnotationProcessor;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class SDORootGenerator extends EJBAnnotationGenerator {
	private ProjectSDOModel projectSDOModel;
	
	/*
	 * A collection of all session facade SDORootDescriptors that 
	 * refer to SDO roots that may be returned by session facades.
	 * This collection is used to generate the client factory.
	 */
	private Collection allRootModels;
	
	/**
	 * @param project
	 * @param models
	 */
	public SDORootGenerator(IProject project,
			Collection models, Collection deletedRoots, Collection allRootModels, IAnnotationProcessor proc) {
		super(project, models, proc);
		// The deleted roots are supplied by the caller instead of being derived by the superclass.
		this.deletedModels = deletedRoots;
		this.allRootModels = allRootModels;
	}

	protected void initialize() {
		super.initialize();	
		projectSDOModel = WsSdoModelFactory.eINSTANCE.getProjectSDOModel(project);;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sdo.handler.EJBAnnotationGenerator#doGenerate()
	 */
	protected void doGenerate() throws CoreException {
		for (Iterator iter = models.iterator(); iter.hasNext();) {
			SDORootDescriptor element = (SDORootDescriptor) iter.next();
			doGenerateSDORoot(element);
		}
		// The client factory is rebuilt after every run of root generation, since it lists all
		// roots, not only the changed ones.
		doGenerateSDOClientFactory();
	}
	
	
	private void doGenerateSDOClientFactory() throws CoreException {
		IFile firstSourceFile = getFirstSourceFile();
		if (firstSourceFile != null){
			String sdoClientFactoryName = projectSDOModel.getSDOClientFactoryQualifiedName();
			SDOClientFactoryModel model = new SDOClientFactoryModel(projectSDOModel, allRootModels);
			SdoClientFactoryTemplate gen = new SdoClientFactoryTemplate();
			String code = gen.generate(model);
			super.generateResource(sdoClientFactoryName, code, firstSourceFile, false, false);
		}		
	}


	/**
	 * @see com.ibm.etools.ejb.sdo.handler.EJBAnnotationGenerator#doDelete()
	 */
	protected void doDelete() throws CoreException {
		for (Iterator iter = deletedModels.iterator(); iter.hasNext();) {
			SDORootDescriptor element = (SDORootDescriptor) iter.next();
			doDeleteSDORoot(element);
		}
		
		/* 
		 * The client factory depends on allRootModels / models / deletedModels,
		 * so regenerate it here when doGenerate has no models to handle.
		 */
		if (models == null || models.isEmpty()) {	
			// When nothing was generated, deletions still change the set of roots, so the factory
			// must be rebuilt here to drop the removed ones.
			doGenerateSDOClientFactory();
		}
	}
	
	/*
	 * Create or overwrite an existing SDO file.
	 */
	private void doGenerateSDORoot(SDORootDescriptor model) throws CoreException {		
		IFile sourceFile = model.getSourceFile();
		SDORootTemplate gen = new SDORootTemplate();
		String code = gen.generate(model);
		generateResource(model.getQualifiedSDORootName(), code, sourceFile, true, false);
	}
	
	/*
	 * Delete the SDO root file that corresponds to the given descriptor.
	 */
	private void doDeleteSDORoot(SDORootDescriptor model) throws CoreException {
		// Descriptors without a qualified root name have no file to delete and are skipped.
		if (model.getQualifiedSDORootName() != null)
			deleteResource(null, model.getQualifiedSDORootName(), true);
	}
	
	private IFile getFirstSourceFile() {
		// The factory file needs an origin source file; allRootModels is tried first, then models,
		// then deletedModels, taking the first non-empty one.
		Collection sourceRoots = allRootModels;
		if (sourceRoots == null || sourceRoots.isEmpty()) {
			sourceRoots = models;
		}
		if (sourceRoots == null || sourceRoots.isEmpty()) {
			sourceRoots = deletedModels;
		}
		if (sourceRoots == null || sourceRoots.isEmpty()) {
			return null;
		} else {
			for (Iterator iter = sourceRoots.iterator(); iter.hasNext();) {
				SDORootDescriptor sdoRoot = (SDORootDescriptor) iter.next();
				IFile sourceFile = sdoRoot.getSourceFile(); 
				// Descriptors without a source file are skipped; if none has one, null is returned
				// and no factory is written.
				if (sourceFile != null){
					return sourceFile;
				}				
			}
		}

		return null;
	}
}
