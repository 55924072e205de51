/*
 * Action that lets the user define a foreign key on the database table behind one selected UML
 * class. calculateEnabled validates the selection and stores the class in scrClass. doRun resolves
 * that class's viz reference to its RDBTable and opens the foreign-key wizard in a dialog. Unless
 * the dialog is cancelled, it then creates a viz relationship from the wizard's reference key and
 * the class. doRun relies on scrClass from the latest enablement check.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.datamodel.internal.factory.VizRelationFactory;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;
import com.ibm.xtools.viz.datamodel.ui.internal.wizards.VizNewFrKeyWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * Action handler for adding a foreign key to a RDBTable.
 */
public class AddForeignKeyActionHandler extends PresentationAction {

    /**
     * Source class for the relationship. It is cleared on each enablement check and set once the
     * selection is a UML class, even if the later table checks fail.
     */
    private org.eclipse.uml2.Class scrClass = null;
    private RDBTable myTable = null;

    /**
     * Constructor
     * 
     * @param part -
     *            Diagram or Editor to attach this action to
     */
    public AddForeignKeyActionHandler(IWorkbenchPart part) {
        super(part);
    }

    public void init() {
        super.init();
        setText(DatamodelResourceManager.getInstance().getString("AddFrColumnMenu.Text")); //$NON-NLS-1$
        setToolTipText(DatamodelResourceManager.getInstance().getString(
                "AddFrColumnMenu.Tooltip")); //$NON-NLS-1$
        setId("addForeignKeyKey"); //$NON-NLS-1$
        setImageDescriptor(DatamodelResourceManager.getInstance().getImageDescriptor(
                "foreignkey_obj.gif")); //$NON-NLS-1$
    }

    /**
     * True only for exactly one graphical edit part whose semantic element is an IVizElement and a
     * UML class mapping to an editable RDBTable that has no editor open.
     */
    protected boolean calculateEnabled() {
        // remember the selected class for doRun
        scrClass = null;
        if (getSelectedObjects().size() != 1) {
            return false;
        }
        Object selobj = getSelectedObjects().get(0);

        if (!(selobj instanceof GraphicalEditPart)) {
            return false;
        }
        Object obj = Util.getSemanticElementFromEditPart((GraphicalEditPart) selobj);
        if (!(obj instanceof IVizElement)) {
            return false;
        }
        if (!(obj instanceof org.eclipse.uml2.Class)) {
            return false;
        }
        scrClass = (org.eclipse.uml2.Class) obj;
        // Replaces the UML element with its database counterpart so the remaining checks apply to
        // the table.
        obj = Util.getRDBElementFromUML(obj);
        return obj instanceof RDBTable && RBDFactory.isEditable((EObject) obj)
                && !RDBUtil.isEditorOpen((RDBTable) obj);
    }

    /**
     * Create a target request for this action (if applicable)
     * 
     * @return may be null
     */
    protected Request createTargetRequest() {
        return null;
    }

    protected boolean isSelectionListener() {
        return true;
    }

    /**
     * Run this action
     * 
     * @param pm
     *            for cancel and progress
     */
    protected void doRun(IProgressMonitor pm) {
        // Resolves the stored class to its table again at run time, through the viz reference
        // manager.
        VizRef ref = ((IVizElement) scrClass).getVizRef();
        RDBTable myTable0 = (RDBTable) VizRefManager.resolveToPSMElement(ref);

        VizNewFrKeyWizard newFrKeyWiz = new VizNewFrKeyWizard(myTable0, null);
        // Parented on the shell of the active workbench window.
        WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell(),
                newFrKeyWiz);
        dialog.create();
        // The dialog must be created before it is opened. open blocks until the wizard closes, so
        // the return code is final when checked next.
        dialog.open();

        // Only an explicit cancel stops here; any other return code proceeds to create the
        // relationship.
        if (dialog.getReturnCode() == Window.CANCEL) {
            return;
        }
        // Links the key chosen in the wizard to the source class in the visual model.
        VizRelationFactory.getInstance().createRelationShip(newFrKeyWiz.getReferenceKey(),
                scrClass);
    }

}
