package com.ibm.xtools.reqpro.ui.internal.views.queryresults;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpViewUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.views.AbstractContentProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * A content provider for displaying trace matrix results
 */
public class TraceMatrixContentProvider extends AbstractContentProvider implements
	IStructuredContentProvider {

    private StructuredViewer structuredViewer;
    private List rowQueryResults = new ArrayList();
    private List columnQueryResults = new ArrayList();
    private RpView reqProView;

    /**
     * Create content provider with the specified results
     * 
     * @param view
     *            ReqPro view containing trace matrix data
     */
    public TraceMatrixContentProvider(RpView view) {
	this.reqProView = view;
	// If either query throws, an error dialog is shown and both lists stay at whatever was
	// assigned before the failure, so callers see empty lists rather than null.
	try {
	    rowQueryResults = RpViewUtil.executePrimaryQuery(view);
	    columnQueryResults = RpViewUtil.executeSecondaryQuery(view);
	} catch (RpException ex) {
	    ErrorUtil.openError(ResourceManager
		    .getI18NString("_ERROR_ExecuteViewQueryAction.Error.text"), ex); //$NON-NLS-1$
	}
    }

    public void setViewer(StructuredViewer viewer) {
	this.structuredViewer = viewer;
    }

    public List getRowQueryResults() {
	return rowQueryResults;
    }

    public List getColumnQueryResults() {
	return columnQueryResults;
    }

    /**
     * @see IStructuredContentProvider.getElements()
     */
    public Object[] getElements(Object inputElement) {
	// Identity check: rows are returned only for the exact view this provider was built with; any
	// other input yields null.
	if (inputElement == reqProView) {
	    return rowQueryResults.toArray();
	} else {
	    return null;
	}
    }

    /**
     * @see IContentProvider.inputChanged()
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	// Nothing to do
    }

    /**
     * Get array of column names for use with TableViewer
     * 
     * @return column names, starting with an empty header for the row headers column
     */
    public String[] getColumnNames() {
	ArrayList columnNames = new ArrayList();
	// Create column header for row headers column
	columnNames.add(""); //$NON-NLS-1$
	// Create column headers for each column in the matrix
	Iterator itr = columnQueryResults.iterator();
	while (itr.hasNext()) {
	    RpRequirement column = (RpRequirement) itr.next();
	    columnNames.add(NamedElementUtil.getDisplayText(column));
	}
	return (String[]) columnNames.toArray(new String[0]);
    }

    /**
     * @return Returns the column requirements.
     */
    public List getColumnRequirements() {
	return columnQueryResults;
    }

    /**
     * Return the column requirement for the specified column index
     * 
     * @param columnIndex
     * @return The column requirement or <code>null</code> for the row headers column or an index past the last column
     */
    public RpRequirement getColumnRequirement(int columnIndex) {
	// Column 0 holds the row headers and maps to no requirement.
	if (columnIndex == 0) {
	    return null;
	}

	// Shifts past the header column, e.g. table column 3 maps to list index 2.
	int index = columnIndex - 1;
	// Indexes beyond the last requirement return null instead of throwing; negative indexes below
	// zero are not guarded and reach List.get.
	if (index > columnQueryResults.size() - 1) {
	    return null;
	}

	return (RpRequirement) columnQueryResults.get(index);
    }

    public StructuredViewer getViewer() {
	return structuredViewer;
    }
}
