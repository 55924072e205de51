/*
 * Opens the datapool behind the selected cell in the workbench's default editor for that file.
 * `run` takes the `NXTValue` from an input, output or in/out tree item and continues only when it
 * is an `NXTDatapoolValue`. `openHyadesDatapoolEditor` then resolves the datapool path to a
 * workspace file and looks up the default editor registered for it. It opens that editor and
 * switches it to page index 1. Any failure stops the process and its stack trace is printed.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeInOutDataItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeInputDataItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeOutputDataItem;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.hyades.test.ui.internal.editor.DatapoolEditorPart;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.part.FileEditorInput;

public class OpenHyadesDatapoolAction extends Action {
    private TDTView view;

    public OpenHyadesDatapoolAction(TDTView view) {
        super(DataPlugin.getString("ACTION_OPEN_HYADES_DATAPOOL"));
        this.view = view;
        setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.OpenHyadesDatapoolAction");
        setImageDescriptor(CommonPluginImages.createImageDescriptor(NXTUiPlugin.getDefault(), "icons/obj16/copy_edit_obj.gif"));
    }

    /**
     * Stops quietly when the file does not exist or no default editor is registered for it; every
     * other error is caught and printed.
     */
    private void openHyadesDatapoolEditor(NXTDatapoolValue value) {
        try {
            IWorkbenchPage activePage = Workbench.getInstance().getActiveWorkbenchWindow().getActivePage();
            // The datapool path is used as a workspace-relative path to locate the `IFile`.
            Path datapool_location = new Path(value.getDatapool().getPath());

            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(datapool_location);
            // A missing file ends the action without opening anything.
            if (file != null && !file.exists()) {
                return;
            }

            // Find the default editor registered for the datapool file
            IEditorDescriptor id = Workbench.getInstance().getEditorRegistry().getDefaultEditor(datapool_location.toFile().getAbsolutePath());
            if (id == null) {
                return;
            }

            FileEditorInput fileInput = new FileEditorInput(file);
            activePage.openEditor(fileInput, id.getId());

            // switch to the data configuration page
            DatapoolEditorPart hyadesDatapoolEditor = (DatapoolEditorPart) activePage.getActiveEditor();
            // The cast assumes the editor just opened is now the active one and is a
            // `DatapoolEditorPart`; if not, the error is caught below.
            hyadesDatapoolEditor.setActivePage(1);
        } catch (Throwable t) {
            // Can not open the editor
            t.printStackTrace();
        }
    }

    /* open the datapool editor */
    public void run() {
        // This action would be enable only when correct
        Object currentNode = view.getCurrentModelItem();

        // Stays null for any other kind of selected node, in which case nothing opens.
        NXTValue value = null;
        if (currentNode instanceof TreeNodeInputDataItem) {
            TreeNodeInputDataItem inputDataItem = (TreeNodeInputDataItem) currentNode;
            value = inputDataItem.getNXTValue();
        } else if (currentNode instanceof TreeNodeOutputDataItem) {
            TreeNodeOutputDataItem outputDataItem = (TreeNodeOutputDataItem) currentNode;
            value = outputDataItem.getNXTValue();
        } else if (currentNode instanceof TreeNodeInOutDataItem) {
            TreeNodeInOutDataItem inOutDataItem = (TreeNodeInOutDataItem) currentNode;
            value = inOutDataItem.getNXTValue();
        }

        // Values that are not datapool values, such as plain literals, are ignored.
        if (value != null && value instanceof NXTDatapoolValue) {
            NXTDatapoolValue datapoolvalue = (NXTDatapoolValue) value;
            openHyadesDatapoolEditor(datapoolvalue);
        }
    }
}
