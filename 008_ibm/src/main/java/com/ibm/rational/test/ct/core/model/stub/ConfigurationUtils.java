package com.ibm.rational.test.ct.core.model.stub;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.resource.EMFResourceUtils;
import com.ibm.rational.test.ct.core.model.resource.ResourceUtils;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class ConfigurationUtils extends ResourceUtils {

	/**
	 * Java Stubs are stored in files with Extension "nextstub".
	 */
	public static final String STUB_DEFINITION_EXTENSION = "nextstub"; //$NON-NLS-1$
	

  private static final String JAVA_EXTENSION = "java"; //$NON-NLS-1$


    /**
     * accepted associated Files : either .java or .nextstub
     * @param javaSource
     * @return the associated File : if javaSource is in the form x.java, x.nextstub;
     * and if javaSource is in the form x.nextstub, x.nextstub.
     */
    private static IFile getPotentialStubFileModel(IFile javaSource) {
    	String name;
    	String extension = javaSource.getFileExtension();
    	if (extension != null) extension = extension.toLowerCase();
    	if (extension != null && extension.equals(JAVA_EXTENSION)) {
    		name = javaSource.getName();
    		// Only the last extension is stripped, so "a.b.java" maps to "a.b.nextstub".
    		name = name.substring(0, name.lastIndexOf(".")); //$NON-NLS-1$
    	}
    	else if (STUB_DEFINITION_EXTENSION.equals(extension)) return javaSource;
    	else name = javaSource.getName();
        // The stub model always sits in the same folder as the source it belongs to.
        return javaSource.getParent().getFile(new Path(name + "." + STUB_DEFINITION_EXTENSION)); //$NON-NLS-1$
    }
  
    
    /**
     * accepted associated Files : either .java or .nextstub
     * @param stubFile
     * @return the associated Java Stub (even if not loaded) File : iff stubFile is in the form x.nextstub, returns x.java
     */
    private static IFile getPotentialJavaStub(IFile stubFile) {
    	String name = stubFile.getName();
    	// Assumes the name has a dot; a name without one makes lastIndexOf return -1 and substring
    	// throw.
    	name = name.substring(0, name.lastIndexOf(".")); //$NON-NLS-1$
        return stubFile.getParent().getFile(new Path(name + "." + JAVA_EXTENSION)); //$NON-NLS-1$
    }
    
    
    /**
     * @param file a .nextstub file
     * @return true if the file has the stub definition extension
     */
    public static boolean isStubFileModel(IFile file) {
    	// The comparison is case-sensitive, unlike the .java check in getPotentialStubFileModel.
    	return STUB_DEFINITION_EXTENSION.equals(file.getFileExtension());
    }
    
    /**
     * @param file a Java File or .nextstub
     * @return true iff associated Stub Resource exists
     */
    public static boolean isStub(IFile file) {
    	// The result is never null, so the null check below always passes.
    	IFile nextStubFile = getPotentialStubFileModel(file);
    	if (nextStubFile != null) {
    		// A model that is registered but not yet saved still counts as a stub.
    		if (nextStubFile.exists()) return true;
    		return NXTCore.getDefault().getDefaultModelPersister().isRegistered(nextStubFile);
    	}
    	return false;
    }
      
    /**
     * @param file a Java File or .nextstub
     * @return  the Java Stub File if it exists; null otherwise
     */
    public static IFile getStubFileModelResource(IFile file) {
    	IFile nextstubFile = getPotentialStubFileModel(file);
        // Only a file on disk is returned here; a registered but unsaved model gives null.
        if (nextstubFile != null && nextstubFile.exists()) return nextstubFile;
    	return null;
    }
      
    
    
    
    /**
     * @param javaSource a Java or .nextStub File
     * @return the associated Stub Model if it exists; null otherwise
     * @throws ModelException 
     */
    public static NXTStubFile getStubFile(IFile javaSource)	throws ModelException {
    	
    	IFile nextStubFile = getPotentialStubFileModel(javaSource);

    	if (nextStubFile != null) {
    		// Loads the model from disk, or the copy held by the persister when it was never
    		// saved.
    		if (nextStubFile.exists() || NXTCore.getDefault().getDefaultModelPersister().isRegistered(nextStubFile)) return loadStubFile(nextStubFile);
    	}
    	return null;
    }
    


    /**
     * @param stubFile the Model root.
     * @param className
     * @return the Stub matching className if it exists; null otherwise
     */
    public static NXTStub getStub(NXTStubFile stubFile, String className) {
        // Returns the first class whose simple name matches; duplicate names after it are never
        // reached.
        for (Iterator iter = stubFile.getStubClasses().iterator(); iter.hasNext();) {
        	NXTStub stub = (NXTStub) iter.next();
        	if (stub.getClassName().equals(className)) return stub;
        }
    	return null;
    }


    /**
     * @param stub model
     * @param name
     * @param signature
     * @return the Stub Method if it exists; null otherwise
     */
    public static NXTStubMethod getStubMethod(NXTStub stub, String name, String signature) {
        for (Iterator iter = stub.getMethods().iterator(); iter.hasNext();) {
        	NXTStubMethod stubMethod = (NXTStubMethod) iter.next();
        	// A null signature matches on name alone, so the first overload found wins.
        	if (stubMethod.getName().equals(name) && (signature == null || stubMethod.getUniqueName().equals(signature))) return stubMethod;
        }
    	return null;
    }
    
    
    /**
     * @param compilationUnit
     * @return the Stub Model corresponding to compilationUnit, if it has one (null otherwise)
     * @throws ModelException on java model exceptions
     * @throws JavaModelException
     */    
    public static NXTStubFile getStubFile(ICompilationUnit compilationUnit) throws ModelException, JavaModelException	  {
    
    	// Resolves through the primary unit, so a working copy maps to the file on disk.
    	IFile javaSource = (IFile) compilationUnit.getPrimary().getCorrespondingResource();
    	if (javaSource != null) 	return getStubFile(javaSource);
    	return null;
    }
    
    
    /**
     * @param typeJava
     * @return the Stub Model corresponding to a Java type of the compilation unit, if it has one (null otherwise)
     * @throws ModelException on java model exceptions
     * @throws JavaModelException
     */        
    public static NXTStub getStub(IType typeJava) throws ModelException, JavaModelException {
    	NXTStubFile stubFile = getStubFile(typeJava.getCompilationUnit());
    	// Matches on the simple name only, so nested types with the same name as another class in
    	// the file are ambiguous.
    	if (stubFile != null) return getStub(stubFile, typeJava.getElementName());
    	return null;
	}
    
    
    /**
     * @param javaMethod
     * @return the Stub Method corresponding to Java Method, if it has one (null otherwise)
     * @throws ModelException on java model exceptions
     * @throws JavaModelException
     */    
    public static NXTStubMethod getStubMethod(IMethod javaMethod) throws ModelException, JavaModelException {
    	NXTStub stubClass = getStub(javaMethod.getDeclaringType());
    	if (stubClass == null) return null;
    	
    	String name = javaMethod.getElementName();
    	for (Iterator iter = stubClass.getMethods().iterator(); iter.hasNext();) {
    		NXTStubMethod stubMethod = (NXTStubMethod) iter.next();
    		// Signatures are compared through LowLevelUtil rather than by string equality with the
    		// unique name.
    		if (stubMethod.getName().equals(name) && LowLevelUtil.isMethodSignature(javaMethod, stubMethod.getUniqueName())) return stubMethod;
    	}
    	return null;
    }
    
    
    

    
    
    /**
     * 
     * @param javaSource
     * @throws ModelException if javaSource already has an associated Stub Model
     */    
    public static NXTStubFile createStubFile(IFile javaSource) throws ModelException {
    	// This check keeps a second model from being registered over an existing or pending one.
    	if (isStub(javaSource)) throw new ModelException("File " + javaSource.getName() + " is already a Java Stub.");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    	NXTStubFile stubFile = StubFactory.eINSTANCE.createNXTStubFile();
    	NXTCore.getDefault().getDefaultModelPersister().registerResource(stubFile, getPotentialStubFileModel(javaSource));
        // Tracking is switched on so that unsaved edits to the new model can be detected.
        stubFile.eResource().setTrackingModification(true);	
    	return stubFile;
    }
    
    
    /**
     * 
     * @param javaSource
     * @param stubFile the Stub Model to register for javaSource
     * @throws ModelException if javaSource already has an associated Stub Model
     */    
    public static void registerStubFile(IFile javaSource, NXTStubFile stubFile) throws ModelException {
    	// Same guard as createStubFile; this message text says Test Script even though it concerns
    	// a stub.
    	if (isStub(javaSource)) throw new ModelException("File " + javaSource.getName() + " is already a Test Script.");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    	NXTCore.getDefault().getDefaultModelPersister().registerResource(stubFile, getPotentialStubFileModel(javaSource));
        stubFile.eResource().setTrackingModification(true);
    }

    
    
    
	
    
    
    
	/**
	 * @param container
	 * @param visitor
	 * @throws CoreException
	 */
	public static void getStubResources(IResource container, IFileVisitor visitor)	throws CoreException {
		// Visits only files with the .nextstub extension under container.
		getResources(container, visitor, STUB_DEFINITION_EXTENSION);
    }    
	
	
	/**
	 * @param container
	 * @return the Stub Models that could be loaded from the .nextstub files under container
	 * @throws CoreException
	 */
	public static NXTStubFile[] getStubFiles(IResource container)	throws CoreException {
		final List stubFiles = new ArrayList();
		getStubResources(container, new IFileVisitor() {
			public void visit(IFile resource) {
		    	NXTStubFile stubFile = null;
		        // Files that fail to load or hold another root are skipped silently, so the array
		        // may be shorter than the number of files.
		        try { stubFile = loadStubFile(resource);} 
		        catch (ModelException e) {}
		        if (stubFile != null)  stubFiles.add(stubFile);
			}
		});		
		return  (NXTStubFile[]) stubFiles.toArray(new NXTStubFile[stubFiles.size()]);
	}
	

    
    
    
    
    
    
    
    /**
     * Main methods
     * @param resource
     * @throws ModelException
     */
    public static NXTStubFile loadStubFile(IFile resource) throws ModelException {
    	
    	EObject stubFile = NXTCore.getDefault().getDefaultModelPersister().getEObject(resource);
    	// Any root other than NXTStubFile is rejected before the cast below.
    	if (!(stubFile instanceof NXTStubFile)) throw new ModelException("Unexpected content in resource, root is not a StubFile");  //$NON-NLS-1$
    	// Tracking is switched on every time a model is loaded, so edits are tracked whether the
    	// model was new or cached.
    	stubFile.eResource().setTrackingModification(true);
    	return (NXTStubFile) stubFile;
    }
    
    
    /**
     * @param stubFile
     * @throws ModelException
     */
    public static void saveResource(NXTStubFile stubFile) throws ModelException {
    	NXTCore.getDefault().getDefaultModelPersister().saveResource(stubFile);
    }


    /**
     * if model has never been saved : returns null.
     * @param stubFile 
     * @return its file if it exists, null otherwise
     */
    public static IFile getStorageFile(NXTStubFile stubFile) {
        return EMFResourceUtils.getFile(stubFile);
    }
    
    
        

    /**
     * if model has never been saved : returns null.
     * @param stubFile 
     * @return its origin java source if it exists, null otherwise
     */
    public static IFile getJavaStub(NXTStubFile stubFile) {
    	IFile javaSourceFile = getStorageFile(stubFile);
    	// Maps x.nextstub back to x.java and returns it only if it exists.
    	if (javaSourceFile != null) return getJavaSub(javaSourceFile);
    	return null;
    }
    

    
    /**
     * @param file a .nextstub file
     * @return its origin java source if it exists, null otherwise
     */
    public static IFile getJavaSub(IFile file) {
    	IFile stubFile = getPotentialJavaStub(file);
    	if (stubFile != null && stubFile.exists()) return stubFile;
    	return null;
    }
    
  
    
    /**
     * @param javaSource
     * @return an empty stubFile linked to javaSource if it was associated to a stubFile
     * @throws ModelException if javaSource is not associated to a stubFile
     */
    public static NXTStubFile replaceExistingStubFile(IFile javaSource) throws ModelException {
    	NXTStubFile stubFile = getStubFile(javaSource);
    	if (stubFile == null) throw new ModelException("javaSource is not a Stub");  //$NON-NLS-1$
    	NXTStubFile newStubFile = StubFactory.eINSTANCE.createNXTStubFile();
    	// The old root is swapped out inside the same resource, so the file link stays and the
    	// content becomes empty.
    	NXTCore.getDefault().getDefaultModelPersister().substituteRootObject(stubFile, newStubFile);
    	return newStubFile;
    }
    
    
    
    
    
    
    
    /**
     * @param stubFile
     * @param javaProgressMonitor
     * @throws CoreException
     */
    public static void destroyStubFile(NXTStubFile stubFile, IProgressMonitor javaProgressMonitor) throws CoreException,  ModelException {
    	IFile storageFile = getStorageFile(stubFile);
    	// A model that was never saved has no storage file and cannot be destroyed through this
    	// overload.
    	if (storageFile == null) throw new ModelException("The StubFile argument is not associated to any Java Stub");
    	
    	destroyStubFileModelFile(storageFile, javaProgressMonitor);
    }    
    
    /**
     * @param javaSource
     * @throws CoreException
     */
    public static void destroyStubFile(IFile javaSource,IProgressMonitor javaProgressMonitor) throws CoreException {
    	destroyStubFileModelFile(getPotentialStubFileModel(javaSource), javaProgressMonitor);
    }    
    
    private static void destroyStubFileModelFile(IFile stubFile,IProgressMonitor javaProgressMonitor) throws CoreException {

        // Deletion is forced even if the file is out of sync with the workspace.
        if (stubFile.exists()) stubFile.delete(true, javaProgressMonitor);
        // The persister registration is dropped even when there was no file, which clears unsaved
        // models too.
        NXTCore.getDefault().getDefaultModelPersister().unregisterResource(stubFile);
    }
    
    
    
	/**
	 * @param javaSource
	 * @return true if the file is registered in the model persister
	 */
	public static boolean isLoaded(IFile javaSource) {
		return NXTCore.getDefault().getDefaultModelPersister().isRegistered(javaSource);
	}
    
  
    /**
     * @param javaSource
     * @throws ModelException
     */
    public static void unloadResource(IFile javaSource, boolean recursive) throws ModelException {
    	// The recursive flag is passed to the persister unchanged.
    	NXTCore.getDefault().getDefaultModelPersister().releaseResource(javaSource, recursive);
    }
    
    
    /**
     * Use with care.. 
     * @param javaSource
     * @return the associated resource.
     * @throws ModelException
     */
    public static Resource getInternalResourceHandler(IFile javaSource) throws ModelException {
        IFile result = getStubFileModelResource(javaSource);
        // Returns null for a model that is registered but has never been saved.
        if (result != null)  return NXTCore.getDefault().getDefaultModelPersister().getResource(result);
    	return null;
    }
    
    

	
	
	
	

	
	
    /**
     * @param javaFile
     * @param destination
     * @param progressMonitor
     * @throws CoreException
     */
    public static void copyJavaStub(IFile javaFile, IPath destination, IProgressMonitor progressMonitor) throws CoreException {
    	
		// Three units of work: copying the Java file, deleting a stale stub model, and copying the
		// stub model.
		progressMonitor.beginTask(NXTCore.getString("ConfigurationUtils.copyStubScriptTask"), 3); //$NON-NLS-1$
		try {
            javaFile.copy(destination, true, new SubProgressMonitor(progressMonitor, 1));
            IFile copiedJavaFile = ResourcesPlugin.getWorkspace().getRoot().getFile(destination);
            // The stub model is copied next to the Java file, so the Java copy must exist first.
            if (! copiedJavaFile.exists()) throw new ModelException("Copied Java Source could not be found."); //$NON-NLS-1$
            
            
            IFile stubFile = getPotentialStubFileModel(javaFile);
            if (stubFile.exists()) {
                IFile copiedNextStubFile = getPotentialStubFileModel(copiedJavaFile);
                // An old stub model at the destination is removed first, so the copy does not pick
                // up stale content.
                if (copiedNextStubFile.exists()) copiedNextStubFile.delete(true, new SubProgressMonitor(progressMonitor, 1));

                stubFile.copy(copiedNextStubFile.getFullPath(), true, new SubProgressMonitor(progressMonitor, 1));
                
            }
            else {
            	// An unsaved model cannot be copied because there is no file to copy, so the copy
            	// fails rather than leaving the stub behind.
            	if (NXTCore.getDefault().getDefaultModelPersister().isRegistered(stubFile)) throw new ModelException("The java Stub Script is associated to a non-persisted model. Model must be saved before a copy can be made of it.");  //$NON-NLS-1$
            }
                
            
            } finally {progressMonitor.done();}
    }
    
    
    
    
}
