/*
 * Builds the wizard page where the user picks an output directory and one of the registered report
 * formats, then gives the chosen report and output file to the wizard. readDialogSettings must run
 * before createControl so that the last directory and format prefill the text field and radio
 * buttons; storeDialogSettings writes them back. Each edit or selection recomputes page
 * completion, and analysePage gathers the statuses for the directory and the format choice. An
 * error environment status replaces every input with that status's message and leaves the page
 * incomplete.
 */
package com.ibm.r2a.internal.reporting.ui.pages;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.CategoryMatchTreeContentProvider;
import com.ibm.r2a.internal.engine.view.RuleEngineView;
import com.ibm.r2a.internal.refactoring.utils.CoreRuntimeUtils;
import com.ibm.r2a.internal.reporting.IUiReport;
import com.ibm.r2a.internal.reporting.extension.ReportElement;
import com.ibm.r2a.internal.reporting.extension.ReportGeneratorsExtensionRegistryReader;
import com.ibm.r2a.internal.reporting.jscrib.JscribReport;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DestinationAndFormatWizardPage 
		extends StatusWizardPage 
		implements IDialogSettingsPage {

	// Constants
	private static String DIRECTORY = "Last Directory";
	/**
	 * DIRECTORY and FORMAT are the keys under which the last directory text and the report id are
	 * kept in the plugin's dialog settings.
	 */
	private static String FORMAT = "Last Format";

	// Elements on the page
	protected Text destinationTxt;
	/**
	 * Stays null until a radio button is selected or restored from settings; while it is null,
	 * analysePage adds an error and getOutputFile and getReport return null.
	 */
	protected ReportElement currentReportElement = null;

	// Selected values, loaded in the dialog settings
	private String lastSelectedDirectory = "";
	/**
	 * Holds the last format id, which is compared with each ReportElement id when the radio
	 * buttons are built.
	 */
	private String lastSelectedFormat = "";

	// For an early evaluation of the environment
	private IStatus environmentStatus;

	/**
	 * Creates a new page; an error environment status disables it.
	 */
	public DestinationAndFormatWizardPage(IStatus environmentStatus) {
		super("Destination and format wizard page");
		setTitle(R2ARuleEnginePlugin.getDefault().getString(getClass(), "TITLE"));
		setDescription(R2ARuleEnginePlugin.getDefault().getString(getClass(), "DESCRIPTION"));

		// The status is checked only in createControl, which decides whether any input is built.
		this.environmentStatus = environmentStatus;
	}

	public void createControl(Composite c) {
		initializeDialogUnits(c);

		Composite container = new Composite(c, SWT.NONE);
		container.setLayout(new GridLayout());
		container.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL));

		// On error no inputs are built, so destinationTxt stays null; analysePage, getOutputFile
		// and storeDialogSettings all check for that null.
		if (environmentStatus.getSeverity() == IStatus.ERROR) {
			setPageComplete(false);
			setErrorMessage(environmentStatus.getMessage());
		} else {
			// Creates the UI

			// # Destination part
			createDestinationPart(container);

			// # Format part
			createFormatGroup(container);

			
			// # Open part
			createOpenPart(container);

			// Sets the initial completion state from the prefilled directory and any restored
			// format.
			setPageComplete(validatePage());
		}

		// The control is set in both branches, so the wizard always gets a container.
		setControl(container);
	}

    private void createDestinationPart(Composite container) {
        // # Destination part
        Composite composite = new Composite(container, SWT.NONE);
        // The three columns hold the label, the text field and the browse button.
        final GridLayout gridLayout = new GridLayout(3, false);
        composite.setLayout(gridLayout);
        composite.setLayoutData(new GridData(
                GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));

        Label label = new Label(composite, SWT.NONE);
        label.setText(R2ARuleEnginePlugin.getDefault().getString(getClass(), "LABEL_DESTINATION"));

        destinationTxt = new Text(composite, SWT.SINGLE
                | SWT.BORDER);
        GridData gridData = new GridData(
                GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        gridData.grabExcessHorizontalSpace = true;
        gridData.widthHint = 400;
        destinationTxt.setLayoutData(gridData);
        // This is empty unless readDialogSettings has already loaded a stored directory.
        destinationTxt.setText(lastSelectedDirectory);

        destinationTxt.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Revalidates after every change to the text, including changes made by the browse
                // button.
                setPageComplete(validatePage(false));
            }
        });

        Button browseDestinationBtn = new Button(composite, SWT.PUSH);
        browseDestinationBtn.setText(R2ARuleEnginePlugin.getDefault().getString(getClass(), "LABEL_BROWSE"));
        browseDestinationBtn.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                DirectoryDialog dialog = new DirectoryDialog(composite
                        .getShell());
                dialog.setText(R2ARuleEnginePlugin.getDefault().getString(com.ibm.r2a.internal.reporting.ui.pages.DestinationAndFormatWizardPage.class, "DIALOG_TITLE"));

                // The dialog opens in the typed directory only when that directory passes
                // isValidPath; otherwise it keeps its default start location.
                if (destinationTxt != null && isValidPath(destinationTxt.getText()).getSeverity() < IStatus.ERROR)
                        dialog.setFilterPath(destinationTxt.getText());

                String dir = dialog.open();

                // A null return means the dialog was cancelled, and the text is then left as it
                // was.
                if (dir != null && !dir.equals("")) {
                    destinationTxt.setText(dir);
                    setPageComplete(validatePage(false));
                }
            }
        });

        browseDestinationBtn
                .setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
    }
	
    private void createFormatGroup(Composite container) {
        Group group2 = new Group(container, SWT.NONE);
        group2.setText(R2ARuleEnginePlugin.getDefault().getString(getClass(), "LABEL_REPORT"));
        group2.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
        group2.setLayout(new GridLayout());

        // Adds one radio button per ReportElement, in the order the registry lists them; other
        // element types are skipped.
        for (Iterator iter = ReportGeneratorsExtensionRegistryReader.getInstance().getElements().iterator(); iter.hasNext();) {
            Object element = iter.next();

            if (element instanceof ReportElement) {
                final ReportElement elem = (ReportElement) element;
                final Button btn = new Button(group2, SWT.RADIO);
                btn.setText(elem.getDescription());
                
                // With the default id "overviewHtmlReport", that element starts selected if it is
                // registered; if no id matches, no button is selected and currentReportElement
                // stays null.
                if (elem.getId().equals(lastSelectedFormat)) {
                    btn.setSelection(true);
                    currentReportElement = elem;
                }

                btn.addSelectionListener(new SelectionAdapter() {
                   public void widgetSelected(SelectionEvent evt) {
                       // Radio buttons also fire on deselection, so the check lets only the newly
                       // selected button become current.
                       if (btn.getSelection())
                           currentReportElement = elem;
                       
                       setPageComplete(validatePage(false));
                   }
                });
            }
        }
    }

    private void createOpenPart(Composite container) {
		}

	/**
	 * Collects the statuses of the destination directory and of the selected report.
	 */
	protected IStatus[] analysePage() {
		// The destination status always comes first, and the format error is appended only when no
		// report is chosen, so the array has one or two entries.
		final List result = new LinkedList();

		// Destination directory
		final IStatus destinationStatus = isValidPath(destinationTxt != null ? destinationTxt.getText() : "");
		result.add(destinationStatus);

		// The output format
		if (currentReportElement == null)
			result.add(CoreRuntimeUtils.createErrorStatus(R2ARuleEnginePlugin.getDefault().getString(getClass(), "NO_REPORT_ERROR_")));

		// Transform the result in an array
		final IStatus[] array = new IStatus[result.size()];
		return (IStatus[]) result.toArray(array);
	}

	/**
	 * Checks that the path names an existing, writable directory.
	 */
	protected IStatus isValidPath(String path) {

		// The checks run in order and the first one that fails returns its error; for example, a
		// path to an existing file fails the directory check before the write check is reached.
		if (!((IPath) new Path(path)).isValidPath(path))
			return CoreRuntimeUtils.createErrorStatus(R2ARuleEnginePlugin.getDefault().getString(getClass(), "NOT_VALID_DIR_ERROR_", path));

		File dir = new File(path);
		// An empty path is rejected even when it passes the syntax check above.
		if (path.equals(""))
			return CoreRuntimeUtils.createErrorStatus(R2ARuleEnginePlugin.getDefault().getString(getClass(), "SELECT_EXISTING_ERROR_"));

		if (!dir.exists())
			return CoreRuntimeUtils.createErrorStatus(R2ARuleEnginePlugin.getDefault().getString(getClass(), "NOT_EXISTING_DIR_ERROR_", path));

		if (!dir.isDirectory())
			return CoreRuntimeUtils.createErrorStatus(R2ARuleEnginePlugin.getDefault().getString(getClass(), "NOT_A_DIR_ERROR_", path));

		if (!dir.canWrite())
			return CoreRuntimeUtils.createErrorStatus(R2ARuleEnginePlugin.getDefault().getString(getClass(), "WRITE_ERROR_"));

		return CoreRuntimeUtils.createOkStatus();
	}

    public File getOutputFile() {
        // Joins the directory with basename.extension from the report; for example, basename
        // "report" and extension "html" in directory "out" give out/report.html.
        if (destinationTxt != null && currentReportElement != null) {
            return new File(new File(destinationTxt.getText()), 
                    currentReportElement.getBasename() + "." + currentReportElement.getExtension()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return null;
    }

    /**
     * Returns the selected report; a Jscrib report gets mode 1 when the view groups by category, 2 otherwise.
     */
    public IUiReport getReport() throws CoreException {
        if (currentReportElement == null) return null;
        
        final IUiReport report = (IUiReport) currentReportElement.getReport();
        final RuleEngineView view = RuleEngineView.getInstance();
        // Category mode is detected from the type of the view's tree content provider, so a view
        // instance with a tree viewer must exist at this point.
        final boolean isCategoryMode = view.getTreeViewer().getContentProvider() instanceof CategoryMatchTreeContentProvider;
        
        if (report instanceof JscribReport) {
            if (isCategoryMode)
                ((JscribReport)report).setMode(1);
            else
                ((JscribReport)report).setMode(2);
        }
        
        return report;
    }
        
	public void readDialogSettings() {
		// A missing settings object or missing keys fall back to an empty directory and the
		// "overviewHtmlReport" format id.
		IDialogSettings settings = R2ARuleEnginePlugin.getDefault().getDialogSettings();

		if (settings != null) {
			lastSelectedDirectory = settings.get(DIRECTORY);
			lastSelectedFormat = settings.get(FORMAT);
		}

		if (lastSelectedDirectory == null)
			lastSelectedDirectory = "";
		if (lastSelectedFormat == null)
			lastSelectedFormat = "overviewHtmlReport";
	}

	public void storeDialogSettings() {
		IDialogSettings settings = R2ARuleEnginePlugin.getDefault()
				.getDialogSettings();

		// Nothing is stored unless the text field exists and a report is chosen, so an error page
		// or a page with no selection keeps the earlier settings.
		if (settings != null && destinationTxt != null && currentReportElement != null) {
			settings.put(DIRECTORY, destinationTxt.getText());
			settings.put(FORMAT, currentReportElement.getId());
		}
	}
	
	public int getOpenMode() {
		return 2;
	}
	
}
