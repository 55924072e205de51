package com.ibm.xtools.pathvariables.ui.dialogs;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * A group of widgets that lists the path variables of a path variable manager
 * (name and folder) and lets the user add, edit and remove them. The changes are
 * applied to the manager by {@link #performOk()}.
 */
public class PathVariablesGroup {

	private final boolean multiSelect;

	private final int variableType;

	private final IPathVariableManager manager;

	/** The variables as edited: name to path (null when removed). */
	private final Map edited = new TreeMap();

	private Table table;

	/**
	 * @param multiSelect whether several variables can be selected at once
	 * @param variableType the type of the variables' locations (kept as given)
	 * @param manager the manager of the variables
	 */
	public PathVariablesGroup(boolean multiSelect, int variableType, IPathVariableManager manager) {
		this.multiSelect = multiSelect;
		this.variableType = variableType;
		this.manager = manager;
	}

	/**
	 * Creates the table and its buttons.
	 * 
	 * @param parent the parent composite
	 * @return the group's control
	 */
	public Control createContents(Composite parent) {
		// The manager's variables are read once, when the group is created. Changes made elsewhere
		// after that are not seen.
		String[] names = manager.getPathVariableNames();
		for (int i = 0; i < names.length; i++) {
			edited.put(names[i], manager.getValue(names[i]));
		}

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		table = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION | (multiSelect ? SWT.MULTI : SWT.SINGLE));
		table.setHeaderVisible(true);
		GridData data = new GridData(GridData.FILL_BOTH);
		// The table is about eight rows tall.
		data.heightHint = table.getItemHeight() * 8;
		table.setLayoutData(data);
		new TableColumn(table, SWT.LEFT).setText("Name"); //$NON-NLS-1$
		new TableColumn(table, SWT.LEFT).setText("Location"); //$NON-NLS-1$

		Composite buttons = new Composite(composite, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		createButton(buttons, "New...").addSelectionListener(new SelectionAdapter() { //$NON-NLS-1$

			public void widgetSelected(SelectionEvent e) {
				edit(null);
			}
		});
		createButton(buttons, "Edit...").addSelectionListener(new SelectionAdapter() { //$NON-NLS-1$

			public void widgetSelected(SelectionEvent e) {
				TableItem[] selection = table.getSelection();
				if (selection.length > 0) {
					// Only the first selected variable is edited, even when several are selected.
					edit(selection[0].getText(0));
				}
			}
		});
		createButton(buttons, "Remove").addSelectionListener(new SelectionAdapter() { //$NON-NLS-1$

			public void widgetSelected(SelectionEvent e) {
				TableItem[] selection = table.getSelection();
				for (int i = 0; i < selection.length; i++) {
					// Marking the variable null rather than dropping it lets performOk delete it.
					// refresh hides null entries.
					edited.put(selection[i].getText(0), null);
				}
				refresh();
			}
		});
		refresh();
		return composite;
	}

	private static Button createButton(Composite parent, String text) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return button;
	}

	/**
	 * Asks for the name (when new) and the folder of a variable.
	 */
	private void edit(String name) {
		if (name == null) {
			// The manager checks the name while it is typed, and OK stays disabled while the name
			// is invalid. A name already in the list is accepted, and its folder is then replaced.
			InputDialog dialog = new InputDialog(table.getShell(), "New Variable", "Name:", "", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				new IInputValidator() {

					public String isValid(String newText) {
						IStatus status = manager.validateName(newText);
						return status.isOK() ? null : status.getMessage();
					}
				});
			if (dialog.open() != Window.OK) {
				return;
			}
			name = dialog.getValue();
		}
		DirectoryDialog folders = new DirectoryDialog(table.getShell(), SWT.OPEN);
		folders.setText(name);
		// The folder dialog starts at the current folder. New and removed variables have no folder
		// and start at the system default.
		IPath old = (IPath) edited.get(name);
		if (old != null) {
			folders.setFilterPath(old.toOSString());
		}
		String folder = folders.open();
		// Cancelling the folder dialog leaves the entry as it was. A new name cancelled at this
		// step is never added.
		if (folder != null) {
			edited.put(name, new Path(folder));
			refresh();
		}
	}

	private void refresh() {
		// The table is rebuilt from the edited map each time, leaving out removed entries.
		table.removeAll();
		for (Iterator i = edited.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			if (entry.getValue() != null) {
				TableItem item = new TableItem(table, SWT.NONE);
				item.setText(new String[] {(String) entry.getKey(), ((IPath) entry.getValue()).toOSString()});
			}
		}
		// Columns are packed after filling so they fit their longest text.
		table.getColumn(0).pack();
		table.getColumn(1).pack();
	}

	/**
	 * Applies the edited variables to the manager.
	 * 
	 * @return <code>true</code> when all were applied
	 */
	public boolean performOk() {
		// Stops at the first failure. Variables applied before it stay applied, so the manager can
		// end up partly updated.
		for (Iterator i = edited.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			try {
				// Unchanged entries are passed too. The manager ignores equal values, and removals
				// of names it does not hold.
				manager.setValue((String) entry.getKey(), (IPath) entry.getValue());
			} catch (CoreException e) {
				// performOk may run after the widgets are disposed. Then no dialog is shown, but
				// false is still returned.
				if (table != null && !table.isDisposed()) {
					ErrorDialog.openError(table.getShell(), null, null, e.getStatus());
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Releases the group's resources (the widgets go with their parent).
	 */
	public void dispose() {
		// After this, performOk applies nothing.
		edited.clear();
	}
}
