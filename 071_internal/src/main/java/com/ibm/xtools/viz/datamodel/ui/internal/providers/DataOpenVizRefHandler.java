package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;
import com.ibm.xtools.viz.ui.internal.services.IVizRefOpenHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * Defines a custom open vizref handler for VizRef contexts defined by the data component.
 */
public class DataOpenVizRefHandler implements IVizRefOpenHandler {
    /**
     * Created on the first getInstance call and kept for the life of the class.
     */
    private static DataOpenVizRefHandler INSTANCE = null;
    
    private DataOpenVizRefHandler() {
    }
    
    /**
     * Returns the singleton instance of the handler for data contexts, creating it on first use.
     */
    public static DataOpenVizRefHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DataOpenVizRefHandler();
        }
        
        return INSTANCE;
    }
    
    public boolean canOpenVizRef(VizRef vizRef) {
        // Every VizRef is accepted; openVizRef only opens elements that are editable.
        return true;
    }

    public void openVizRef(VizRef vizRef, IProgressMonitor monitor) {
        // The resolved element is cast to EObject. A null or non-editable result is ignored
        // without notice.
        EObject element = (EObject) VizRefManager.resolveToPSMElement(vizRef);
        
        if (element != null && RBDFactory.isEditable(element)) {
            RDBUtil.openInEditor(element);
        }
    }
}
