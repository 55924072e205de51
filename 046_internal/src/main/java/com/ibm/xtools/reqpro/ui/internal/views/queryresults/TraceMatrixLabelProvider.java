package com.ibm.xtools.reqpro.ui.internal.views.queryresults;

import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.providers.ReqProLabelProvider;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 * A label provider for displaying Trace Matrix results
 */
public class TraceMatrixLabelProvider extends DecoratingLabelProvider implements ITableLabelProvider {

    private TraceMatrixContentProvider contentProvider;

    /**
     * Create a label provider for the specified content provider
     * 
     * @param matrixContentProvider
     */
    public TraceMatrixLabelProvider(TraceMatrixContentProvider matrixContentProvider) {
	// Wraps the base requirement labels with the workbench decorators, which affect column 0
	// through getImage.
	super(new ReqProLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
	this.contentProvider = matrixContentProvider;
    }

    /**
     * @see ITableLabelProvider.getColumnImage()
     */
    public Image getColumnImage(Object row, int columnIndex) {
	// Column 0 shows the row requirement's own image; other columns show a trace arrow or nothing.
	if (columnIndex == 0) {
	    return getImage(row);
	} else if (columnIndex > 0) {

	    // Get the row requirement
	    RpRequirement rowRequirement = (RpRequirement) row;
	    // Get the column requirement
	    RpRequirement columnRequirement = contentProvider.getColumnRequirement(columnIndex);
	    // Get the image to display
	    return calculateImage(rowRequirement, columnRequirement);
	} else {
	    return null;
	}
    }

    /**
     * @see ITableLabelProvider.getColumnText()
     */
    public String getColumnText(Object row, int columnIndex) {
	if (columnIndex == 0) {
	    return NamedElementUtil.getDisplayText((RpRequirement) row);
	} else {
	    // Data cells carry only an image, no text.
	    return ""; //$NON-NLS-1$
	}
    }

    /**
     * Calculate the image that should be displayed in the data cell between the specified row and column
     * requirements
     * 
     * @param rowRequirement
     * @param columnRequirement
     * @return image
     */
    private Image calculateImage(RpRequirement rowRequirement, RpRequirement columnRequirement) {

	// No relationship between the pair leaves the cell blank.
	RpRelationship relationship = RequirementUtil.getRelationship(rowRequirement, columnRequirement);
	if (relationship == null) {
	    return null;
	}

	// Identity comparison: the trace points to the column requirement only when it is that very
	// object; otherwise the column is taken as the source.
	if (relationship.getToRequirement() == columnRequirement) {
	    // Row to target column
	    if (relationship.isSuspect()) {
		return ResourceManager.getI18NImage("obj16/ReqProTraceFromLeftToTopSuspect.gif"); //$NON-NLS-1$
	    }
	    return ResourceManager.getI18NImage("obj16/ReqProTraceFromLeftToTop.gif"); //$NON-NLS-1$
	}

	// Column to row trace
	if (relationship.isSuspect()) {
	    return ResourceManager.getI18NImage("obj16/ReqProTraceFromTopToLeftSuspect.gif"); //$NON-NLS-1$
	}

	return ResourceManager.getI18NImage("obj16/ReqProTraceFromTopToLeft.gif"); //$NON-NLS-1$
    }

}
