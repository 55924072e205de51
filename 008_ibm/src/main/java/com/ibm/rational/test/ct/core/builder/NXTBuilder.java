package com.ibm.rational.test.ct.core.builder;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.event.NXTScriptMergeEvent;
import com.ibm.rational.test.ct.core.dependency.elements.FileWorkspaceElement;
import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;
import com.ibm.rational.test.ct.core.dependency.internal.TestProjectDependencyRegistry;
import com.ibm.rational.test.ct.core.facade.deployment.ArtifactUtils;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentFacade;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentUtils;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteValidator;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.impl.NXTTestSuiteBehaviorImpl;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.impl.NXTStubFileImpl;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaModelHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;

/**
 * NXTBuilder is the entry point for the CTA-Builder. It invokes the merger
 * registered on the "merger" extension point upon build.
 * The merger is in charge of updating the model to reflect changes in the Java
 * script.
 */
public class NXTBuilder extends IncrementalProjectBuilder {

    private static INXTTestScriptMerger theMerger = null;

    private static boolean mergerComputed = false;

    /**
     * Bucket used to keep track of the last modification time of the script(s)
     * loaded by the builder
     */
    private static Map timestamps = new HashMap();

    public static final String BUILDER_ID = "com.ibm.rational.test.ct.core.ctbuilder"; //$NON-NLS-1$

    /**
     * Constructor for NeXTBuilder.
     */
    public NXTBuilder() {
        super();
    }

    /**
     * @see org.eclipse.core.internal.events.InternalBuilder#build(int,
     *      java.util.Map, org.eclipse.core.runtime.IProgressMonitor)
     */
    protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
        // An incremental or auto build without a recorded delta, such as the first build after a
        // clean, falls back to a full build.
        if (kind == FULL_BUILD) {
            fullBuild(monitor);
        } else {
            IResourceDelta delta = getDelta(getProject());
            if (delta == null) {
                fullBuild(monitor);
            } else {
                incrementalBuild(delta, monitor);
            }
        }
        // Returning null asks for no deltas of other projects on the next build.
        return null;
    }

    /**
     * Visits one resource delta tree. It collects moved script models and test suites to validate,
     * and incrementalBuild processes them after the visit so that model moves are applied once the
     * new files exist.
     */
    private class ResourceDeltaVisitor implements IResourceDeltaVisitor {

        private IProgressMonitor monitor;

        private Map movedScripts = new HashMap();

        private Set testSuitesToValidate = new HashSet();

        public ResourceDeltaVisitor(IProgressMonitor monitor) {
            this.monitor = monitor;
        }

        /**
         * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
         */
        public boolean visit(IResourceDelta delta) {
            // Each delta node is handled alone. A failure is logged, and visiting still goes on to
            // siblings and children.
            try {
                switch (delta.getKind()) {
                    case IResourceDelta.ADDED: {
                        IResource resource = delta.getResource();
                        if (resource.getType() == IResource.FILE) {
                            // Something is added, we do not build the model yet.
                            IFile file = (IFile) resource;
                            if (isTestSuiteFile(file)) {
                                testSuitesToValidate.add(file);
                            } else if (isDeploymentFile(file)) {
                                deploymentFileCreatedOrChanged(file);
                            }
                            // The delta kinds passed to contributors are 0 for added, 1 for
                            // changed and 2 for removed; the full build uses 1 as well.
                            computeDependencies(file, 0);
                        }
                        break;
                    }
                    case IResourceDelta.REMOVED: {
                        IResource resource = delta.getResource();
                        debug("Processing removal of resource " + resource.getFullPath()); //$NON-NLS-1$
                        if (resource.getType() == IResource.FILE) {
                            IFile file = (IFile) resource;

                            // If either a java file or a testsuite file is removed, then we have to destroy the model
                            if (isJavaFile(file)) {
                                // Something is removed
                                IFile movedFile = null;
                                // A REMOVED delta carrying MOVED_TO is the source side of a move;
                                // the target path is resolved to a handle that may not exist yet.
                                if ((delta.getFlags() & IResourceDelta.MOVED_TO) > 0) {
                                    movedFile = ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedToPath());
                                }
                                javaFileMovedOrDeleted(file, movedFile);
                            } else if (isTestSuiteFile(file)) {
                                testSuiteMovedOrDeleted(file, delta);
                            } else if (isStubComponentFile(file)) {
                                IFile movedFile = null;
                                if ((delta.getFlags() & IResourceDelta.MOVED_TO) > 0) {
                                    movedFile = ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedToPath());
                                }
                                stubComponentMovedOrDeleted(file, movedFile);
                            }
                            computeDependencies(file, 2);
                        }
                        break;
                    }

                    case IResourceDelta.CHANGED: {
                        int deltaFlags = delta.getFlags();
                        // If interesting properties have changed
                        if ((deltaFlags & (
                                        // The resource has been replaced
                                        IResourceDelta.REPLACED
                                        // The type of the resource has changed
                                        | IResourceDelta.TYPE
                                        // The content of the resource has changed
                                        | IResourceDelta.CONTENT)) != 0) {
                            IResource resource = delta.getResource();
                            debug("Processing change of resource " + resource.getFullPath()); //$NON-NLS-1$
                            if (resource.getType() == IResource.FILE) {
                                IFile file = (IFile) resource;
                                if (isJavaFile(file)) {
                                    // Suites that use this script are revalidated only when the
                                    // merge really ran.
                                    if (tryJavaMerge(file)) {
                                        revalidateTestSuitesUsing(file);
                                    }
                                } else if (isTestSuiteFile(file)) {
                                    testSuitesToValidate.add(file);
                                } else if (isDeploymentFile(file)) {
                                    deploymentFileCreatedOrChanged(file);
                                }
                                computeDependencies(file, 1);
                            }
                        }

                        break;
                    }
                }
            } catch (Throwable e) {
                Log.error(NXTCore.getDefault(), 6, "Unexpected exception in CTA-Builder Resource Delta Visitor", e); //$NON-NLS-1$
            } finally {
                // Progress advances by one unit per delta node, even when its handling failed.
                monitor.worked(1);
            }
            // return true to continue visiting children.
            return true;
        }

        private void revalidateTestSuitesUsing(IFile file) {
            List usingTestSuites = TestSuiteUtils.findTestSuitesUsingBehavior(file);
            for (int i = 0; i < usingTestSuites.size(); i++) {
                TPFTestSuite ts = (TPFTestSuite) usingTestSuites.get(i);
                IFile tsFile = TestSuiteUtils.getTestSuiteResource(ts);
                testSuitesToValidate.add(tsFile);
            }
        }

        void javaFileMovedOrDeleted(IFile file, IFile movedFile) {

            // When a java file is deleted, the corresponding model has to be destroyed, as well.
            // In the case the java file is a test script AND if the java script has been moved,
            // we shall not delete the model, but preserve it for the new location of the java
            // file
          if(BehaviorUtils.isTestScript(file)) {
            try {

                // The model is read before it is destroyed, so a moved script can take it over at
                // its new location.
                NXTTestSuiteBehavior savedTestSuiteBehavior = BehaviorUtils.getTestSuiteBehavior(file);
                
                BehaviorUtils.destroyTestSuiteBehavior(file, new NullProgressMonitor());

                // The saved model is kept only if the target already exists when this delta is
                // processed; otherwise the move is handled as a deletion.
                if (movedFile != null && movedFile.exists()) {
                    // Associate the future resource to the model to apply to it after
                    // the move takes place
                    movedScripts.put(movedFile, savedTestSuiteBehavior);
                    testSuiteBehaviorMovedOrDeleted(file, movedFile);
                    debug("Scheduling Test Script Model move"); //$NON-NLS-1$
                } else {
                    debug("Removed model associated to deleted test script"); //$NON-NLS-1$
                    testSuiteBehaviorMovedOrDeleted(file, null);
                }
            } catch (CoreException e) {
                Log.error(NXTCore.getDefault(), 4,
                        "NextBuilder: Failed to destroy model associated to deleted test script", e); //$NON-NLS-1$
            }
                      
          } else if(ConfigurationUtils.isStub(file)) {
              try {
                  NXTStubFile savedStubFile = null;
                  // The stub model is loaded only for a real move, because it is discarded after a
                  // plain delete.
                  if(movedFile != null && movedFile.exists()) 
                      savedStubFile = ConfigurationUtils.getStubFile(file);
                 ConfigurationUtils.destroyStubFile(file, new NullProgressMonitor());
                 // Associate the future resource to the model to apply to it after
                 // the move takes place
                 if(savedStubFile != null) {
                     movedScripts.put(movedFile, savedStubFile);
                     debug("Scheduling Stub Model move"); //$NON-NLS-1$
                 } else {
                 	 debug("Removed model associated to deleted stub"); //$NON-NLS-1$
                 }                
              } catch (CoreException e) {
                  Log.error(NXTCore.getDefault(), 11,
                          "NextBuilder: Failed to destroy model associated to deleted stub", e); //$NON-NLS-1$
              }
          }
        }

        private void deploymentFileCreatedOrChanged(IFile file) {
            try {
                TPFTestSuite ts = DeploymentFacade.getTestSuite(DeploymentUtils.loadDeployment(file));
                IFile resource2 = TestSuiteUtils.getTestSuiteResource(ts);
                testSuitesToValidate.add(resource2);
            } catch (Throwable e) {
                Log.error(NXTCore.getDefault(), -1,
                        "Exception caught when examining deployment resource", e); //$NON-NLS-1$
            }
     }

        private void stubComponentMovedOrDeleted(IFile file, IFile movedFile) {
            List list = TestSuiteUtils.findTestSuitesUsingStub(file);
            for (Iterator i = list.iterator(); i.hasNext();) {
                TPFTestSuite testsuite = (TPFTestSuite) i.next();
                try {
                    // Remove the old stub file
                    StubFacade.removeStub(testsuite, file);
                    // Add the new stub only if the stub has been moved.
                    if (movedFile != null) {
                        com.ibm.rational.test.ct.core.facade.stub.IStubHandle newStub = StubFacade.getStubFactory().loadStub(movedFile);
                        StubFacade.addStubReference(testsuite, newStub);
                    }
                    
                    TestSuiteUtils.saveResource(testsuite);
                } catch (Throwable e) {
                    Log.error(NXTCore.getDefault(), 100,
                            "Unable to update reference to the moved stub in Test Suite", e); //$NON-NLS-1$
                }
            }
        }

        private void testSuiteBehaviorMovedOrDeleted(IFile file, IFile movedFile) {
            List list = TestSuiteUtils.findTestSuitesUsingBehavior(file);
            for (Iterator i = list.iterator(); i.hasNext();) {
                TPFTestSuite testsuite = (TPFTestSuite) i.next();
                if (movedFile == null) { // A test suite behavior is deleted.

                    IFile tsFile = TestSuiteUtils.getTestSuiteResource(testsuite);
                    testSuitesToValidate.add(tsFile);
                } else {
                    // A test suite behavior has been moved.
                    try {
                        // The suite is pointed at the behavior's new path; a ModelException is
                        // logged and the next suite is tried.
                        TestSuiteFacade.attemptToReplaceJavaBehavior(testsuite, file, movedFile);
                        TestSuiteUtils.saveResource(testsuite);
                    } catch (ModelException e) {
                        Log.error(NXTCore.getDefault(), 100,
                                "Unable to update reference to the moved behavior in Test Suite", e); //$NON-NLS-1$
                    }
                }
            }
        }

        void testSuiteMovedOrDeleted(IFile file, IResourceDelta delta) {
            try {
                // A test suite has been deleted if the delta does not have the flag MOVED_TO
                // Delete the Deployment resource
                IFile deploymentResource = DeploymentUtils.getPotentialDefaultDeploymentResource(file);
                IFile[] artifactResources = ArtifactUtils.getAllDefaultArtifactResources(file);
                if ((delta.getFlags() & IResourceDelta.MOVED_TO) > 0) {
                    IFile movedFile = file.getWorkspace().getRoot().getFile(delta.getMovedToPath());
                    IFile deploymentMovedResource = DeploymentUtils.getPotentialDefaultDeploymentResource(movedFile);
                    // The deployment file follows the suite only when the target deployment is
                    // free, so an existing deployment at the new place is never overwritten.
                    if (deploymentResource.exists() && !deploymentMovedResource.exists())
                        deploymentResource.move(deploymentMovedResource.getFullPath(), true, true,
                                new NullProgressMonitor());
                } else {
                    if (deploymentResource.exists())
                        deploymentResource.delete(true, new NullProgressMonitor());

                    // Delete all properties resources
                    for (int i = 0; i < artifactResources.length; i++) {
                        artifactResources[i].delete(true, new NullProgressMonitor());
                    }

                    // Delete the source behavior
                    IFile sourceBehavior = null;
                    // Loading the deleted suite may fail because the file is gone. The dependency
                    // registry under the "tsb" key is the fallback source for the behavior file.
                    try {
                        sourceBehavior = TestSuiteFacade.getJavaBehavior(TestSuiteUtils.loadNXTTestSuite(file));
                    } catch (Throwable t) {
                    }

                    // The java file could not be computed from the Test Suite.
                    // Try from the dependency database
                    if (sourceBehavior == null) {
                        IWorkspaceElement wsElement = new FileWorkspaceElement(file);
                        List elements = NXTCore.getDefault().getDependencyRegistry().getSourceElements(wsElement,
                                "tsb" //$NON-NLS-1$
                                );
                        if (elements.size() > 0) {
                            // Only the first registered source element is used.
                            IWorkspaceElement sourceElement = (IWorkspaceElement) elements.get(0);
                            sourceBehavior = sourceElement.getUnderlyingResource();
                        }
                    }
                    if (sourceBehavior != null && sourceBehavior.exists()) {
                        sourceBehavior.delete(true, true, new NullProgressMonitor());
                        // If the resource is deleted, this will have the effect to notify
                        // the listeners that the file has been removed.
                        if (!sourceBehavior.exists()) {
                            // Deleting the Java file is handled right away instead of waiting for
                            // its own delta, so the model is destroyed in this same pass.
                            javaFileMovedOrDeleted(sourceBehavior, null);
                        }
                    }
                }
            } catch (CoreException e) {
                Log.error(NXTCore.getDefault(), 5, "NextBuilder; Failed handle Test Suite Delete/Move event", e); //$NON-NLS-1$
            }

        }

        public Map getMovedScripts() {
            return movedScripts;
        }

        public Collection getTestSuitesToValidate() {
            return testSuitesToValidate;
        }

    }

    public static boolean isJavaFile(IFile file) {
        String extension = file.getFileExtension();
        // The comparison ignores case, unlike the testsuite, deploy and testcomponent checks,
        // which need an exact lowercase match.
        if (extension != null)
            return extension.toLowerCase().equals("java"); //$NON-NLS-1$
        else
            return false;
    }

    public static boolean isWsdlFile(IFile file) {
        String extension = file.getFileExtension();
        if (extension != null)
            return extension.toLowerCase().equals("wsdl"); //$NON-NLS-1$
        else
            return false;
    }
    public static boolean isStubComponentFile(IFile file) {
        return "testcomponent".equals(file.getFileExtension()); //$NON-NLS-1$
    }

    /**
     * Full-build visitor: merges every Java file, validates every test suite, and feeds every file
     * to the dependency contributors.
     */
    private class ResourceVisitor implements IResourceVisitor {

        private IProgressMonitor monitor;

        public ResourceVisitor(IProgressMonitor monitor) {
            this.monitor = monitor;
            // beginTask is called when the visitor is made, using the outer build monitor, before
            // the workspace runnable starts.
            monitor.beginTask(NXTCore.getString("NeXTBuilder.monitor.taskName"), IProgressMonitor.UNKNOWN); //$NON-NLS-1$
        }

        public boolean visit(IResource resource) {
            if (resource.getType() == IResource.FILE) {
                IFile file = (IFile) resource;
                // Baseline for the java behavior
                if (isJavaFile(file)) {
                    tryJavaMerge(file);
                    monitor.worked(1);
                } else if (isTestSuiteFile(file)) {
                    validateTestSuite(file);
                    monitor.worked(1);
                }
                computeDependencies(file, 1);
            }
            // return true to continue visiting children.
            return true;
        }

    }

    /**
     * Processes the resource delta since the last build.
     * 
     * @param delta
     * @param monitor
     * @throws CoreException
     */
    private void incrementalBuild(final IResourceDelta delta, IProgressMonitor monitor) throws CoreException {
        final IResourceDelta localDelta = delta;
        print(15, "Performing incremental build..."); //$NON-NLS-1$
        IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable() {
            public void run(IProgressMonitor monitor) throws CoreException {

                // Five units in total: four for the delta visit and one for moved models; suite
                // validation is not counted.
                monitor.beginTask(NXTCore.getString("NeXTBuilder.syncDataTablesTask"), 5); //$NON-NLS-1$
                try {
                    IProgressMonitor subMonitor = new SubProgressMonitor(monitor, 4);
                    ResourceDeltaVisitor visitor = new ResourceDeltaVisitor(subMonitor);

                    subMonitor.beginTask(NXTCore.getString("NeXTBuilder.monitor.taskName"), IProgressMonitor.UNKNOWN); //$NON-NLS-1$
                    try {
                        localDelta.accept(visitor);
                    } finally {
                        subMonitor.done();
                    }

                    // Models are re-homed only after the whole delta is visited, so the target
                    // file's own ADDED delta has already been handled.
                    for (Iterator i = visitor.getMovedScripts().keySet().iterator(); i.hasNext();) {
                        IFile movedScript = (IFile) i.next();

                        // Something has been moved to the place of the test script
                        // remove existing Behavior Model for this file.
                        // During move operation, resource underlying a Java behavior is deleted,
                        // the Test Suite Behavior Model is deleted.
                        // Later, when the resource is created again, because the Test Suite Behavior
                        // Model is still loaded the Test Suite Behavior model is kept, which is
                        // not what
                        // expected.
                        try {
                            // A model already loaded for the target path is dropped first; without
                            // this, the stale one would stay and the moved model would be ignored.
                            if (BehaviorUtils.isTestScript(movedScript)) {
                                print(16, "Overriding existing Test Suite Behavior Model."); //$NON-NLS-1$
                                BehaviorUtils.destroyTestSuiteBehavior(movedScript, new NullProgressMonitor());
                            } else if(ConfigurationUtils.isStub(movedScript)){
                                print(17, "Overriding existing Stub File Model."); //$NON-NLS-1$
                                ConfigurationUtils.destroyStubFile(movedScript, new NullProgressMonitor());}
                        } catch (Throwable e) {
                            Log.error(NXTCore.getDefault(), 13,
                                    "Failure when trying to discover or remove potential model to override", e); //$NON-NLS-1$
                        }

                        // Try to save the model at the place where it has been moved
                        try {
                            EObject behavior = (EObject) visitor.getMovedScripts().get(movedScript);
                            if(behavior instanceof NXTTestSuiteBehavior) {
                                BehaviorUtils.registerTestSuiteBehavior(movedScript, (NXTTestSuiteBehavior)behavior);
                                BehaviorUtils.saveResource((NXTTestSuiteBehavior) behavior);
                                print(18, "Moved Test Script Model"); //$NON-NLS-1$
                            }
                            else if(behavior instanceof NXTStubFile) {
                                ConfigurationUtils.registerStubFile(movedScript, (NXTStubFile)behavior);
                                ConfigurationUtils.saveResource((NXTStubFile) behavior);
                                print(19, "Moved Stub File Model"); //$NON-NLS-1$
                            }
                            // The file is merged again at the new location; buildNeeded skips this
                            // when the stamp has not changed since an earlier merge.
                            tryJavaMerge(movedScript);
                        } catch (Throwable e) {
                            Log.error(NXTCore.getDefault(), 12, "Failure in attempt to save model to its new location", e); //$NON-NLS-1$

                        }
                    }
                    monitor.worked(1);
                    Collection colleToValidate = visitor.getTestSuitesToValidate();
                    // Suites are validated last, after all merges and model moves, so validation
                    // sees the updated behaviors. The set already removes duplicates.
                    for (Iterator i = colleToValidate.iterator(); i.hasNext();) {
                        IFile file = (IFile) i.next();
                        validateTestSuite(file);
                    }
                } finally {
                    monitor.done();
                }
            }
        };

        // Runs inside a workspace operation scoped to the project, so resource change events are
        // batched until it finishes.
        NXTCore.getWorkspace().run(workspaceRunnable, getProject(), 0, monitor);
    }

    private void fullBuild(IProgressMonitor monitor) throws CoreException {
        print(20, "Performing full build..."); //$NON-NLS-1$
        final IProject project = getProject();
        final ResourceVisitor visitor = new ResourceVisitor(monitor);

        IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable() {
            public void run(IProgressMonitor monitor) throws CoreException {
                project.accept(visitor);
                monitor.done();
            }
        };

        NXTCore.getWorkspace().run(workspaceRunnable, project, 0, monitor);
    }

    /**
     * @see org.eclipse.core.internal.events.InternalBuilder#startupOnInitialize()
     */
    protected void startupOnInitialize() {
        super.startupOnInitialize();
        print(21, "Initializing..."); //$NON-NLS-1$
    }

    /**
     * 
     * @param file the file to be tested
     * @return boolean Returns true when a build is needed to process the
     *         <code>file</code>. When the file has already been built, it
     *         returns false.
     */
    protected static boolean buildNeeded(IFile file) {
        // Locks on the IFile handle, not on the map. Two different handle objects for the same
        // path do not exclude each other, and the shared HashMap has no other guard.
        synchronized (file) {
            Object storedTimestamp = timestamps.get(file);
            long curTimestamp = file.getModificationStamp();
            // A file never seen before always needs a build. After that, only a different
            // modification stamp triggers one; an older stamp counts as a change just as a newer
            // one does.
            boolean buildNeeded = storedTimestamp == null ? true
                    : ((Long) storedTimestamp).longValue() != curTimestamp;
            if (buildNeeded) {
                // The stamp is stored when the build is decided, not after it succeeds. A second
                // call with no change in between gives false.
                timestamps.put(file, new Long(curTimestamp));
            }
            return buildNeeded;
        }
    }

    /**
     * Direct call to build the Behavior Model.
     * 
     * @param file
     */
    public static void buildNow(IFile file) {
        // Merge must be performed before the validation
        boolean mergeHasOccurred = tryJavaMerge(file);
        if (mergeHasOccurred && BehaviorUtils.isTestScript(file)) {
            List usingTestSuites = TestSuiteUtils.findTestSuitesUsingBehavior(file);
            for (int i = 0; i < usingTestSuites.size(); i++) {
                TPFTestSuite ts = (TPFTestSuite) usingTestSuites.get(i);
                IFile tsFile = TestSuiteUtils.getTestSuiteResource(ts);
                validateTestSuite(tsFile);
            }
        }
    }

    /**
     * Marks that <code>file</code> has already been built.
     * 
     * @param file
     */
    public static synchronized void treatScriptAsBuilt(IFile file) {
        // Only the side effect is wanted; the return value is dropped.
        buildNeeded(file); // This has the effect to save the last change timestamp into
        // the timestamps map.
    }

    static boolean tryJavaMerge(IFile file) {
        INXTTestScriptMerger merger = getMerger();
        if (merger == null) {
            Log.warning(NXTCore.getDefault(), 14, "NeXTBuilder: no merger extension registered -- unable to update model"); //$NON-NLS-1$
            return false;
        }
        if(BehaviorUtils.isTestScript(file)) {
            print(22, "Merging Test Script now."); //$NON-NLS-1$
            return mergeTestScript(file, merger);
        } else if (ConfigurationUtils.isStub(file)) {
            print(24, "Merging Stub now."); //$NON-NLS-1$
            return mergeStubScript(file, merger);
        } else 
            return false;
    }

    protected static void sendPreMergeEvent(EObject object) {
        NXTScriptMergeEvent event = new NXTScriptMergeEvent(0, object);
        NXTCore.getDefault().getEventBroker().sendEvent(event);
    }

    protected static void sendPostMergeEventSuccess(EObject object) {
        NXTScriptMergeEvent event = new NXTScriptMergeEvent(1, 0, object);
        NXTCore.getDefault().getEventBroker().sendEvent(event);
    }

    protected static void sendPostMergeEventFailure(EObject object) {
        NXTScriptMergeEvent event = new NXTScriptMergeEvent(1, 1, object);
        NXTCore.getDefault().getEventBroker().sendEvent(event);
    }

    /**
     * Invokes the merger in order to update the model to reflect changes made to the
     * java behavior file
     * 
     * @param file
     * @param merger
     * @return boolean Returns true if the merge operation has been performed.
     */
    private static boolean mergeTestScript(IFile file, INXTTestScriptMerger merger) {
        // Holds the lock on the file handle so this check-and-merge runs once per file at a time;
        // buildNeeded locks the same object again, which is legal because Java monitors are
        // reentrant.
        synchronized (file) {
            print(26, "Build token acquired. Starting merge process"); //$NON-NLS-1$                            
            // buildNeeded records the current modification stamp before the merge runs. A merge
            // that fails still counts as built, and it is not retried until the file's stamp
            // changes again.
            if (!buildNeeded(file)) {
                // The file has already been merged, merging it again leads to a performance
                // decrease.
                print(27, "Cancelling Test Script Merge -- Already merged"); //$NON-NLS-1$
                return false;
            }
            boolean mergerHasOccurred = false;
            ICompilationUnit unit = (ICompilationUnit) JavaCore.create(file);
            NXTTestSuiteBehavior ncs = null;
            try {
                ncs = BehaviorUtils.getTestSuiteBehavior(file);
                // The cast assumes the behavior returned is always an NXTTestSuiteBehaviorImpl;
                // any other implementation throws ClassCastException, which the outer catch logs
                // as a failed merge.
                if (((NXTTestSuiteBehaviorImpl) ncs).isSkipBuild()) {
                    print(30, "Merge skipped"); //$NON-NLS-1$
                } else if (JavaModelHelper.hasCompilationErrors(unit)) {
                    // Do not update the model when compile errors exist!
                    print(28, "Test Script has compilation problems. Merge skipped."); //$NON-NLS-1$
                    // When the script does not compile, the model is left untouched and only
                    // validated, so the problems are reported without overwriting the last good
                    // model.
                    NXTCore.getDefault().getValidatorManager().validate(ncs, true, false);
                } else {
                    // The pre-merge event goes out before data validation is switched off. Each
                    // pre event is later matched by exactly one success or failure post event.
                    sendPreMergeEvent(ncs);
                    ((NXTTestSuiteBehaviorImpl) ncs).setSkipDataValidation(true);

                    try {
                        // The merge changes ncs in place. Orphans are purged only after a
                        // successful merge and before saving, so the saved model holds no elements
                        // that the script no longer backs.
                        merger.mergeTestScript(unit, ncs);
                        ncs.purgeOrphans();

                        BehaviorUtils.saveResource(ncs);
                        mergerHasOccurred = true;
                        sendPostMergeEventSuccess(ncs);
                        NXTCore.getDefault().getValidatorManager().validate(ncs, false, false);
                        print(29, "Merge completed"); //$NON-NLS-1$
                    } catch (Throwable e) {
                        // Rollback: the partly merged model in memory is dropped and reloaded from
                        // its storage file. If there is no storage file, the failure event carries
                        // the partly merged object.
                        IFile storage = BehaviorUtils.getStorageFile(ncs);
                        if (storage != null && storage.exists()) {
                            Log.info(NXTCore.getDefault(), 9,
                                    "NextBuilder: Rolling back to previous model version"); //$NON-NLS-1$
                            BehaviorUtils.unloadResource(storage, false);
                            ncs = BehaviorUtils.loadTestSuiteBehavior(storage);
                        }
                        // The failure event and validation use the reloaded model when a rollback
                        // took place, so listeners see the model as it was before the merge.
                        sendPostMergeEventFailure(ncs);
                        NXTCore.getDefault().getValidatorManager().validate(ncs, true, true);
                        // Rethrow so that the failure is logged by the outer handler.
                        throw e;
                    } finally {
                        ((NXTTestSuiteBehaviorImpl) ncs).setSkipDataValidation(false);
                    }                        
                }
            } catch (Throwable e) {
                // Every failure ends here and gives false. Callers such as buildNow and the delta
                // visitor then skip revalidating the test suites that use this script.
                Log.error(NXTCore.getDefault(), 10, "NextBuilder: Merge failed", e); //$NON-NLS-1$
                return false;
            } finally {
                print(31, "Releasing merge token."); //$NON-NLS-1$
            }
            return mergerHasOccurred;
        }
    }

    
    /**
     * Invokes the merger in order to update the model to reflect changes made to the
     * java behavior file
     * 
     * @param file
     * @param merger
     * @return boolean Returns true if the merge operation has been performed.
     */
    private static boolean mergeStubScript(IFile file, INXTTestScriptMerger merger) {
        // Same locking, timestamp and rollback protocol as mergeTestScript, applied to stub
        // scripts through the stub model and its utilities.
        synchronized (file) {
            print(32, "Build token acquired. Starting merge process"); //$NON-NLS-1$                            
            if (!buildNeeded(file)) {
                // The file has already been merged, merging it again leads to a performance
                // decrease.
                print(33, "Cancelling Stub Script Merge -- Already merged"); //$NON-NLS-1$
                return false;
            }
            ICompilationUnit unit = (ICompilationUnit) JavaCore.create(file);
            boolean mergerHasOccurred = false;
            NXTStubFile nsf = null;
            try {
                nsf = ConfigurationUtils.getStubFile(file);
                // The cast assumes an NXTStubFileImpl; a ClassCastException falls through to the
                // outer catch and the method returns false.
                if (((NXTStubFileImpl) nsf).isSkipBuild()) {
                    print(36, "Merge skipped"); //$NON-NLS-1$
                } else if (JavaModelHelper.hasCompilationErrors(unit)) {
                    // Do not update the model when compile errors exist!
                    print(34, "Stub Script has compilation problems. Merge skipped."); //$NON-NLS-1$
                    NXTCore.getDefault().getValidatorManager().validate(nsf, true, false);
                } else {
                    sendPreMergeEvent(nsf);
                    ((NXTStubFileImpl) nsf).setSkipDataValidation(true);
                    try {
                        merger.mergeStub(unit, nsf);
                        // Orphaned data is purged only after a successful stub merge and before
                        // the model is saved.
                        nsf.purgeOrphanedDatas();

                        ConfigurationUtils.saveResource(nsf);
                        mergerHasOccurred = true;
                        sendPostMergeEventSuccess(nsf);
                        NXTCore.getDefault().getValidatorManager().validate(nsf, false, false);
                        print(35, "Merge completed"); //$NON-NLS-1$
                    } catch (Throwable e) {
                        // Rollback for stubs: unload the storage file and reload the model from
                        // it, then report failure with that reloaded model.
                        IFile storage = ConfigurationUtils.getStorageFile(nsf);
                        if (storage != null && storage.exists()) {
                            Log.info(NXTCore.getDefault(), 7,
                                    "NextBuilder: Rolling back to previous model version"); //$NON-NLS-1$
                            ConfigurationUtils.unloadResource(storage, false);
                            nsf = ConfigurationUtils.loadStubFile(storage);
                        }
                        sendPostMergeEventFailure(nsf);
                        NXTCore.getDefault().getValidatorManager().validate(nsf, true, true);
                        // Rethrow so that the failure is logged by the outer handler.
                        throw e;
                    } finally {
                        ((NXTStubFileImpl) nsf).setSkipDataValidation(false);
                    }
                }
            } catch (Throwable e) {
                Log.error(NXTCore.getDefault(), 8, "NextBuilder: Merge failed", e); //$NON-NLS-1$
                return false;
            } finally {
                print(37, "Releasing merge token."); //$NON-NLS-1$
            }
            return mergerHasOccurred;
        }
    }
    
    private static INXTTestScriptMerger getMerger() {
        // The lookup runs once per class load. mergerComputed is set even when no merger was found
        // or creating it failed, so a later install is not picked up. This flag is not
        // synchronized.
        if (!mergerComputed) {
            IExtensionPoint pt = Platform.getExtensionRegistry().getExtensionPoint(
                    NXTCore.getDefault().getBundle().getSymbolicName(), "merger"); //$NON-NLS-1$
            if (pt != null) {
                IConfigurationElement[] ces = pt.getConfigurationElements();
                if (ces.length == 0) {
                    Log.warning(NXTCore.getDefault(), 1,
                            "NextBuilder: No extension point is provided for merger"); //$NON-NLS-1$
                } else {
                    if (ces.length > 1) {
                        Log.warning(NXTCore.getDefault(), 2,
                                "NextBuilder: More than one merger was registered. Using the first one by default"); //$NON-NLS-1$
                    }
                    try {
                        // With several registrations, the first configuration element wins; the
                        // order is whatever the extension registry returns.
                        theMerger = (INXTTestScriptMerger) ces[0].createExecutableExtension("class"); //$NON-NLS-1$
                    } catch (CoreException e) {
                        Log.error(NXTCore.getDefault(), 3,
                                "NextBuilder: Unable to initialize merger extension point", e); //$NON-NLS-1$
                    }
                }
            }
            mergerComputed = true;
        }
        return theMerger;
    }

    static void print(int tag, String text) {
        Log.info(NXTCore.getDefault(), tag, "CTA-Builder: " + text); //$NON-NLS-1$
    }

    static void debug(String text) {
        // Debug output is disabled.
    }

    protected synchronized void clean(IProgressMonitor monitor) {
        // Clearing the timestamps makes the next buildNeeded call true for every file, so the
        // following build merges everything again.
        timestamps.clear();
        getDependencyRegistry().clear();
    }

    /**
     * An utility method to determine whether the file is a test suite file.
     * 
     * @param file
     * @return boolean
     */
    protected static boolean isTestSuiteFile(IFile file) {
        return "testsuite".equals(file.getFileExtension()); //$NON-NLS-1$
    }

    /**
     * @param file
     * @return true if the file is a deployment file
     */
    protected static boolean isDeploymentFile(IFile file) {
        return "deploy".equals(file.getFileExtension()); //$NON-NLS-1$
    }

    /**
     * Validates the Test Suite <code>file</code> and saves the resulting markers.
     * Errors are logged.
     * 
     * @param file
     */
    protected static void validateTestSuite(IFile file) {
        // The second argument, 2, is passed to the TestSuiteValidator constructor as it stands.
        // Markers are saved only when validation did not throw.
        TestSuiteValidator vld = new TestSuiteValidator(file, 2);
        try {
            vld.validate();
            vld.saveMarkers();
        } catch (Throwable e) {
            Log.error(NXTCore.getDefault(), 95, "An error occured when validating Test Suite Resource", e); //$NON-NLS-1$
        }
        }
    
    //============================DEPENDENCY MANAGEMENT
    
    private static DependencyContributorRegistry dependencyContributorRegistry = new DependencyContributorRegistry();
    private TestProjectDependencyRegistry testProjectDependencyRegistry = null;
    
    /**
     * Looked up lazily and cached for each builder instance, because the project is only known
     * once the builder is set up.
     */
    private TestProjectDependencyRegistry getDependencyRegistry() {
        if (testProjectDependencyRegistry == null)
            testProjectDependencyRegistry = NXTCore.getDefault().getDependencyRegistry().getTestProjectDependencyRegistry(getProject());
        return testProjectDependencyRegistry;
    }
    
    public void computeDependencies(IFile file, int deltaKind) {
        String extension = file.getFileExtension();
        // Files without an extension are looked up under the empty key, so the contributor
        // registry is never queried with null.
        if (extension == null)
            extension = ""; //$NON-NLS-1$
        
        List contributors = dependencyContributorRegistry.getContributors(extension);
        for (Iterator i = contributors.iterator(); i.hasNext();) {
            IDependencyContributor contributor = (IDependencyContributor) i.next();
            try {
                // One failing contributor is logged and does not stop the others from running.
                contributor.computeDependencies(getDependencyRegistry(), file, deltaKind);
            }
            catch (Throwable e) {
                Log.error(NXTCore.getDefault(), -1, "Exception caught when invoking dependency contributor", e); //$NON-NLS-1$
            }
        }
    }
}
