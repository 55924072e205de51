package com.ibm.etools.dataobject.gen;

import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.emf.workbench.operation.DataObjectGenerator;
import com.ibm.wtp.emf.workbench.operation.DataObjectGeneratorModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.GenPackage;

/**
 * This adds extra handling on top of DataObjectGenerator.  Primarily, the generator will 
 * delete the generated classes associated with a java interface, when the java interface is removed, 
 * or all Java interfaces have been removed from the project
 * 
 *
 */
public class DataObjectWithDeletesGenerator extends DataObjectGenerator {
	/**
	 * If the java interfaces was deleted, this Set will be populated, and later consulted, when an Empty list is passed
	 * to the processGenPackagesFromJavaModels method, to delete the generated java packages
	 */
	private Set packagesPathsWithDeletes = new HashSet();
	
	public DataObjectWithDeletesGenerator(DataObjectGeneratorModel model) {
		super(model);
	}

	/**
	 * @see com.ibm.wtp.emf.workbench.operation.DataObjectGenerator#prepareEPackagesFromJavaModels()
	 */
	protected void prepareEPackagesFromJavaModels() {
		// Cleared on every run so package paths recorded by an earlier generation cannot trigger
		// deletes now.
		packagesPathsWithDeletes.clear();
		
		//Invoke scrubbing for missing java Interfaces, and handle deletes
		deleteImplClassesFromJavaAnnotations();
		//Based on the Java Interface deletes, remove the Package.java 
		//and PackageImpl.java files of the affected packages
		deleteGenPackages();
		
		// Runs after both delete passes, so it works on a project from which stale Impl and
		// Package files are already removed.
		super.prepareEPackagesFromJavaModels();
	}

	/**
	 * @see com.ibm.wtp.emf.workbench.operation.DataObjectGenerator#processGenPackagesFromJavaModels(java.util.List)
	 */
	protected void processGenPackagesFromJavaModels(List genPackages) {
		// Whole Java packages are removed only when no gen packages remain. Otherwise only the
		// Package and PackageImpl files were deleted earlier.
		if(genPackages.isEmpty()){
			//We didn't harvest any annotation sets, and should cleanup the java packages
			//of deleted interfaces
			deleteJavaPackagesForMissingGenPackages();
		}
		
		super.processGenPackagesFromJavaModels(genPackages);
	}

  /**
   * This implementation deletes the Package.java and PackageImpl.java files of packages that had interfaces deleted.  
   */
	private void deleteGenPackages(){
		// The set is filled by computeImplClassPathFromInterface, and only for Java files that no
		// longer exist.
		if(packagesPathsWithDeletes.isEmpty()){
			return;
		}
		
		IFolder folder;
		for(Iterator i = packagesPathsWithDeletes.iterator(); i.hasNext();){
			IPath relative = (IPath)i.next();
			//Look for Package.java
			folder = project.getFolder(relative);
			deleteMembers(folder, "Package.java");
			//Look for PackageImpl.java
			IPath implPackage = relative.append("impl");
			folder = project.getFolder(implPackage);
			deleteMembers(folder, "PackageImpl.java");
		}
	}
	
	private void deleteMembers(IFolder folder, String suffix){
		// Missing folders and folders whose member listing fails are skipped silently.
		if(folder == null || !folder.isAccessible()){
			return;
		}
		IResource[] resources = null;
		try{
			resources = folder.members();
		} catch(CoreException e){}
		if(resources == null){
			return;
		}
		
		for(int i = 0; i < resources.length; i++){
			IResource res = resources[i];
			if(res.getName().endsWith(suffix)){
				deleteResource(res);
			}
		}		
	}
	
	private void deleteJavaPackagesForMissingGenPackages(){
		if(packagesPathsWithDeletes.isEmpty()){
			return;
		}
		IPath curPath;
		for(Iterator i = packagesPathsWithDeletes.iterator(); i.hasNext();){
			curPath = (IPath)i.next();
			// Removes the package folder, then its impl and util subfolders. Once the parent is
			// gone, findMember returns null and deleteResource ignores it.
			deleteResource(curPath);
			deleteResource(curPath.append("impl"));
			deleteResource(curPath.append("util"));
		}
	}
	
	/**
	 * Given a path, find the resource in the project and delete it
	 * @param path
	 */
	private void deleteResource(IPath path){
		IResource res = project.findMember(path);
		deleteResource(res);
	}
	
	private IPath computePackageImplPath(GenPackage pkg){
		StringBuffer path = new StringBuffer();
		String relative = pkg.getPackageName().replace('.', '/');
		path.append(relative);
		path.append("/impl/");
		path.append(pkg.getPackageClassName());
		return ((IPath)(new Path(path.toString()))).addFileExtension("java");
	}
	
  /**
   * This implementation deletes the implementation classes of java interface files that no longer exist.  
   */
	protected boolean deleteImplClassesFromJavaAnnotations()
	{
		boolean deletesFound = false;
		// The list can include files already removed from the workspace. Only those files lead to
		// deletes.
		List javaFiles = (List)operationDataModel.getProperty("DataObjectGeneratorModel.javaFiles");
		for(int i=0;i<javaFiles.size();i++)
	    {
	      IFile javaFile = (IFile)javaFiles.get(i);
	      if (!javaFile.exists()){
	      	deletesFound = true;
	      	deleteImplClassFromInterface(javaFile);
	      } 
	    }
		return deletesFound;
	}
	
	/**
	 * @param javaFile
	 */
	protected void deleteImplClassFromInterface(IFile javaFile) {
    IResource implClass = getImplClassFromInterface(javaFile);
    deleteResource(implClass);		
	}
	
	private void deleteResource(IResource implClass){
    if(implClass != null && implClass.exists()){
    	try{
    		// With force set to true, the resource is deleted even when it is out of sync with the
    		// file system. A failure is logged and does not stop the remaining deletes.
    		implClass.delete(true, null);
    	} catch(CoreException e){
    		Logger.getLogger().logError("[DataObjectGenerator] Failed to delete a resource.");
    		Logger.getLogger().logError(e);		      	
    	}     
    }
	}

  protected IFile getImplClassFromInterface(IFile iface){
  	IPath implClass = computeImplClassPathFromInterface(iface);
    return getProject().getFile(implClass);
  }

  /**
   * This method records the package path as a side effect. For example, src/com/x/Foo.java records
   * src/com/x and returns src/com/x/impl/FooImpl.java.
   */
  protected IPath computeImplClassPathFromInterface(IFile iface){
    IPath path = iface.getProjectRelativePath();
    String ext = path.getFileExtension();
    path = path.removeFileExtension();
    String className = path.lastSegment();
    //Remember the package path so its generated files can be cleaned up later
    path = path.removeLastSegments(1);
    packagesPathsWithDeletes.add(path);
    path = path.append("impl");
    path = path.append(className + "Impl");
    path = path.addFileExtension(ext);
    return path;
  }

	/**
	 * Template method. May be overriden to provide a different GenModel.
	 * 
	 * @throws CoreException
	 */
	protected void generate(IProgressMonitor monitor) throws CoreException{
		try	{
			monitor.beginTask(getProject().getFullPath().toString(),100);
			GenModel genModel = new OverrideGenModel();
	    initializeGenModel(genModel);
	    setPackagesOnGenModel(genModel);
	    
	    // Generation does not run on an invalid GenModel. The validation status is thrown
	    // unchanged.
	    IStatus val = genModel.validate();
	    if(val.isOK() == false){
	      throw new CoreException(val);      
	    }      
	    // run the model generator itself
	    doGenerate(monitor,genModel);
	    monitor.worked(100);
		} finally {
			monitor.done();
		}		
	}

}
