package com.ibm.rational.test.ct.core.model.behavior;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.resource.EMFResourceUtils;
import com.ibm.rational.test.ct.core.model.resource.ResourceUtils;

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

/**
 * Helpers that pair a Java test script with its behavior model file of the same base name in the
 * same folder, and load, register, copy or destroy that model through the default model persister.
 */
public class BehaviorUtils extends ResourceUtils {
    
    private static final String JAVA_EXTENSION = "java";
    
    public static final String TEST_SUITE_BEHAVIOR_EXTENSION = "nextsuitebehavior";
    
    /**
     * Maps a source file to the sibling behavior model path, which need not exist. "Foo.java"
     * (extension matched case-insensitively, so "Foo.JAVA" too) gives "Foo.nextsuitebehavior". Any
     * other file keeps its full name, so "Foo.txt" gives "Foo.txt.nextsuitebehavior".
     */
    private static IFile getPotentialBehaviorModel(IFile javaSource) {
        String extension = javaSource.getFileExtension();
        String shortName = null;
        if(extension != null) {
            extension = extension.toLowerCase();
        }
        if(extension != null && extension.equals(JAVA_EXTENSION)) {
            String name = javaSource.getName();
            // The extension is non-null here, so the name contains a dot and index is never -1.
            int index=name.lastIndexOf(".");
            shortName = name.substring(0, index);
        } else {
            //model source
            shortName = javaSource.getName();
        }
        return javaSource.getParent()
                .getFile(new Path(shortName + "." + TEST_SUITE_BEHAVIOR_EXTENSION));
    }
    
    /**
     * Reverse mapping: the last extension is replaced by "java", e.g. "Foo.nextsuitebehavior"
     * gives "Foo.java". A name without a dot makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private static IFile getPotentialJavaBehavior(IFile behaviorModel) {
        String name = behaviorModel.getName();
        int index=name.lastIndexOf(".");
        String shortName = name.substring(0, index);
        return behaviorModel.getParent()
                .getFile(new Path(shortName + "." + JAVA_EXTENSION));
    }
    
    /**
     * The comparison is case-sensitive, unlike the "java" check above.
     */
    public static boolean isTestSuiteBehaviorModel(IFile moduleSource) {
        return TEST_SUITE_BEHAVIOR_EXTENSION.equals(moduleSource.getFileExtension());
    }

    /**
     * A file counts as a test script when its model exists on disk or is only registered in
     * memory, for example just created and not yet saved.
     */
    public static boolean isTestScript(IFile javaSource) {
        IFile behaviorModel = getPotentialBehaviorModel(javaSource);
        if(behaviorModel != null){
            if (behaviorModel.exists()){
                return true;
            }
            // Not saved, but already registered in Workspace
            return NXTCore.getDefault().getDefaultModelPersister().isRegistered(behaviorModel);
        }
        return false;
    }
    
    /**
     * Returns only a model that exists on disk. A registered but unsaved model gives null here,
     * while getTestSuiteBehavior still finds it.
     */
    public static IFile getBehaviorModelResource(IFile javaSource) {
        IFile behaviorModel = getPotentialBehaviorModel(javaSource);
        
        if(behaviorModel != null && behaviorModel.exists()) {
            return behaviorModel;
        }
        return null;
    }
    
    /**
     * Returns null when there is no model. Throws ModelException when the model's root is not a
     * test suite behavior.
     */
    public static NXTTestSuiteBehavior getTestSuiteBehavior(IFile javaSource) throws ModelException {
        IFile behaviorModel = getPotentialBehaviorModel(javaSource);
        
        if(behaviorModel != null
                && (behaviorModel.exists() ||
                        NXTCore.getDefault().getDefaultModelPersister().isRegistered(behaviorModel))) {
            return loadTestSuiteBehavior(behaviorModel);
        }
        
        return null;
    }
    
    
    /**
     * Gets the TestCaseBehavior corresponding to file name and method name
     * indicated in args.
     * 
     * @param javaSource the Test Script source
     * @param methodName the method implementing the Test Case interface
     * @return the TestCaseBehavior or null if none
     * @throws ModelException
     */
    public static NXTTestCaseBehavior getTestCaseBehavior(IFile javaSource, String methodName)
        throws ModelException {
        NXTTestSuiteBehavior tsb = getTestSuiteBehavior(javaSource);
        return getTestCaseBehavior(tsb, methodName);
    }
    
    
    /**
     * Matches the first test case whose method name equals methodName, then searches the ancestor
     * chain recursively. A cycle of ancestors would recurse without end. A test case with a null
     * method name throws NullPointerException.
     */
    public static NXTTestCaseBehavior getTestCaseBehavior(NXTTestSuiteBehavior testSuiteBehavior,
            String methodName) {
        if(testSuiteBehavior != null) {
            for (Iterator iter = testSuiteBehavior.getTestCaseBehaviors().iterator(); iter.hasNext();) {
                NXTTestCaseBehavior testCaseBehavior = (NXTTestCaseBehavior) iter.next();
                if(testCaseBehavior.getMethodName().equals(methodName)) {
                    return testCaseBehavior;
                }
            }
            //Fall back to the ancestor behavior
            NXTTestSuiteBehavior ancestor = testSuiteBehavior.getAncestor();
            if(ancestor != null) {
                return getTestCaseBehavior(ancestor, methodName);
            }
        }
        
        return null;
    }

    /**
     * Resolves the primary working copy's resource. For a compilation unit with no underlying file
     * this returns null instead of throwing.
     */
    public static NXTTestSuiteBehavior getTestSuiteBehavior(ICompilationUnit compilationUnit)
            throws ModelException, JavaModelException {
        IFile javaSource = (IFile)compilationUnit.getPrimary().getCorrespondingResource();
        if(javaSource != null) {
            return getTestSuiteBehavior(javaSource);
        }
        
        return null;
    }
    
    public static NXTTestSuiteBehavior getTestSuiteBehavior(IType type)
            throws ModelException, JavaModelException {
        return getTestSuiteBehavior(type.getCompilationUnit());
    }
    
    public static NXTTestCaseBehavior getTestCaseBehavior(IMethod method)
            throws ModelException, JavaModelException {
        NXTTestSuiteBehavior testSuiteBehavior = getTestSuiteBehavior(method.getCompilationUnit());
        if(testSuiteBehavior != null) {
            return getTestCaseBehavior(testSuiteBehavior, method.getElementName());
        }
        
        return null;
    }
    
    /**
     * Creates and registers a new TestSuiteBehavior Object
     * for the Java Test Script indicated by @param javaSource.
     * @param javaSource The Java Test Script.
     * @return the newly created NXTTestSuiteBehavior.
     * @throws ModelException if there is already a registered model for the given Test Script.
     */
    public static NXTTestSuiteBehavior createTestSuiteBehavior(IFile javaSource) throws ModelException {
        // Must run before registering, so that an existing or registered model is never silently
        // replaced.
        if(isTestScript(javaSource)){
            throw new ModelException("File " + javaSource.getName() + " is already a Test Script.");
        }

        NXTTestSuiteBehavior behavior = BehaviorFactory.eINSTANCE.createNXTTestSuiteBehavior();
        NXTCore.getDefault().getDefaultModelPersister().registerResource(
                behavior, getPotentialBehaviorModel(javaSource));
        // Modification tracking is enabled so that the new model reports itself dirty and can be
        // saved.
        behavior.eResource().setTrackingModification( true );
        
        return behavior;
    }
    
    /**
     * Registers the given TestSuiteBehavior Object
     * for the Java Test Script indicated by @param javaSource.
     * @param javaSource The Java Test Script.
     * @param behavior The associated TestSuiteBehavior model. 
     * @throws ModelException if there is already a registered model for the given Test Script.
     */
    public static void registerTestSuiteBehavior(IFile javaSource, NXTTestSuiteBehavior behavior) throws ModelException {
        if(isTestScript(javaSource)){
            throw new ModelException("File " + javaSource.getName() + " is already a Test Script.");
        }

        NXTCore.getDefault().getDefaultModelPersister().registerResource(
                behavior, getPotentialBehaviorModel(javaSource));
        behavior.eResource().setTrackingModification( true );        
    }
    
    public static void getBehaviorResources(IResource resource, IFileVisitor visitor) 
    	throws CoreException {
        getResources(resource, visitor, TEST_SUITE_BEHAVIOR_EXTENSION);
    }

    /**
     * Gets the set of TestSuiteBehavior available in input resource(s).
     * @param resource
     * @return
     * @throws CoreException 
     */
    public static NXTTestSuiteBehavior[] getTestSuiteBehaviors(IResource resource) throws CoreException {
        final List behaviors = new ArrayList();
        getBehaviorResources(resource, new IFileVisitor(){
            public void visit(IFile res) {
                NXTTestSuiteBehavior behavior = null;
                try {
                    behavior = loadTestSuiteBehavior(res);
                } catch (ModelException e) {
                    //resource is invalid
                }
                if(behavior != null) {
                    behaviors.add(behavior);
                }
            }
        });
        
        return (NXTTestSuiteBehavior[]) behaviors.toArray(new NXTTestSuiteBehavior[behaviors.size()]);
    }
    
    
    /**
     * 
     * @param file
     * @return the testSuiteBehavior
     * @throws ModelException if file is not a valid TestSuite behaviorModel
     */
    public static NXTTestSuiteBehavior loadTestSuiteBehavior(IFile file) throws ModelException {
        EObject content = NXTCore.getDefault().getDefaultModelPersister().getEObject(file);
        if(!(content instanceof NXTTestSuiteBehavior)) {
            throw new ModelException("Unexpected content in resource, root is not a TestSuiteBehavior");
        }
        content.eResource().setTrackingModification( true );
        return (NXTTestSuiteBehavior) content;
    }
    
    public static void saveResource(NXTTestSuiteBehavior suiteBehavior) throws ModelException { 
        NXTCore.getDefault().getDefaultModelPersister().saveResource(suiteBehavior);
    }
    
    /**
     * Retrieves the resource associated to the TestSuiteBehavior passed as an argument
     * @param root the NXTTestSuiteBehavior to lookup
     * @return
     */
    public static IFile getStorageFile(NXTTestSuiteBehavior root) {
        return EMFResourceUtils.getFile(root);
    }
    
    
    /**
     * Retrieves the source file corresponding to the behavior model passed as argument.
     * 
     * @param behaviorModel source model of the behavior
     * @return corresponding java source, or null if none exist
     */
    public static IFile getJavaBehavior(NXTTestSuiteBehavior behaviorModel) {
    	IFile behaviorModelFile = getStorageFile(behaviorModel);
    	if(behaviorModelFile != null) {
    		return getJavaBehavior(behaviorModelFile);
    	}
    	
    	return null;
    }
    
    
    /**
     * Retrieves the source file associated to the model file passed as argument.
     * 
     * @param behaviorModel source model of the behavior
     * @return corresponding java source, or null if none exist
     */
    public static IFile getJavaBehavior(IFile behaviorModel) {
    	IFile javaSource = getPotentialJavaBehavior(behaviorModel);
    	if(javaSource != null && javaSource.exists() ) {
    		return javaSource;
    	}
    	return null;
    }
    
    /**
     * Destroys an existing TestSuiteBehavior and replaces it with a new intance of same type.
     * @param javaSource the java file trigerring this operation.
     * @return the new registered NXTTestSuiteBehavior instance (dirty).
     * @throws ModelException 
     */
    public static NXTTestSuiteBehavior replaceExistingTestSuiteBehavior(IFile javaSource) throws ModelException {
        NXTTestSuiteBehavior existingRoot = BehaviorUtils.getTestSuiteBehavior(javaSource);
        if(existingRoot == null) {
            throw new ModelException("javaSource is not a Test Script");
        }
        
        NXTTestSuiteBehavior newRoot = BehaviorFactory.eINSTANCE.createNXTTestSuiteBehavior();
        
        NXTCore.getDefault().getDefaultModelPersister().substituteRootObject(existingRoot, newRoot);
        return newRoot;
    }
    
    /**
     * Destroys and unregisters a NXTTestSuiteBehavior and deletes its associated resource.
     * @param behavior
     * @throws CoreException 
     * @throws ModelException 
     */
    public static void destroyTestSuiteBehavior(NXTTestSuiteBehavior behavior, IProgressMonitor monitor)
            throws CoreException, ModelException {
        IFile file = getStorageFile(behavior);
        if(file == null) {
            throw new ModelException("The TestSuiteBehavior argument is not associated to any Test Script");
        }
        destroyTestSuiteBehaviorModelFile(file, monitor);
    }
    
    /**
     * @see com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils#destroyTestSuiteBehavior(NXTTestSuiteBehavior, IProgressMonitor)
     * @param javaSource
     * @throws CoreException 
     */
    public static void destroyTestSuiteBehavior(IFile javaSource, IProgressMonitor monitor) throws CoreException {
        IFile behaviorModel = getPotentialBehaviorModel(javaSource);
        destroyTestSuiteBehaviorModelFile(behaviorModel, monitor);
    }
    
    /**
     * Deletes the file, if present, before unregistering it, so that a registered but unsaved
     * model is dropped as well. Force-deletes even when the file is out of sync with the file
     * system.
     */
    private static void destroyTestSuiteBehaviorModelFile(IFile modelFile, IProgressMonitor monitor)
            throws CoreException {
        if(modelFile.exists()) {
            modelFile.delete(true, monitor);
        }
        NXTCore.getDefault().getDefaultModelPersister().unregisterResource(modelFile);
    }
    
    /**
     * Determines we are connected to a model instance currently persisted
     * @param file
     * @return
     */
    public static boolean isLoaded(IFile file) {
        return NXTCore.getDefault().getDefaultModelPersister().isRegistered( file );
    }

    /**
     * Get's the Behavior Model Resource for the specified java file that's loaded in memory
     * @param file
     * @return
     * @throws ModelException
     */
    public static Resource getInternalResourceHandler(IFile file) throws ModelException {
        Resource res = null;
        IFile modelFile = getBehaviorModelResource( file );
        if(modelFile != null) {
            res = NXTCore.getDefault().getDefaultModelPersister().getResource(modelFile);
        }
        return res;
    }
    
    /**
     * Get's the Behavior Model NXTDefinitionElement from the uri specified
     * @param res
     * @param uri
     * @return
     */
    public static NXTDefinitionElement getElement(Resource res, String uri) {
        NXTDefinitionElement ret = null;
        EObject obj = null;
        if(uri.startsWith("ext://")) {
            String extLoc = uri.substring("ext://".length());
            obj = NXTCore.getDefault().getDefaultModelPersister().getEObject(extLoc);
        } else {
            obj = res.getEObject( uri );
        }
        if((obj != null) && (obj instanceof NXTDefinitionElement)) {
            ret = (NXTDefinitionElement) obj;
        }
        return ret;
    }
    
    /**
     * Unloads the resource without changing the java source
     * @param file
     * @throws ModelException
     */
    public static void unloadResource(IFile file, boolean forceUnload) throws ModelException {
        NXTCore.getDefault().getDefaultModelPersister().releaseResource(file, forceUnload);
    }
    
    /**
     * tries to find java behavior associated with his behavior.
     * @param behaviorItem
     * @return the IFile representing the java behavior, or <b>null</b> if not found.
     */
    public static IFile findJavaBehavior(EObject behaviorItem) {
        Resource res = behaviorItem.eResource();
        if(res != null) {
            IFile file = EMFResourceUtils.getFile( res );
            if(file != null) {
                IFile jFile = getPotentialJavaBehavior(file);
                if(jFile != null && jFile.exists()) {
                    return jFile;
                }
            }
        }
        return null;
    }
    
    /**
     * Three work units: the Java copy, deletion of a stale model at the target, and the model
     * copy. The units are consumed only when a saved model exists.
     */
    public static void copyTestScript(IFile javaSource, IPath path, IProgressMonitor monitor) throws CoreException {
        monitor.beginTask(NXTCore.getString("BehaviorUtils.copyTestScriptTask"), 3);
        try {
            javaSource.copy(path, true, new SubProgressMonitor(monitor, 1));
            IFile copiedJavaSource = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
            if(!copiedJavaSource.exists()) {
                throw new ModelException("Copied Java Source could not be found.");
            }
            IFile behaviorModel = getPotentialBehaviorModel(javaSource);
            // A model that is registered but unsaved cannot be copied. This throws after the Java
            // file has already been copied, leaving that copy in place.
            if(behaviorModel.exists()) {
                IFile copiedBehaviorModel = getPotentialBehaviorModel(copiedJavaSource);
                if(copiedBehaviorModel.exists()) {
                    copiedBehaviorModel.delete(true, new SubProgressMonitor(monitor, 1));
                }
                behaviorModel.copy(copiedBehaviorModel.getFullPath(), true, new SubProgressMonitor(monitor, 1));
            } else if(NXTCore.getDefault().getDefaultModelPersister().isRegistered(behaviorModel)) {
                throw new ModelException("The java Test Script is associated to a non-persisted model. Model must be saved before a copy can be made of it.");
            }
        } finally {
            monitor.done();
        }
        
    }
    
    
    
}
