/*
 * Lists the `Transformation` elements marked `public="true"` under the `transformationProviders`
 * extension point in a combo. For the chosen one, it rebuilds a tab folder from that
 * transformation's GUI extension, or from a default GUI. Each tab's data is loaded from the
 * instance preferences under the key descriptor id / tab id, and is written back when Run is
 * pressed. The run then builds a context from the sources and each tab's data, validates it, and
 * executes the transformation under a progress dialog. The dialog closes only on success.
 * `showTabs` must have set `descriptor` and `tabs` before `okPressed` can use them.
 */
package com.ibm.xtools.transform.ui;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.TransformException;
import com.ibm.xtools.transform.core.TransformationServiceUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Runs a transformation on a selection: the user picks one of the
 * transformations declared public (<code>public="true"</code>) and fills in
 * its configuration tabs; the configuration is kept for the next run.
 */
class RunTransformationDialog
	extends TitleAreaDialog {

	/**
	 * Names the preferences node and the plug-in of the error statuses built here.
	 */
	private static final String PLUGIN_ID = "com.ibm.xtools.transform.ui"; //$NON-NLS-1$

	private final List sources;

	/** The <code>Transformation</code> elements of the public transformations. */
	private final List transformations = new ArrayList();

	private Combo combo;

	private TabFolder folder;

	/**
	 * Starts empty so the loops in `okPressed` do nothing when no transformation was ever shown.
	 */
	private AbstractTransformConfigTab[] tabs = new AbstractTransformConfigTab[0];

	/**
	 * Stays null while no transformation is shown; `okPressed` then returns without doing
	 * anything.
	 */
	private ITransformationDescriptor descriptor;

	/**
	 * @param shell
	 *            the parent shell
	 * @param sources
	 *            the selected elements, the source of the run
	 */
	RunTransformationDialog(Shell shell, List sources) {
		super(shell);
		this.sources = sources;
		IConfigurationElement[] providers = RegistryFactory.getRegistry().getConfigurationElementsFor(
			"com.ibm.xtools.transform.core", "transformationProviders"); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < providers.length; i++) {
			IConfigurationElement[] declared = providers[i].getChildren("Transformation"); //$NON-NLS-1$
			for (int j = 0; j < declared.length; j++) {
				// Only the exact string "true" counts; a missing attribute gives null, which fails
				// the `equals`, so that transformation is left out.
				if ("true".equals(declared[j].getAttribute("public"))) { //$NON-NLS-1$ //$NON-NLS-2$
					transformations.add(declared[j]);
				}
			}
		}
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Run Transformation"); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite contents = new Composite(area, SWT.NONE);
		contents.setLayout(new GridLayout());
		contents.setLayoutData(new GridData(GridData.FILL_BOTH));
		setTitle("Run a transformation on " + sources.size() + " selected element(s)"); //$NON-NLS-1$ //$NON-NLS-2$
		combo = new Combo(contents, SWT.READ_ONLY);
		for (int i = 0; i < transformations.size(); i++) {
			IConfigurationElement element = (IConfigurationElement) transformations.get(i);
			// Falls back to the id when there is no name. Combo index i matches list index i,
			// which `showTabs` relies on.
			combo.add(element.getAttribute("name") != null ? element.getAttribute("name") : element.getAttribute("id")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		folder = new TabFolder(contents, SWT.NONE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 500;
		data.heightHint = 350;
		folder.setLayoutData(data);
		combo.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				showTabs(combo.getSelectionIndex());
			}
		});
		// With nothing to list, no tabs are built and `descriptor` stays null, so Run has no
		// effect.
		if (transformations.isEmpty()) {
			setErrorMessage("No transformation is declared"); //$NON-NLS-1$
		} else {
			combo.select(0);
			showTabs(0);
		}
		return area;
	}

	private void showTabs(int index) {
		TabItem[] items = folder.getItems();
		// Each old tab's control is disposed along with its item, so switching transformations
		// leaves no widgets of the previous one behind.
		for (int i = 0; i < items.length; i++) {
			items[i].getControl().dispose();
			items[i].dispose();
		}
		IConfigurationElement element = (IConfigurationElement) transformations.get(index);
		descriptor = TransformationServiceUtil.getTransformationDescriptor(element.getAttribute("id")); //$NON-NLS-1$
		// Used when no `transformGUI` attribute is declared, or when creating it fails; in that
		// case the error is shown but the default tabs are still built.
		AbstractTransformGUI gui = new AbstractTransformGUI() {
			// the default user interface
		};
		if (element.getAttribute("transformGUI") != null) { //$NON-NLS-1$
			try {
				gui = (AbstractTransformGUI) element.createExecutableExtension("transformGUI"); //$NON-NLS-1$
			} catch (CoreException e) {
				setErrorMessage(e.getStatus().getMessage());
			}
		}
		tabs = gui.getConfigurationTabs(descriptor);
		for (int i = 0; i < tabs.length; i++) {
			TabItem item = new TabItem(folder, SWT.NONE);
			item.setText(String.valueOf(tabs[i].getLabel()));
			item.setControl(tabs[i].createContents(folder));
			// `key` reads `descriptor`, so this must follow its assignment above. `clearDirty`
			// comes after loading so that restored data does not count as a user change.
			tabs[i].setTabData(getPreferences().get(key(tabs[i]), null));
			tabs[i].clearDirty();
		}
		setMessage(tabs.length > 0 ? tabs[0].getMessage() : null);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, "Run", true); //$NON-NLS-1$
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Keeps the configuration, checks the context and runs the
	 * transformation.
	 */
	protected void okPressed() {
		if (descriptor == null) {
			return;
		}
		IEclipsePreferences preferences = getPreferences();
		// Saved before validation, so the configuration is kept even when the run is refused,
		// fails or is cancelled. Null data removes the stored entry.
		for (int i = 0; i < tabs.length; i++) {
			String data = tabs[i].getTabData();
			if (data != null) {
				preferences.put(key(tabs[i]), data);
			} else {
				preferences.remove(key(tabs[i]));
			}
		}
		final AbstractTransform transform = TransformationServiceUtil.createTransformation(descriptor);
		final ITransformContext context = transform.createContext(null);
		context.setPropertyValue("CONTEXT_SOURCE", sources); //$NON-NLS-1$
		for (int i = 0; i < tabs.length; i++) {
			// Each tab fills the context from its own current data.
			tabs[i].populateContext(context, tabs[i].getTabData());
		}
		IStatus status = TransformationServiceUtil.validateContext(descriptor, context);
		// A validation severity of ERROR refuses the run, as does a false `canAccept`. If
		// validation was OK but `canAccept` refuses, a new error explains the refusal; for a
		// WARNING with refusal, the warning itself is shown.
		if (status.getSeverity() >= IStatus.ERROR || !transform.canAccept(context)) {
			ErrorDialog.openError(getShell(), "Run Transformation", //$NON-NLS-1$
				"The transformation cannot run on this selection and target", status.isOK() //$NON-NLS-1$
					? new Status(IStatus.ERROR, PLUGIN_ID, "The transformation does not accept the selection") //$NON-NLS-1$
					: status);
			return;
		}
		try {
			// The runnable runs in the UI thread and can be cancelled. The monitor is put in the
			// context so the transformation can report progress.
			new ProgressMonitorDialog(getShell()).run(false, true, new IRunnableWithProgress() {

				public void run(IProgressMonitor monitor)
					throws InvocationTargetException {
					monitor.beginTask(transform.getName(), IProgressMonitor.UNKNOWN);
					context.setPropertyValue("CONTEXT_PROGRESS_MONITOR", monitor); //$NON-NLS-1$
					try {
						transform.execute(context);
					} catch (Exception e) {
						// Any exception is wrapped so it surfaces in the catch below; `done` runs
						// either way.
						throw new InvocationTargetException(e);
					} finally {
						monitor.done();
					}
				}
			});
		} catch (InvocationTargetException e) {
			Throwable failure = e.getTargetException();
			// A `TransformException` supplies its own status; other failures are wrapped, with the
			// text "null" when they carry no message.
			IStatus failed = failure instanceof TransformException ? ((TransformException) failure).getStatus()
				: new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(failure.getMessage()), failure);
			ErrorDialog.openError(getShell(), "Run Transformation", "The transformation failed", failed); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		} catch (InterruptedException e) {
			// Cancelling keeps the dialog open for another try.
			return;
		}
		super.okPressed();
	}

	private String key(AbstractTransformConfigTab tab) {
		// For example, descriptor id "x.gen" and tab id "t" give "x.gen/t".
		return descriptor.getId() + '/' + tab.getId();
	}

	private static IEclipsePreferences getPreferences() {
		return InstanceScope.INSTANCE.getNode(PLUGIN_ID);
	}
}
