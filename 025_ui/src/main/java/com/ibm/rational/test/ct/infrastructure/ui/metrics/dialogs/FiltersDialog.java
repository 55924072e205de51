/*
 * Shows a dialog with two tabs, one for picking metrics and qualified names and one for sorting,
 * both built from the options given to the constructor. The selector widgets exist only once
 * createDialogArea has run, and buttonPressed and okPressed read them. Restore Defaults resets
 * both selectors and leaves the dialog open. Only okPressed replaces the stored metrics and
 * qualified-names flag, so a cancelled dialog still returns the options' original values from its
 * getters.
 */
package com.ibm.rational.test.ct.infrastructure.ui.metrics.dialogs;

import com.ibm.rational.test.ct.infrastructure.ui.metrics.MetricsgraphicsPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.IOptionsProvider;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.widgets.MetricsSelector;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.widgets.SortingSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Lets the user choose the metrics shown for the classes under test, whether their names are
 * qualified, and how they are sorted; the sorter of the options is changed in place.
 */
public class FiltersDialog extends Dialog
{
	/**
	 * Adding one to CLIENT_ID gives an id that differs from the standard ids, so buttonPressed can
	 * tell this button apart from OK and Cancel.
	 */
	private static final int RESTORE_DEFAULTS_ID = IDialogConstants.CLIENT_ID + 1;

	private final IOptionsProvider options;
	private MetricsSelector metricsSelector;
	private SortingSelector sortingSelector;
	private List metrics;
	private boolean showQualifiedNames;

	public FiltersDialog(Shell parentShell, IOptionsProvider options)
	{
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.options = options;
		// These start from the options so the getters have an answer even when the dialog is
		// cancelled.
		this.metrics = options.getMetrics();
		this.showQualifiedNames = options.isShowQualifiedNames();
	}

	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		shell.setText(MetricsgraphicsPlugin.getString("FiltersDialog.Title")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite area = (Composite) super.createDialogArea(parent);
		TabFolder folder = new TabFolder(area, SWT.NONE);
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));

		metricsSelector = new MetricsSelector(metrics, showQualifiedNames);
		TabItem metricsTab = new TabItem(folder, SWT.NONE);
		metricsTab.setText(MetricsgraphicsPlugin.getString("MetricsTab.Title")); //$NON-NLS-1$
		metricsTab.setControl(metricsSelector.getControl(folder));

		// The selector receives the options' own sorter object, not a new one.
		sortingSelector = new SortingSelector(options.getSorter());
		TabItem sortingTab = new TabItem(folder, SWT.NONE);
		sortingTab.setText(MetricsgraphicsPlugin.getString("SortingTab.Title")); //$NON-NLS-1$
		sortingTab.setControl(sortingSelector.getControl(folder));
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent)
	{
		createButton(parent, RESTORE_DEFAULTS_ID, MetricsgraphicsPlugin.getString("FiltersDialog.RestoreDefaults"), false); //$NON-NLS-1$
		// The extra button is created first, so it comes before the standard buttons in the bar.
		super.createButtonsForButtonBar(parent);
	}

	protected void buttonPressed(int buttonId)
	{
		// Handling this id here instead of in super keeps the dialog open after a reset.
		if (buttonId == RESTORE_DEFAULTS_ID) {
			metricsSelector.restoreDefaults();
			sortingSelector.restoreDefaults();
		} else
			super.buttonPressed(buttonId);
	}

	/**
	 * Keeps the checked metrics, in increasing order, and the qualified names choice.
	 */
	protected void okPressed()
	{
		List checked = new ArrayList();
		Map buttons = metricsSelector.getButtons();
		for (Iterator i = buttons.keySet().iterator(); i.hasNext();) {
			Button button = (Button) i.next();
			if (button.getSelection())
				checked.add(buttons.get(button));
		}
		// The map's iteration order is not fixed, so sorting makes the result stable; for example,
		// checked values 5 and 2 give [2, 5].
		Collections.sort(checked);
		metrics = checked;
		showQualifiedNames = metricsSelector.isShowQualifiedNames();
		// The fields are set before super closes the dialog, so a caller reading them after it
		// returns sees the new choices.
		super.okPressed();
	}

	/**
	 * The metrics chosen, as Integer column indexes.
	 */
	public List getMetrics()
	{
		return metrics;
	}

	public boolean isShowQualifiedNames()
	{
		return showQualifiedNames;
	}
}
