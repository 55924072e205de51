/*
 * Keeps a Java stub in step with the original unit it stands for, and reacts only to events tagged
 * "oje". On a change it loads the stub handle for the element and, if the stub file can be edited,
 * merges the original unit into the stub through a working copy. On a move it compares the new
 * unit's package and primary type with the stub's, moves or renames the stub to match, then
 * repoints and saves the handle. Deletions are ignored, and errors are logged rather than thrown,
 * so the event source never sees them.
 */
package com.ibm.rational.test.ct.generation.stub;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.JavaStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.java.merge.ModelFactory;
import com.ibm.rational.test.ct.core.java.merge.RefactorStatus;
import com.ibm.rational.test.ct.core.java.monitor.IJavaSUTChangeListener;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Responsible for reacting on original java element changes. <br>
 * It will compare stub, and update it accordingly.<br>
 */
public class OriginalElementChangeListener implements IJavaSUTChangeListener {

    /**
     * @see com.ibm.rational.test.ct.core.java.monitor.IJavaSUTChangeListener#javaFileChanged(org.eclipse.core.resources.IFile,
     *      com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement, java.lang.String)
     */
    public void javaFileChanged(IFile jfile, IWorkspaceElement element, String tag) {
        // Any other tag, including null, is ignored; calling equals on the constant keeps a null
        // tag from throwing.
        if("oje".equals(tag))
        {
	        IStubHandle sh = getStubHandle(element);
	        // Only JavaStubHandle instances are updated; an element with no stub, or another kind
	        // of handle, is skipped.
	        if (sh != null && sh instanceof JavaStubHandle) {
		        try {
			        updateStub((JavaStubHandle) sh);
		        } catch (CoreException e) {
			        // The failure is logged against the core plug-in and not rethrown.
			        Log.error(NXTCore.getDefault(), -1, "Unexpected exception when updating stub", e);
		        }
	        }
        }
    }

    /**
     * @see com.ibm.rational.test.ct.core.java.monitor.IJavaSUTChangeListener#javaFileDeleted(org.eclipse.core.resources.IFile,
     *      com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement, java.lang.String)
     */
    public void javaFileDeleted(IFile jfile, IWorkspaceElement element, String tag) {
    }

    /**
     * @see com.ibm.rational.test.ct.core.java.monitor.IJavaSUTChangeListener#javaFileMoved(org.eclipse.core.resources.IFile,
     *      org.eclipse.core.runtime.IPath, com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement,
     *      java.lang.String)
     */
    public void javaFileMoved(IFile jfile, IPath newPath, IWorkspaceElement element, String tag) {
        if("oje".equals(tag))
        {
	        // If a java UT is moved, it could need a stub change
	        IStubHandle sh = getStubHandle(element);
	        if (sh != null && sh instanceof JavaStubHandle) {
		        try {
			        // newPath is a full workspace path, such as /Proj/src/a/B.java, and the
			        // workspace root resolves it to a file handle.
			        moveStub((JavaStubHandle) sh, ResourcesPlugin.getWorkspace().getRoot().getFile(newPath));
		        } catch (CoreException e) {
			        Log.error(NXTGenerationPlugin.getDefault(), -1, "Exception caught when updating stub after original element move", e);
		        }
	        }
        }
    }

    private void moveStub(JavaStubHandle jsh, IFile newFile) throws CoreException {
        // Determining if package or type are modified
        ICompilationUnit cu = JavaCore.createCompilationUnitFrom(newFile);
        String packageName = getPackageName(cu);
        String typeName = cu.findPrimaryType().getElementName();
        if (packageName == null || typeName == null) {
            return;
        }
        ICompilationUnit cud = JavaCore.createCompilationUnitFrom(jsh.getMainJavaStub());
        IType ud = cud.findPrimaryType();
        // Each of packageName and typeName is set to null when it already matches the stub, so a
        // non-null value afterwards means that part changed. For example, if the original moved
        // from a.B to c.B while the stub is a.B, packageName stays "c" and typeName becomes null.
        if (packageName.equals(getPackageName(cud))) {
            packageName = null;
        }
        
        // A stub unit without a primary type is treated as already having the right name.
        if (ud == null || typeName.equals(ud.getElementName())) {
            typeName = null;
        }
        
        IContainer toContainer = null;
        String toElementName = null;
        // Package change: the target package is created in the stub's own source root, and the
        // move renames the file at the same time when the type also changed.
        if (packageName != null) {
            IPackageFragmentRoot root = getRoot(cud);
            IPackageFragment frag = root.createPackageFragment(packageName, true, new NullProgressMonitor());
            // Include renaming
            cud.move(frag, null, typeName == null ? null : typeName + ".java", false, new NullProgressMonitor());
            toContainer = (IContainer) frag.getCorrespondingResource();
            // When only the package changed, the stub keeps its current type name, read from ud
            // before the move.
            toElementName = typeName != null ? typeName : ud.getElementName();
        } else if (typeName != null) {
            // Rename only: the stub stays in its folder and its file changes, for example from
            // B.java to C.java.
            toContainer = cud.getCorrespondingResource().getParent();
            toElementName = typeName;
            cud.rename(typeName + ".java", false, new NullProgressMonitor());
        }
        
        // The handle changes only when something moved. It records the new original unit, the new
        // main stub file and the new location, and it is saved after all three.
        if(packageName != null || typeName != null){
            jsh.setOriginalJavaElement(cu);
            jsh.setMainJavaStub(toContainer.getFile(new Path(toElementName + ".java")));
            jsh.move(toContainer, toElementName, new NullProgressMonitor());
            jsh.save();
        }
    }

    /**
     * Climbs from the unit's parent past any package fragments to the root that holds them; it
     * returns null if the chain ends in anything else.
     */
    private static IPackageFragmentRoot getRoot(ICompilationUnit cud) {
        IJavaElement eles = cud.getParent();
        while (eles != null && eles instanceof IPackageFragment) {
            eles = ((IPackageFragment) eles).getParent();
        }

        if (eles instanceof IPackageFragmentRoot) {
            return (IPackageFragmentRoot) eles;
        }
        return null;
    }

    /**
     * A unit outside any package fragment gives the empty string, the same name JDT gives the
     * default package, so callers can compare with equals without a null check.
     */
    private static String getPackageName(ICompilationUnit cu) {
        IJavaElement e = cu.getParent();

        if (e instanceof IPackageFragment) {
            return ((IPackageFragment) e).getElementName();
        }
        return "";
    }

    /**
     * Returns null both when the underlying resource no longer exists and when loading fails; a
     * load failure is also logged.
     */
    public static IStubHandle getStubHandle(IWorkspaceElement element) {
        IFile ur = element.getUnderlyingResource();
        if(ur.exists()){
	        try {
		        return StubFacade.getStubFactory().loadStub(ur);
	        } catch (CoreException e) {
		        Log.error(NXTCore.getDefault(), -1, "Error when loading stub resource", e);
		        return null;
	        }
        } else
        	return null;
    }

    /**
     * Display.getActiveShell must be called on the UI thread, so the check runs through syncExec,
     * which blocks until it finishes. The local class carries the status back, and the shell lets
     * validateEdit prompt the user. Any severity other than OK, including a warning, counts as not
     * editable.
     */
    private boolean validateFileEditable(final IFile file) {
    	class ValidateRunnable implements Runnable {
    		public IStatus status = null;
    		public void run() {
    			Shell s = Display.getDefault().getActiveShell();
    			status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] {file}, s);
    		}
    	}
    	ValidateRunnable runnable = new ValidateRunnable();
		Display.getDefault().syncExec(runnable);
        return runnable.status.getSeverity() == IStatus.OK;
    }
    
    /**
     * A merge happens only when the handle's original element is a compilation unit and the main
     * stub file passes the edit check.
     */
    private void updateStub(JavaStubHandle jsh) throws CoreException {

        IJavaElement ele = jsh.getOriginalJavaElement();
        if (ele instanceof ICompilationUnit && validateFileEditable(jsh.getMainJavaStub())) {
            ICompilationUnit cu = (ICompilationUnit) ele;
            // Doing the merge
            ICompilationUnit cud = JavaCore.createCompilationUnitFrom(jsh.getMainJavaStub());
            // The merge runs on a working copy of the stub, and commitWorkingCopy writes it back.
            // The finally block discards the working copy whether or not the merge succeeded, so
            // no working copy stays open after an exception.
            cud.becomeWorkingCopy(null, new NullProgressMonitor());
            try {       
               NXTStubFile stubFile = ConfigurationUtils.getStubFile(cud);
       
                // Evaluate the refactorings between the original unit and the stub file
                IFile csu = (IFile) cu.getCorrespondingResource();
                // The status compares the original unit's file with the stub file's configuration
                // and is handed to StubMerger, which merges cu into cud.
                RefactorStatus status  = ModelFactory.evaluateRefactor(csu, stubFile);
                
                StubMerger sm = new StubMerger(status, new NullProgressMonitor());
                sm.mergeSource(cud, cu);
                // Force is true, so the commit goes ahead even if the stub file changed on disk
                // since the working copy was opened.
                cud.commitWorkingCopy(true, null);
            } finally {
                cud.discardWorkingCopy();
            }
        }
    }
}
