/*
 * Checks that the single value chosen in the selection dialog is complete and, when asked, that
 * its variable has a usable type. Null fields are checked in turn: datapool, then equivalence
 * class, then variable, and the first one missing gives its own error message. For a .datapool
 * file it reloads the file from its workspace path and finds the variable's index. With type
 * checking on, the variable's suggested class name must be allowed for linking and must equal the
 * wanted type. The loaded resources are unloaded before returning OK.
 */
package com.ibm.rational.test.ct.ui.dataeditor.util;

import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.DatapoolUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.execution.runtime.datapool.IDatapoolVariable;
import org.eclipse.hyades.models.common.datapool.DPLDatapool;
import org.eclipse.hyades.test.ui.internal.model.EMFUtil;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class DatapoolVariableSelectionValidator implements ISelectionStatusValidator {

    /**
     * Compared exactly with the variable's suggested class name, and only while checkType is true.
     */
    String wantedType;

    /**
     * The dialog overwrites this with its checkbox state, so the constructor value holds only
     * until the checkbox is built.
     */
    boolean checkType;

    String okMsg = DataPlugin.getString("DatapoolSelectionDialogValidator.selectionOK"); //$NON-NLS-1$

    String errorMsg = DataPlugin.getString("DatapoolSelectionDialogValidator.selectionError"); //$NON-NLS-1$

    IStatus okStatus = new Status(IStatus.OK, "org.eclipse.ui", IStatus.OK, okMsg, null); //$NON-NLS-1$

    /**
     * Returned for a null or empty selection and for a first element that is not an
     * NXTDatapoolValue.
     */
    IStatus errorSatus = new Status(IStatus.ERROR, "org.eclipse.ui", IStatus.ERROR, errorMsg, null); //$NON-NLS-1$

    public DatapoolVariableSelectionValidator(String wantedType, boolean checkType) {
        super();
        this.wantedType = wantedType;
        this.checkType = checkType;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.dialogs.ISelectionStatusValidator#validate(java.lang.Object[])
     */
    public IStatus validate(Object[] selection) {
        IStatus status = errorSatus;

        // Only the first element is examined; any further elements are ignored.
        if ((selection != null) && (selection.length > 0)) {

            if (!(selection[0] instanceof NXTDatapoolValue)) {
                return errorSatus;
            }

            NXTDatapoolValue dpValue = (NXTDatapoolValue) selection[0];

            if (dpValue == null) {
                String errorString = DataPlugin
                        .getString("DatapoolSelectionDialogValidator.noDatapool"); //$NON-NLS-1$
                return new Status(IStatus.ERROR, "org.eclipse.ui", IStatus.ERROR, errorString, null); //$NON-NLS-1$
            }
            // These null checks run in a fixed order, so a value missing both datapool and class
            // reports only the missing datapool.
            if (dpValue.getDatapool() == null) {
                String errorString = DataPlugin
                        .getString("DatapoolSelectionDialogValidator.noValidDatapool"); //$NON-NLS-1$
                return new Status(IStatus.ERROR, "org.eclipse.ui", IStatus.ERROR, errorString, null); //$NON-NLS-1$
            }
            if (dpValue.getEquivalenceClass() == null) {
                String errorString = DataPlugin
                        .getString("DatapoolSelectionDialogValidator.noValidEqClass"); //$NON-NLS-1$
                return new Status(IStatus.ERROR, "org.eclipse.ui", IStatus.ERROR, errorString, null); //$NON-NLS-1$
            }
            if (dpValue.getVariable() == null) {
                String errorString = DataPlugin
                        .getString("DatapoolSelectionDialogValidator.noValidVariable"); //$NON-NLS-1$
                return new Status(IStatus.ERROR, "org.eclipse.ui", IStatus.ERROR, errorString, null); //$NON-NLS-1$
            }

            IResource resource = dpValue.getDatapool().getResource();

            // Only resources whose full path ends in .datapool are reloaded; any other resource
            // passes as OK with no variable or type check.
            if ((resource.getFullPath() != null)
                    && (resource.getFullPath().getFileExtension()
                            .equals("datapool"))) { //$NON-NLS-1$

                EObject[] loadedDps = EMFUtil.load(null, resource.getFullPath().toOSString());

                // Every loaded DPLDatapool is checked, and the first failure returns at once
                // without the unload loop below.
                for (int i = 0; i < loadedDps.length; i++) {
                    if (loadedDps[i] instanceof DPLDatapool) {
                        DPLDatapool datapool = (DPLDatapool) loadedDps[i];
                        int index = datapool.getVariableIndex(dpValue.getVariable());

                        // A negative index means the variable name was not found; for example,
                        // with three variables any index outside 0 to 2 is rejected.
                        if ((index < 0) || (index >= datapool.getVariableCount())) {
                            String errorString = DataPlugin
                                    .getString("DatapoolSelectionDialogValidator.noValidVariable"); //$NON-NLS-1$
                            return new Status(IStatus.ERROR, "org.eclipse.ui", IStatus.ERROR,
                                    errorString, null);
                        }

                        IDatapoolVariable var = datapool.getVariable(index);
                        if (var != null) {
                            String type = var.getSuggestedType().getSuggestedClassName();

                            // The link-allowed check comes first. So a type that is allowed for
                            // linking but differs from wantedType, such as java.lang.Integer
                            // against java.lang.String, gets the notWantedType message.
                            if (this.isCheckType()
                                    && !DatapoolUtil.isDatapoolLinkAllowed(type)) {
                                String errorString = DataPlugin
                                        .getString("DatapoolSelectionDialogValidator.noValidType"); //$NON-NLS-1$
                                return new Status(IStatus.ERROR, "org.eclipse.ui",
                                        IStatus.ERROR, errorString, null);
                            }

                            if (this.isCheckType() && !type.equals(this.wantedType)) {
                                String errorString = DataPlugin
                                        .getString("DatapoolSelectionDialogValidator.notWantedType"); //$NON-NLS-1$
                                return new Status(IStatus.ERROR, "org.eclipse.ui",
                                        IStatus.ERROR, errorString, null);
                            }
                        }
                    }
                }
                // Unloads each loaded datapool's resource after all checks pass, so the reloaded
                // copies are not kept in memory.
                for (EObject obj : loadedDps) {
                    Resource res = ((DPLDatapool) obj).eResource();
                    if (res != null) {
                        res.unload();
                    }
                }
            }
            // A complete value whose file is not a .datapool, or whose checks all passed, is
            // reported as OK.
            return okStatus;
        }
        return status;
    }

    /**
     * @return true if the type must be checked
     */
    public boolean isCheckType() {
        return checkType;
    }

    /**
     * @param checkType true if the type must be checked
     */
    public void setCheckType(boolean checkType) {
        // The dialog calls this from its checkbox listener and then revalidates, so the new
        // setting takes effect immediately.
        this.checkType = checkType;
    }
}
