package com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Change that renames a single workspace resource in place, keeping its original path and parent
 * so contained model files can be mapped to their new locations afterwards.
 */
public class ResourceRenameChange
		extends ResourceChange {
	
	private static final String NEW_LINE = "\n"; //$NON-NLS-1$
	private static final String RENAME_CHANGE = ResourceManager.getI18NString("Refactoring.ResourceRenameChange"); //$NON-NLS-1$
	
	/**
	 * The new name
	 */
	private String newName;
	private IPath originalFullPath;
	private IContainer originalContainer;
	/*
	 * Map of original contained model files and updated contained model files 
	 */
	private Map updatedContainedModelFileMap;
	/**
	 * Creates a new <code>ResourceRenameChange</code> with the specified resource
	 * @param resource - The Resource to be renamed.  Must not be <code>null</code>.
	 * @param newName - The new name.  Must not be <code>null</code>.
	 */
	public ResourceRenameChange(IResource resource, String newName, boolean updateRefs){
		super(RENAME_CHANGE, new IResource[] {resource}, updateRefs);
		this.newName = newName;
		// Captured before the rename runs, because afterwards the resource handle no longer points
		// at an existing resource.
		this.originalFullPath = resource.getFullPath();
		this.originalContainer = resource.getParent();
	}
	
	/**
	 * Gets the new name
	 * @return the new name
	 */
	private String getNewName(){
		return newName;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ltk.core.refactoring.Change#doPerform(IProgressMonitor)
	 */
	public Change doPerform(IProgressMonitor pm) throws Exception {
		try {
			// Runs the rename as a workspace operation, so the resource changes it makes are
			// batched together.
			new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
					rename(monitor);
				}
			}.run(pm);
		}
		catch(Exception ex) {
			// Get the messages from all possible exceptions in the CoreException thrown by the move(...)
			// to display to the user.
			if (ex instanceof InvocationTargetException){
				setExecutionStatus(handleInvocationTargetExceptionMessages((InvocationTargetException)ex));
			}
			else {
				setExecutionStatus(ex);
			}
		}
		return null;
	}

	/**
	 * Unwraps the exception thrown by the workspace operation. For a CoreException, the top status
	 * message and any child status messages are joined, one per line, into a new exception that
	 * keeps the CoreException as its cause. Other target exceptions are returned as they are, and
	 * the wrapper itself is returned only when it has no target.
	 */
	private Throwable handleInvocationTargetExceptionMessages(InvocationTargetException ex){
		Throwable targetEx = ex.getTargetException();
		if (targetEx != null) {
			if (targetEx instanceof CoreException){
				CoreException resEx = (CoreException)targetEx;
				IStatus status = resEx.getStatus();
				
				StringBuffer stringBuffer = new StringBuffer();
				if (status.getMessage() != null){
					stringBuffer.append(status.getMessage() + NEW_LINE);
				}
				
				// Display all messages that might be a child of a CoreException
				if(status.isMultiStatus()){
					IStatus[] childStatus = status.getChildren();
					for (int i=0; i<childStatus.length; i++){
						if (childStatus[i].getMessage() != null){
							stringBuffer.append(childStatus[i].getMessage() + NEW_LINE);
						}
					}
				}
				targetEx = new Exception(stringBuffer.toString(), targetEx);
			}
			return targetEx;
		}
		return ex;
	}

	final void rename(IProgressMonitor monitor) throws CoreException {
		IResource resource = getResources()[0];
		IContainer parent = resource.getParent();
		IWorkspaceRoot root = resource.getWorkspace().getRoot();
		String oldFullPathStr = resource.getFullPath().toOSString();
		// Only the last segment is replaced: renaming /P/a/x.emx to y.emx gives /P/a/y.emx.
		IPath newPath = resource.getFullPath().removeLastSegments(1).append(getNewName());
		
		try {
			// A project is renamed by moving it with a description carrying the new name, which is
			// the first segment of the new path. Other resources are moved to the new path
			// directly.
			if (resource.getType() == IResource.PROJECT) {
				IProject project = (IProject) resource;
				IProjectDescription description = project.getDescription();
				description.setName(newPath.segment(0));
				project.move(description,IResource.SHALLOW,monitor);			
			} else {
				resource.move(
					newPath,
					34,				
					monitor);
			}
		} catch (CoreException e) {
			// Need to synchronize parent with local file system
			parent.refreshLocal(IResource.DEPTH_INFINITE, monitor);

			// Remove a duplicate file left at the new location while the old one still exists.
			IResource oldResource = root.findMember(new Path(oldFullPathStr));
			IResource newResource = root.findMember(newPath);
			
			// The copy at the new location is deleted only when it is a file and the old resource
			// still exists. The original exception is then rethrown either way.
			if (oldResource != null && newResource != null && (newResource.getType() == IResource.FILE)) {
				newResource.delete(true, monitor);
			}
			throw e;
		}
	}		
	/**
	 * Gets the updated original contained model files map
	 * @throws Exception 
	 * @return map
	 */
	protected Map getUpdatedOriginalContainedModelFilesMap() throws Exception {
		if (updatedContainedModelFileMap == null){
			updatedContainedModelFileMap = new HashMap();
			IResource renamedResource = getOriginalContainer().findMember(getNewName());
			// For example, /P/old has 2 segments, so /P/old/sub/m.emx leaves the relative path
			// sub/m.emx.
			int renamedResourceSegmentCount = renamedResource.getFullPath().segmentCount();
			
			Iterator it = getOriginalContainedModelFiles().iterator();
			while (it.hasNext()){
				IFile originalContainedFile = (IFile)it.next();
				IPath relativePath = originalContainedFile.getFullPath().removeFirstSegments(renamedResourceSegmentCount);
					if (relativePath.segmentCount() == 0){
						updatedContainedModelFileMap.put(originalContainedFile, renamedResource);
					}
					else {
						updatedContainedModelFileMap.put(originalContainedFile, ((IContainer)renamedResource).findMember(relativePath));				
					}
			}
		}
		return updatedContainedModelFileMap;
	}

	private IContainer getOriginalContainer() {
		return originalContainer;
	}
	
	/**
	 * Do nothing.
	 */
	protected void replaceStringsInUpdatedOriginalClosedModels() throws Exception {
		return;
	}
	/**
	 * @see com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes.ResourceChange#getOriginalFullPath()
	 */
	protected IPath getOriginalFullPath() {
		return originalFullPath;
	}
}
