package com.ibm.xtools.modeler.internal.ui.refactoring.processors;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.refactoring.RefactoringHelper;
import com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes.ResourceRenameChange;

import java.util.Arrays;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * The file rename refactoring processor.
 */
public class ResourceRenameProcessor extends BaseRenameProcessor {

    /**
     * The main constructor.
     * 
     * @param resource
     *            The file resource to be renamed.
     * @param newName
     *            The new name of the resource.
     */
    public ResourceRenameProcessor(IResource resource, String newName) {
        super(ResourceManager.getI18NString("Refactoring.ResourceRenameProcessor"),
            resource, newName);
    }

    /**
     * @see com.ibm.xtools.modeler.internal.ui.refactoring.processors.BaseRenameProcessor#getProjectNatures()
     */
    @Override
	protected String[] getProjectNatures() throws CoreException {
        Set projectNatures = RefactoringHelper.getProjectNatures(getResources());
        return (String[])projectNatures.toArray(new String[projectNatures.size()]);
    }

    /**
     * @return A set of resources including the resource to be renamed.
     */
    private IResource[] getResources() {
    	// Copying into a new typed array avoids casting the single-entry Object array, which would
    	// throw ClassCastException.
    	return (IResource[])(Arrays.asList(getElements())).toArray(new IResource[0]);
    }

    /**
     * @return The resource to be renamed.
     */
    private IResource getResource() {
        return (IResource)getObject();
    }

    /**
     * @see org.eclipse.ltk.core.refactoring.participants.RenameProcessor#createChange(org.eclipse.core.runtime.IProgressMonitor)
     */
    public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
			try {
				return new ResourceRenameChange(getResource(),
					getNewElementName(), isUpdateRefs());
			} finally {
				// The monitor is completed even when building the change throws.
				pm.done();
			}
    }

}
