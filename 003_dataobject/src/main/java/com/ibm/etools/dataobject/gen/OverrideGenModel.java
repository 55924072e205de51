/*
 * Extends the EMF generator model so that the Java files it writes are flagged as derived in the
 * workspace, except files that already existed without that flag before the run. generate wraps
 * the inherited generation in two passes. The first pass resolves each gen package's interface,
 * class and utility target folders and records which expected files are accessible and not
 * derived. The second pass reuses those folders to mark the remaining files derived and to link
 * each class's interface file to its implementation file. The emitter getters also bind each
 * template to a fixed generator method.
 */
package com.ibm.etools.dataobject.gen;

import com.ibm.ws.rd.resource.WRDResourceUtil;
import com.ibm.wtp.common.logger.proxy.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.codegen.ecore.genmodel.GenClass;
import org.eclipse.emf.codegen.ecore.genmodel.GenPackage;
import org.eclipse.emf.codegen.ecore.genmodel.impl.GenModelImpl;
import org.eclipse.emf.codegen.jet.JETEmitter;
import org.eclipse.emf.common.util.Monitor;

public class OverrideGenModel extends GenModelImpl {

	/**
	 * Unless templates are dynamic, binds the emitter to the generate method that the generator
	 * class declares with OBJECT_ARGUMENT parameter types. If the lookup or the binding throws,
	 * the exception is dropped and the emitter keeps whatever createJETEmitter configured.
	 */
	public void setMethodAtThisLevel(JETEmitter emitter, java.lang.Class generatorClass){
		if( isDynamicTemplates() )
			return;
		
		try {
			emitter.setMethod(generatorClass.getDeclaredMethod("generate",OBJECT_ARGUMENT));
		}
		catch( Exception e ) {
		}
		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.codegen.ecore.genmodel.impl.GenModelImpl#getInterfaceEmitter()
	 */
	public JETEmitter getInterfaceEmitter() {	
		// Created once and cached in the inherited field, so later calls return the same emitter
		// without binding its method again.
		if (interfaceEmitter == null) {
			interfaceEmitter = createJETEmitter(interfaceTemplateName);			
			setMethodAtThisLevel(
				interfaceEmitter,
				Interface.class);
		}
		return interfaceEmitter;
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.codegen.ecore.genmodel.impl.GenModelImpl#getClassEmitter()
	 */
	public JETEmitter getClassEmitter() {
		// Same lazy creation and binding as the interface emitter, using the class template and
		// its generator.
		if (classEmitter == null) {
			classEmitter = createJETEmitter(classTemplateName);
			setMethodAtThisLevel(
				classEmitter,
				Class.class);
		}
		return classEmitter;
	}

	
	private static final String DOT_JAVA = ".java";

	/**
	 * Maps each GenPackage to its GenPackageFolders. The caching pass fills it and the marking
	 * pass reads it, so setDerivedFlags needs cacheDerivedFlags to have run first in the same
	 * generate call.
	 */
	private Map genPackageFolders = new HashMap();

	/**
	 * Generated files that existed and were not flagged as derived before generation
	 */
	private Set classesNotToSetDerived;
	
	
	/**
	 * Resolved from getModelDirectory on first use and then kept, so a later change of the model
	 * directory is not picked up.
	 */
	private IFolder modelFolder;
	
	
	/**
	 * Target folders of the interface, class and utility packages of a gen package
	 */
	private class GenPackageFolders {
		
		
		IFolder interfaceFolder;
		
		IFolder classFolder;

		IFolder utilFolder;
		
		GenPackageFolders(GenPackage gp){
			initializeFolders(gp);
		}
		
		private void initializeFolders(GenPackage gp){
			IFolder folder = getModelFolder();
			
			// Package names become relative folder paths; for example, interface package
			// com.example.model resolves to com/example/model under the model folder.
			interfaceFolder = folder.getFolder(new Path(gp.getInterfacePackageName().replace('.','/')));
			classFolder = folder.getFolder(new Path(gp.getClassPackageName().replace('.','/')));
			utilFolder = folder.getFolder(new Path(gp.getUtilitiesPackageName().replace('.','/')));
		}

		/**
		 * The fields above are only handles. This tells whether any target folder is present yet,
		 * so a package generated for the first time skips the per-file lookups.
		 */
		boolean anyExists(){
			return interfaceFolder.exists()||classFolder.exists()||utilFolder.exists();
		}
	}
	
	
	
	/**
	 * Order matters here: flags must be read before super.generate creates or rewrites the files,
	 * and set only afterwards, once the files exist.
	 */
	public void generate(Monitor monitor) {
		cacheDerivedFlags();
		super.generate(monitor);
		setDerivedFlags();
	}

	private IFolder getModelFolder() {
		if (modelFolder == null)
			modelFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(new Path(getModelDirectory()));
		return modelFolder;
	}

	private void cacheDerivedFlags() {
		for(Iterator iterator = getGenPackages().iterator();iterator.hasNext();){
			GenPackage gp = (GenPackage)iterator.next();
			
			cacheDerivedFlags(gp);
		}
	}

	/**
	 * @param gp
	 */
	private void cacheDerivedFlags(GenPackage gp) {
		GenPackageFolders folders = new GenPackageFolders(gp);
		
		// Stored before the existence check, so the marking pass still finds folders for packages
		// whose folders did not exist yet.
		genPackageFolders.put(gp,folders);
		
		if( ! folders.anyExists() )
			return;
		
		doCachDerivedFlags(gp,folders);
		
		for(Iterator iterator = gp.getGenClasses().iterator();iterator.hasNext();){
			GenClass gc = (GenClass)iterator.next();
			cacheDerivedFlags(gc,folders);
		}		
	}

	private void doCachDerivedFlags(GenPackage gp, GenPackageFolders folders) {
		// Maps package-level artifacts to folders: the package and factory interfaces go to the
		// interface folder, their implementations to the class folder, and the adapter factory and
		// switch to the utility folder. The marking pass uses the same mapping.
		cacheDerivedFlag(gp.getPackageInterfaceName(), folders.interfaceFolder);
		cacheDerivedFlag(gp.getPackageClassName(), folders.classFolder);
		cacheDerivedFlag(gp.getFactoryInterfaceName(), folders.interfaceFolder);
		cacheDerivedFlag(gp.getFactoryClassName(), folders.classFolder);
		cacheDerivedFlag(gp.getAdapterFactoryClassName(), folders.utilFolder);
		cacheDerivedFlag(gp.getSwitchClassName(), folders.utilFolder);
	}

	/**
	 * @param folders
	 * @param gc
	 */
	private void cacheDerivedFlags(GenClass gc, GenPackageFolders folders) {
		cacheDerivedFlag(gc.getInterfaceName(),folders.interfaceFolder);
		cacheDerivedFlag(gc.getClassName(),folders.classFolder);
	}

	private void cacheDerivedFlag(String name, IFolder folder) {
		IFile generatedFile = getGeneratedFile(name, folder);
		// Only files that are already present and not derived are remembered. A file that is
		// absent now and is created by generation is later marked derived.
		if (generatedFile != null && generatedFile.isAccessible() && !generatedFile.isDerived()) {
			if (classesNotToSetDerived == null)
				classesNotToSetDerived = new HashSet();
			classesNotToSetDerived.add(generatedFile);
		}
	}

	/**
	 * @param name
	 * @param folder
	 * @return
	 */
	private IFile getGeneratedFile(String name, IFolder folder) {
		// The name is used as given plus .java, so Foo becomes Foo.java in the folder. The result
		// is a handle whether or not the file exists.
		return folder.getFile(new StringBuffer().append(name).append(DOT_JAVA).toString());
	}

	private void setDerivedFlags() {
		for(Iterator iterator = getGenPackages().iterator();iterator.hasNext();){
			GenPackage gp = (GenPackage)iterator.next();
			
			setDerivedFlags(gp);
		}
	}

	/**
	 * @param gp
	 */
	private void setDerivedFlags(GenPackage gp) {
		// Reuses the folders cached in the first pass instead of recomputing them, so both passes
		// look at the same locations.
		GenPackageFolders folders = (GenPackageFolders)genPackageFolders.get(gp);
		
		doSetDerivedFlags(gp,folders);
		
		for(Iterator iterator = gp.getGenClasses().iterator();iterator.hasNext();){
			GenClass gc = (GenClass)iterator.next();
			setDerivedFlags(gc,folders);
		}		
	}

	/**
	 * @param gp
	 * @param folders
	 */
	private void doSetDerivedFlags(GenPackage gp, GenPackageFolders folders) {
		setDerivedFlag(gp.getPackageInterfaceName(), folders.interfaceFolder);
		setDerivedFlag(gp.getPackageClassName(), folders.classFolder);
		setDerivedFlag(gp.getFactoryInterfaceName(), folders.interfaceFolder);
		setDerivedFlag(gp.getFactoryClassName(), folders.classFolder);
		setDerivedFlag(gp.getAdapterFactoryClassName(), folders.utilFolder);
		setDerivedFlag(gp.getSwitchClassName(), folders.utilFolder);
	}

	private IFile setDerivedFlag(String name, IFolder folder) {
		IFile returnValue = getGeneratedFile(name, folder);
		// Inaccessible files are skipped, but the handle is still returned, so callers check
		// existence themselves.
		if (returnValue != null && returnValue.isAccessible()) {
			if (!ignoreDerived(returnValue))
				try {
					returnValue.setDerived(true);
				} catch (CoreException e) {
					// A failure to set the flag is logged, and the remaining files are still
					// processed.
					Logger.getLogger().logError(e);
				}
		}
		return returnValue;
	}

	/**
	 * @param file
	 */
	private boolean ignoreDerived(IFile file) {
		// When no file was cached, every accessible generated file is marked derived.
		if( classesNotToSetDerived == null )
			return false;
		else
			return classesNotToSetDerived.contains(file);
	}

	/**
	 * @param folders
	 * @param gc
	 */
	private void setDerivedFlags(GenClass gc, GenPackageFolders folders) {
		// Both files are marked first, and each call returns its handle so the pair can then be
		// linked.
		linkGenerated(
			setDerivedFlag(gc.getInterfaceName(),folders.interfaceFolder),
			setDerivedFlag(gc.getClassName(),folders.classFolder));
	}
	
	private void linkGenerated(IFile interfaceFile, IFile classFile) {
		// Linking needs both halves present, so a class with only one of its two files on disk is
		// not linked.
		if (interfaceFile.exists() && classFile.exists())
			WRDResourceUtil.linkGeneratedPart(interfaceFile, classFile);
	}
}
