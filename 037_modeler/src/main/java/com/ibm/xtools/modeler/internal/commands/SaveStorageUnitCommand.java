/*
 * Saves the open editors of a list of resources, after first defining every Profile found among
 * the given models. Profile definition always runs before any editor is saved. Progress counts one
 * unit per resource, and cancellation is checked after each one, in which case a cancelled result
 * is returned. If there is no active workbench window or page, nothing is saved, but the result is
 * still OK.
 */
package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileOperations;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.uml2.Profile;

public class SaveStorageUnitCommand
    extends ModelerCommand {

    /**
     * Expected to hold Resource objects, since each one is cast to Resource in doExecute.
     */
    private List storageUnits;

    /**
     * Scanned for Profile instances; models of any other kind are ignored.
     */
    private Set models;

    public SaveStorageUnitCommand(String label, List storageUnits, Set models) {

        super(label);

        this.setStorageUnits(storageUnits);

        this.models = models;
    }

    protected CommandResult doExecute(IProgressMonitor progressMonitor) {

        // One unit of work per storage unit, reported whether or not an editor is found for it.
        progressMonitor.beginTask(getLabel(), getStorageUnits().size());

        EObject mod = null;

        Iterator it = models.iterator();
        while (it.hasNext()) {
            mod = (EObject)it.next();

            if (mod instanceof Profile) ProfileOperations.define((Profile)mod);
        }

        IWorkbenchPage page = null;

        // The active window may be null; in that case no page is obtained and the save loop is
        // skipped.
        if (Workbench.getInstance().getActiveWorkbenchWindow() != null) {
            page = Workbench.getInstance().getActiveWorkbenchWindow().getActivePage();
        }

        if (page != null) {

            for (Iterator su = getStorageUnits().iterator(); su.hasNext();) {
                Resource resource = (Resource)su.next();
                IFile file = EObjectResourceUtil.getFile(resource);

                IEditorPart editor = EObjectResourceUtil.getEditor(file);

                if (editor != null) {
                    // Passing false saves without asking the user for confirmation.
                    page.saveEditor(editor, false);
                }

                progressMonitor.worked(1);

                // Resources that were already saved stay saved; the remaining ones are skipped.
                if (progressMonitor.isCanceled()) {
                    progressMonitor.done();
                    return newCancelledCommandResult();
                }
            }

        }

        progressMonitor.done();
        return newOKCommandResult();
    }

    /**
     * @return the storageUnits
     */
    public List getStorageUnits() {

        return storageUnits;
    }

    /**
     * @param elements the storageUnits to set
     */
    public void setStorageUnits(List elements) {

        this.storageUnits = elements;
    }

    public Set getModels() {

        return models;
    }
}
