package com.ibm.xtools.modeler.internal.ui.refactoring.processors;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.refactoring.RefactoringHelper;
import com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes.ResourceMoveChange;

import java.util.Arrays;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * The file move refactoring processor.
 */
public class ResourceMoveProcessor extends BaseMoveProcessor {

    /**
     * The main constructor.
     * 
     * @param resources
     *            The resources to be moved.
     * @param destinationContainer
     *            The destination container.
     */
    public ResourceMoveProcessor(IResource[] resources, IContainer destinationContainer) {
        // The cast in getResources relies on this array being an IResource array at run time.
        super(ResourceManager.getI18NString("Refactoring.ResourcetMoveProcessor"), resources,
        	destinationContainer);
    }

    /**
     * @see com.ibm.xtools.modeler.internal.ui.refactoring.processors.BaseMoveProcessor#getProjectNatures()
     */
    @Override
	protected String[] getProjectNatures() throws CoreException {
        Set projectNatures = RefactoringHelper.getProjectNatures(getResources());
        // The destination project's natures are added, so participants for either project take
        // part.
        projectNatures.addAll(Arrays.asList(getDestinationContainer().getProject().getDescription()
            .getNatureIds()));
        return (String[])projectNatures.toArray(new String[projectNatures.size()]);
    }

    /**
     * @see org.eclipse.ltk.core.refactoring.participants.MoveProcessor#createChange(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		try {
			return new ResourceMoveChange(getResources(),
				getDestinationContainer(), isUpdateRefs());
		} finally {
			// The monitor is completed even when building the change throws.
			pm.done();
		}
    }

    /**
     * @return The resources to be moved.
     */
    private IResource[] getResources() {
    	Object[] o = getElements();
        // The cast holds only because the constructor takes IResource[]; a plain Object[] would
        // throw ClassCastException.
        return (IResource[])o;
    }

    /**
     * @return The resource of the destination.
     */
    private IContainer getDestinationContainer() {
        Object o = getDestinationElement();
        return (IContainer)o;
    }

    /**
     * Sets the resource object of the destination.
     * 
     * @param container
     *            The given resource object of the destination.
     */
    public void setDestinationContainer(IContainer container) {
        setDestinationElement(container);
    }

}
