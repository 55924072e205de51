package com.ibm.r2a.internal.jdt.ui.propertysheet;

import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.swt.AbstractBrowsePropertyCell;
import com.ibm.r2a.internal.util.ui.viewerfilter.ViewerFilterAbstractFilterAdapter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * Abstract superclass for editors for editing Java element names.  Subclasses
 * (e.g. PackagePropertyCell, ComponentPropertyCell) provide mechanisms to
 * display and edit their respective properties.
 */
public abstract class AbstractJavaElementPropertyCell extends AbstractBrowsePropertyCell {
/**
 * Handler for Browse button.  Instantiates, configures, and displays a
 * ElementTreeSelectionDialog.  Returns the selected element if successful,
 * otherwise null.
 */
protected final Object showSelectionDialog(Object element) {
	JavaElementLabelProvider labelProvider = new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT);
	
	// Passing includeMembers() here decides whether fields and methods appear under types at all;
	// the field and method cells need true to have anything to select.
	StandardJavaElementContentProvider contentProvider = new StandardJavaElementContentProvider(includeMembers());

	ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), 
	                                                                   labelProvider, contentProvider);
	// Double-click only expands the tree, so a selection is committed only through OK, after the
	// validator has accepted it.
	dialog.setDoubleClickSelects(false);
	dialog.setTitle(R2AJdtPlugin.getDefault().getString(AbstractJavaElementPropertyCell.class, 
	                                               "DIALOG_TITLE", new Object[]{getElementName()}));
											
	// The input is the whole workspace root as a Java model, so every Java project is browsable
	// and filters can only narrow it.
	dialog.setInput(JavaCore.create(JavaPlugin.getWorkspace().getRoot()));
	
	// initialize selection
	Object initialSelection = getCurrentValue();
	// A null current value leaves the tree with no preselection.
	if (initialSelection != null)
		dialog.setInitialSelection(initialSelection);
	
	// add client-defined content filters (if any)
	AbstractFilter[] filters = getContentFilters();
	// Each filter removes elements from the tree; getContentFilters must return a non-null array,
	// an empty one when no filtering is wanted.
	for (int i = 0; i<filters.length; i++)
		dialog.addFilter(new ViewerFilterAbstractFilterAdapter(filters[i]));
	
	// set the selection validator
	dialog.setValidator(getSelectionValidator());
	
	Object selection = null;
	// Only the first result is passed on, so at most one element is returned; Cancel or closing
	// the dialog gives null.
	if (dialog.open() == Window.OK)
		selection = select(dialog.getFirstResult());
	
	return selection;
}

// subclasses must implement
protected abstract boolean satisfies(Object element);

// can override
protected Object select(Object selection) {
	// Subclasses override this to turn the raw tree element into the stored value, such as an
	// IType or IFile.
	return selection;
}

// can override
protected boolean includeMembers() {
	return false;
}

// can override
protected AbstractFilter[] getContentFilters() {
	return new AbstractFilter[] {};
}

// return name to display in dialog title and bad-selection error message.
// (e.g. 'package', 'component', 'interface')
protected String getElementName() {
	// The resource key is looked up with the runtime class, so each subclass supplies its own
	// ELEMENT_NAME string.
	return R2AJdtPlugin.getDefault().getString(this.getClass(), "ELEMENT_NAME");
}

// validate selections.  Check for allowable selection types.
protected ISelectionStatusValidator getSelectionValidator() {
	ISelectionStatusValidator v = new ISelectionStatusValidator() {
		public IStatus validate(Object[] selection) {
			StatusInfo status = new StatusInfo();
			String error = null;
			
			// One selected element that fails satisfies() rejects the whole selection; an empty
			// selection reaches setOK and passes.
			for (int i=0; i<selection.length; i++) {
				// check for correct selection type
				if (!satisfies(selection[i])) {
					error = R2AJdtPlugin.getDefault().getString(AbstractJavaElementPropertyCell.class,
					                                       "BAD_SELECTION_ERROR", new Object[]{getElementName()});
					status.setError(error);
					return status;
				}
			}
			status.setOK(); 
			return status;
		}
	};
	return v;
}

}
