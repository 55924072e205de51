/*
 * Keeps web-service stubs in step with changes to their original files, as reported through
 * IJavaSUTChangeListener callbacks. A change with extension "hola" whose handle loads as a
 * WSStubHandle triggers a full regeneration. That regeneration validates the WSDL, gathers the
 * sibling stubs, moves them when the WSDL's package differs, runs WSDL2Java into a temporary
 * project, and merges existing and generated stub aggregates through WSMergerUpdate and
 * MergerReconcile. A move only records the new WSDL location on the handle, and deletions are
 * ignored. WSMergerUpdate calls the static helpers pseudoMoveStub and getPackageName.
 */
package com.ibm.rational.test.ct.generation.etools.ws.stub;

import com.ibm.etools.webservice.consumption.util.WSDLUtils;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.facade.stub.WSStubHandle;
import com.ibm.rational.test.ct.core.java.merge.MergeEvaluator;
import com.ibm.rational.test.ct.core.java.merge.MergerReconcile;
import com.ibm.rational.test.ct.core.java.merge.MergerUtility;
import com.ibm.rational.test.ct.core.java.merge.RefactorStatus;
import com.ibm.rational.test.ct.core.java.monitor.IJavaSUTChangeListener;
import com.ibm.rational.test.ct.core.model.resource.EMFResourceUtils;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.ws.merge.WSStubAggregate;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.UtilManager;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 *    This listener is in charge of notifying the stub about previous changes that occurred on Java
 *    or WSDL elements.
 */

public class WSOriginalElementChangeListener implements IJavaSUTChangeListener {

    public void javaFileChanged(IFile absoluteFile, IWorkspaceElement workspaceElement, String extension) {
   		 // Only the "hola" extension is handled; errors from updateStub are logged rather than
   		 // thrown back to the notifier.
   		 if ( "hola".equals(extension)) {
            IStubHandle handle = getStubHandle(workspaceElement);
            if ( handle != null &&  handle instanceof WSStubHandle ) {
                try {
                    updateStub ( (WSStubHandle)handle);
                } catch (CoreException ce) {
                    Log.error(NXTCore.getDefault(), -1, "Unexpected exception when updating stub", ce);
                }
            }
        }
    }

    public void javaFileDeleted(IFile absoluteFile, IWorkspaceElement workspaceElement, String extension) { }

    public void javaFileMoved(IFile destinationFile, IPath source, IWorkspaceElement workspaceElement, String extension) {
        if ( "hola".equals(extension)) {
            IStubHandle handle = getStubHandle(workspaceElement);
            if ( handle != null &&  handle instanceof WSStubHandle ) {
                try {
                    // The old path is resolved into a workspace IFile, which becomes the handle's
                    // new original WSDL location.
                    moveStub ( (WSStubHandle)handle, ResourcesPlugin.getWorkspace().getRoot().getFile(source) );
                } catch (CoreException ce) {
                    Log.error(NXTGenerationEtoolsPlugin.getDefault(), -1, "Exception caught when updating stub after original element moved", ce);
                }
            }
        }
    }

    private void updateStub ( WSStubHandle handle) throws CoreException {

        // check the WSDL file location and its existence
        IFile wsdlIFile = handle.getOriginalWsdlFileLocation();
        // The WSDL is addressed by its file-system location string; an invalid file stops the
        // update before anything changes.
        String wsdlDefinition = (wsdlIFile.getLocation()).toString();
        if ( !UtilManager.validateWsdlFile(wsdlDefinition) ) {
            return;
        }
        WSGeneralSyncAction sync = WSGeneralSyncAction.getInstance();
        // computeStubBrothers must succeed first, because the brother list read below comes from
        // this same shared sync instance.
        if ( !sync.computeStubBrothers(handle) ) {
            return;
        }

        // compute the package name associated to the WSDL
        String packageName = getPackageNameFromWSDL(wsdlDefinition);
        // When the package derived from the WSDL differs from the handle's package, each brother
        // on a copied list is moved into that package. Each keeps its base file name, e.g.
        // "Calc.java" stays "Calc".
        if ( !packageName.equals(handle.getPackageName()) ) {
            List<WSStubHandle> brothers = new ArrayList<WSStubHandle>(sync.getBrotherList());
            for ( WSStubHandle handle1 : brothers ) {
                IFile stubFile = handle1.getEditableFile();
                String fileName = stubFile.getName();
                fileName = fileName.substring(0, fileName.indexOf(".java"));
                pseudoMoveStub ( handle1, packageName, fileName );
            }
        }


        // get the target project
        IProject targetProject = handle.getTestProject();

        // create a temporary Java project
        IJavaProject srcProject = createTempJavaProject();

        // call WSDL2JAVA, then move wrappers and get generated source
        IFile[] updatedWrappers = sync.moveAndStoreImplsIntoNewProject(sync.triggerWSDL2JavaGeneration(wsdlDefinition, targetProject, targetProject), targetProject, srcProject);

        // The finally block deletes the temporary project even when computing the aggregates or
        // the merge fails.
        try {
            // compute the renaming aggregate out of existing stubs
            WSStubAggregate existingStubs = sync.computeStubAggregateFromExistingStubs();

            // compute the renaming aggregate out of wsdl2java files
            WSStubAggregate generatedStubs = sync.computeStubAggregateFromWSDL2JavaGeneration(wsdlDefinition, srcProject, updatedWrappers);

            // update with merge the source of existing wrappers
            mergeSourceAggregateChange(existingStubs, generatedStubs);

        } finally {
            // delete temp source java project
            srcProject.getProject().delete(true, new NullProgressMonitor());
        }
    }



    protected void mergeSourceAggregateChange(WSStubAggregate targetWsAggr, WSStubAggregate sourceWsAggr) throws CoreException {
        MergeEvaluator evaluator = new MergeEvaluator();
        // The argument order differs: evaluateRefactor takes the source (generated) aggregate
        // first, while reconcileMerger and update take the target (existing) aggregate first.
        RefactorStatus status = evaluator.evaluateRefactor(sourceWsAggr, targetWsAggr);
        MergerUtility.displayRefactorStatus(status);

        // The update and the reconcile refer to each other: the update is built first, the
        // reconcile receives it, and setReconcile completes the link before any merge runs.
        WSMergerUpdate mergerUpdate = new WSMergerUpdate(status);
        MergerReconcile mergerReconcile = new MergerReconcile(status, mergerUpdate);
        mergerUpdate.setReconcile(mergerReconcile);

        switch (status.getStatus()) {
        case RefactorStatus.NO_REFACTOR:
            // Status NO_REFACTOR goes through the full reconcile path. The statuses listed below only update
            // matched execs in place, UNKNOWN leaves everything unchanged, and any other value throws.
            mergerReconcile.reconcileMerger(targetWsAggr, sourceWsAggr);
            break;
        case RefactorStatus.RENAME_METHOD:
        case RefactorStatus.RENAME_TYPE:
        case RefactorStatus.RENAME_VARIABLE:
        case RefactorStatus.NO_CHANGE:
        case RefactorStatus.RENAME_PACKAGE:
        case RefactorStatus.CHANGE_STUB_PARAMETER_NUMBER:
            mergerUpdate.update(targetWsAggr, sourceWsAggr, true);
            break;
        case RefactorStatus.UNKNOWN:
            // do nothing
            break;
        // An unexpected status surfaces as a CoreException raised by Log.throwException.
        default: Log.throwException(NXTCore.getDefault(), "unknown kind of merge");
        }
        return;
    }

    /**
     * Rename the associated WSDL stub file.
     * <p>
     * Will rename (and move) the IFile, ICompilationUnit and ensure well set up in the WSDL stub handle
     * and EMF stub
     *
     * @param handle
     * @param newPackageName package where renamed file will be located
     * @param newName new file name (to be appended to ".java"
     * @throws CoreException
     */
    public static void pseudoMoveStub(WSStubHandle handle, String newPackageName, String newName) throws CoreException {
        // Any null argument makes the call a no-op.
        if ( handle == null || newPackageName == null || newName == null) return;

        String existingPackageName = handle.getPackageName();
        boolean isRename = true;
        boolean isMove   = true;

        // The stub model is looked up from the main Java stub before any move, while that file
        // still exists at its old place.
        NXTStubFile stub_model = ConfigurationUtils.getStubFile( JavaCore.createCompilationUnitFrom(handle.getMainJavaStub()));
        ICompilationUnit unit = JavaCore.createCompilationUnitFrom(handle.getMainJavaStub());
        IType type = unit.findPrimaryType();
        String typeName = newName;

        // compute is the move to a new package and/or a renaming is requested
        if (newPackageName.equals( getPackageName(unit) )) {
            isMove=false;
        }
        if (type == null || newName.equals( type.getElementName())) {
            isRename=false;
        }

        IContainer finalContainer = null;

        // A move takes precedence and renames in the same step. The package is created under the
        // unit's package fragment root, and the unit moves there as newName + ".java", e.g. a.Calc
        // with ("b", "Calc2") becomes b/Calc2.java.
        if (isMove) {
            // create new package and move the source into it
            IPackageFragment subpack = getRoot(unit).createPackageFragment(newPackageName, true, new NullProgressMonitor());
            unit.move(subpack, null, newName==null ? null: newName +".java", false, new NullProgressMonitor());

            finalContainer= (IContainer)subpack.getCorrespondingResource();

            // The guard at the top ensures newName is non-null here, so typeName becomes newName.
            typeName = (newName !=null) ? newName : type.getElementName();
        } else if (isRename) {
            // rename the source
            finalContainer = unit.getCorrespondingResource().getParent();
            // A plain rename keeps the file in its current folder, which is captured before
            // renaming.
            unit.rename( newName +".java", false, new NullProgressMonitor());
            typeName = newName;
        }


        // The handle changes only when the file changed. It points to the new main stub, records
        // the package, moves itself to the new container and name, and is saved.
        if ( isRename || isMove ) {
            handle.setMainJavaStub( finalContainer.getFile(new Path(typeName +".java")));
            if (newPackageName != null) {
                handle.setPackageName(newPackageName);
            }
            handle.move(finalContainer, typeName, new NullProgressMonitor());
            handle.save();
        }

        // for the EMF resource part, we consider only one move
        ConfigurationUtils.destroyStubFile( EMFResourceUtils.getFile(stub_model), new NullProgressMonitor());
        NXTCore.getDefault().getDefaultModelPersister().unregisterResource(stub_model );
        ConfigurationUtils.registerStubFile( handle.getMainJavaStub(), stub_model);
        ConfigurationUtils.saveResource(stub_model);
    }

    private void moveStub(WSStubHandle handle, IFile newOriginalWSDLfile) throws CoreException {
        handle.setOriginalWsdlFileLocation(newOriginalWSDLfile);
        handle.save();
    }

    /**
     * The name is ".cta_exec_" plus the current milliseconds, and any existing project with that
     * name is deleted first. On a CoreException the error is logged and null is returned.
     */
    private IJavaProject createTempJavaProject() {
        Calendar calendar = Calendar.getInstance();
        // get a suffix on the timestamp for unicity purpose
        String prjName = ".cta_exec_"+calendar.getTimeInMillis();
       IJavaProject javaProject = null;
        try {
            IProject prj = ProjectUtilities.getProject(prjName);
            if ( prj.exists() )
                prj.delete(true, new NullProgressMonitor());
            javaProject = JavaProjectHelper.createJavaProject(prjName);
        } catch (CoreException ce) {
            Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8431, "Error during creation of temp Java project" +prjName, ce);
        }
        return javaProject;
    }


    /**
     * Walks up from the unit's parent past package fragments and returns the first other ancestor
     * if it is a package fragment root, otherwise null.
     */
    private static IPackageFragmentRoot getRoot (ICompilationUnit unit) {
        IJavaElement candidate = unit.getParent();
        while ( (candidate !=null) && (candidate instanceof IPackageFragment )) {
            candidate = ((IPackageFragment)candidate).getParent();
        }
        return ( !(candidate instanceof IPackageFragmentRoot))? null : (IPackageFragmentRoot)candidate;
    }

    /**
     * Returns the name of the unit's immediate package fragment, or "" when the parent is not a
     * package fragment.
     */
    public static String getPackageName(ICompilationUnit unit) {
        IJavaElement imm_candidate= unit.getParent();
        if ( imm_candidate instanceof IPackageFragment)
            return ((IPackageFragment)imm_candidate).getElementName();
        return "";
    }



    /**
     * Returns null when the underlying resource does not exist or when loading fails; a load
     * failure is logged.
     */
    public static IStubHandle getStubHandle(IWorkspaceElement workspaceElement) {
        IFile handleFile = workspaceElement.getUnderlyingResource();
        if ( handleFile.exists() ) {
            try {
                return StubFacade.getStubFactory().loadStub(handleFile);
            } catch (CoreException ce) {
                Log.error(NXTCore.getDefault(), -1, "Error when loading stub resource",ce);
            }
        }
        return null;
    }

    private String getPackageNameFromWSDL(String wsdlFile) throws CoreException {
        // A null package name from WSDLUtils becomes a CoreException through Log.throwException.
        String res = WSDLUtils.getPackageName(getWSDLDefinition(wsdlFile));
        if ( res == null ) {
           Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "Failed to compute package name associated to a WSDL");
        }
        return res;
    }

    private Definition getWSDLDefinition(String wsdlFile) throws CoreException {
        File tmpFile = new File(wsdlFile);
        if (tmpFile == null) {
           Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "Failed to compute file associated to a WSDL");
        }
        // The path is converted to a file URI string before parsing; a null definition raises a
        // CoreException.
        Definition res = WSDLUtils.getWSDLDefinition(tmpFile.toURI().toString());
        if ( res == null ) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "Failed to compute definition associated to a WSDL");
         }
        return res;
    }


    private boolean validateFileEditable(IFile file) {
		class ValidateRunnable implements Runnable {
			public IStatus status;
			public void run() {
				Shell shell = Display.getDefault().getActiveShell();
				status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { file }, shell);
			}
		};
		ValidateRunnable runnable = new ValidateRunnable();
		Display.getDefault().syncExec(runnable);
		return (runnable.status.getSeverity() == IStatus.OK);
	}

}
