package com.ibm.r2a.internal.util.ui.viewerfilter;

import com.ibm.r2a.internal.util.R2AGraphPlugin;
import com.ibm.r2a.internal.util.filter.impl.ToggleFilter;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.PlatformUI;

/**
 * Dialog that will appear when the {@link BasicViewerFilterAction#run run} method of a <code>BasicViewerFilterAction</code> 
 * is invoked.  This dialog is used to enable/disable the individual filters of {@link BasicViewerFilter}s.
 * <p>
 * For information on filtering, see the {@link BasicViewerFilter#select select} method of <code>BasicViewerFilter</code>.
 * @see BasicViewerFilterAction
 * @see BasicViewerFilter
 */
public class BasicViewerFilterDialog extends Dialog {

	/**
	 * Creates a dialog that can be used to enable/disable the individual filters applied to the specified filter.
	 * @param filter Filter associated with the <code>BasicViewerFilterDialog</code>.
	 */
	public BasicViewerFilterDialog(BasicViewerFilter filter) {
		// Parented to whatever shell is active when the dialog is built; this needs a running
		// workbench.
		super(PlatformUI.getWorkbench().getDisplay().getActiveShell());
		this.filter = filter;
	}

	/** (non-Javadoc) @see Dialog#createDialogArea(Composite) */
	protected Control createDialogArea(Composite parent) {
		mainComposite = new Composite(parent, SWT.NONE);

		String[] groups = this.filter.groups();
		
		/* Main composite will hold the 'n' current groups. Each group in turn
		 * contains a set of checkbox buttons which can be used to 
		 * fine-tune the filters applied to the viewer. */
		mainComposite.setLayout(new GridLayout());
		// Fills both directions so the groups grow with the dialog.
		mainComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		for (int i = 0; i < groups.length; i++) {
			addGroup(groups[i], mainComposite);
		}

		// The dialog title comes from the plugin resource key FILTERS.
		getShell().setText(FILTERS);

		return mainComposite;
	}

	/** 
	 * This method turns on the filters registered on the booleans of the corresponding checkbox buttons. 
	 */
	protected void okPressed() {
		/* Set each filter's boolean to the corresponding button's selection.
		 * This will allow for the filtering method 'select' in the filter
		 * to use these boolean values in its filtering algorithm. */
		Control[] children = mainComposite.getChildren();
		// Assumes every child of mainComposite is a Group made by addGroup; any other control
		// would fail the cast.
		for (int i = 0; i < children.length; i++) {
			Group group = (Group) children[i];
			// The group title is used as the section key, so section names must stay unique and
			// unchanged while the dialog is open.
			final ToggleFilter[] filters = filter.filters(group.getText());
			Control[] buttons = group.getChildren();
			for (int j = 0; j < filters.length; j++) {
				// Buttons are matched to filters by position, which holds only because addGroup
				// created them in this same order.
				final Button cb = (Button) buttons[j];
				filters[j].setOn(cb.getSelection());
			}
		}

		super.okPressed();
	}

	/**
	 * Add a grouping of child checkboxes to the specified composite.
	 * <p>This method creates a child composite of <code>parent</code> and
	 * lays out its contents. These contents will consist of checkbox buttons
	 * that will be used to determine the filters used by this dialog's 
	 * {@link BasicViewerFilter filter}.
	 * @param name The name to appear as the title of this group.
	 * @param parent The composite into which this group will be added.
	 */
	private void addGroup(String name, Composite parent) {
		Group group = new Group(parent, SWT.SHADOW_ETCHED_IN);
		group.setLayout(new GridLayout());
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		group.setText(name);

		final ToggleFilter[] filters = this.filter.filters(name);
		for (int i = 0; i < filters.length; i++) {
			Button b = new Button(group, SWT.CHECK);
			b.setText(filters[i].getName());
			// Each checkbox starts from the filter's current state, so Cancel leaves the filters
			// unchanged.
			b.setSelection(filters[i].isOn());
		}
	}

	/**
	 * Resolved once, when the class is initialized, so the plugin must already be running at that
	 * point.
	 */
	private static final String FILTERS = R2AGraphPlugin.getDefault().getString(BasicViewerFilterDialog.dialogClass == null ? (BasicViewerFilterDialog.dialogClass = loadClass("com.ibm.r2a.internal.util.ui.viewerfilter.BasicViewerFilterDialog")) : BasicViewerFilterDialog.dialogClass, "FILTERS"); //$NON-NLS-1$
	private Composite mainComposite;
	private BasicViewerFilter filter;
	static Class dialogClass;
	static Class loadClass(String className) {
	    try {
	        return Class.forName(className); 
	    } catch(ClassNotFoundException e) {
 	        throw new NoClassDefFoundError(e.getMessage());
    	}  
	}
}
