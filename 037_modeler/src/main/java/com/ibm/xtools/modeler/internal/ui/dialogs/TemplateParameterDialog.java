package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;

/**
 * A Dialog which is used to prompt the user to select a single parameter out of a set.
 * 
 */
public class TemplateParameterDialog extends Dialog {

	/**
	 * Contains a MessageFormat placeholder that createMessageArea fills with the supplier's
	 * qualified name.
	 */
	private static String TEMPLATE_PARAMETER_MESSAGE = ResourceManager.getInstance().getString(
		"TemplateParameterDialog.message"); //$NON-NLS-1$ 

	private static String TEMPLATE_PARAMETER_TITLE = ResourceManager.getInstance().getString(
		"TemplateParameterDialog.title"); //$NON-NLS-1$

	private static String TEMPLATE_PARAMETER_NAME_COLUMN = ResourceManager.getInstance().getString(
		"TemplateParameterDialog.columnHeader.name"); //$NON-NLS-1$

	private static String TEMPLATE_PARAMETER_TYPE_COLUMN = ResourceManager.getInstance().getString(
		"TemplateParameterDialog.columnHeader.type"); //$NON-NLS-1$

	/**
	 * The desired number of template parameters that should be viewable at any given time.
	 */
	private static final int ROW_COUNT = 6;

	/**
	 * headers for the various columns of information in the table.
	 */
	private String[] columnHeaders = new String[] { TEMPLATE_PARAMETER_NAME_COLUMN,
		TEMPLATE_PARAMETER_TYPE_COLUMN };

	/**
	 * The label of whatever is supplying the TemplateParameters
	 */
	private final String supplierName;

	/**
	 * Holds only the parameters whose parametered element resolves; the table rows share this
	 * order, so a table index maps directly to an entry here.
	 */
	private ArrayList templateParameters;

	private TableViewer tableViewer;

	private TemplateParameter selectedTemplateParameter = null;

	/**
	 * This members provides information on the labels to display for a TemplateParameter in the
	 * Viewer
	 */
	private static class TemplateParameterLabelProvider extends LabelProvider implements
			ITableLabelProvider {

		/**
		 * Constructor
		 */
		TemplateParameterLabelProvider() {
		}

		/**
		 * @see ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			// Only the name column shows an icon; the icon comes from the parameter element
			// itself.
			if (columnIndex == 0)
				return IconService.getInstance().getIcon(new EObjectAdapter((EObject) element));
			return null;
		}

		/**
		 * @see ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		public String getColumnText(Object element, int columnIndex) {
			TemplateParameter templateParameter = (TemplateParameter) element;
			// Column 0 shows the qualified name of the resolved parametered element and column 1
			// its metaclass name. The filter in the constructor keeps resolve from returning null
			// here.
			if (columnIndex == 0)
				return EObjectUtil.getQName(ProxyUtil.resolve((InternalEObject) templateParameter
					.getParameteredElement()), true);

			else if (columnIndex == 1)
				return MetaModelUtil.getLocalName(ProxyUtil
					.resolve((InternalEObject) templateParameter.getParameteredElement())
					.eClass());

			return null;
		}

	}

	/**
	 * The content of the viewer will just be the array of TemplateParameters, so these two members
	 * aren't very interesting.
	 */
	private static class TemplateParameterContentProvider implements IStructuredContentProvider {

		/**
		 * Constructor
		 */
		TemplateParameterContentProvider() {
			/*
			 * nothing to do, highly cohesive class
			 */
		}

		/**
		 * @see IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object,
		 *      java.lang.Object)
		 */
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			/*
			 * nothing to do, input does not change
			 */
		}

		/**
		 * @see IContentProvider#dispose()
		 */
		public void dispose() {
			/*
			 * nothing to do, no lifespan
			 */
		}

		/**
		 * @see IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement) {
			// The input is always an Object array set by createTemplateParameterTable.
			return (Object[]) inputElement;
		}

	}

	/**
	 * Constructor which is used when creating an instance of this dialog to promt the user to
	 * select one of the availableParameters of the Classifier which is being used as the supplier.
	 * 
	 * @param parentShell
	 *            The shell from which this dialog was launched
	 * @param binding
	 *            The TemplateBinding being established to the Classifier
	 * @param availableParameters
	 *            The available TemplateParameters to choose from
	 */
	public TemplateParameterDialog(Shell parentShell, TemplateBinding binding,
			List availableParameters) {
		super(parentShell);
		// The supplier is reached through binding, then signature, then template; each proxy is
		// resolved before its feature is read, so an unresolvable step here fails with an
		// exception.
		TemplateSignature signature = (TemplateSignature) ProxyUtil
			.resolve((InternalEObject) binding.getSignature());
		TemplateableElement supplier = (TemplateableElement) ProxyUtil
			.resolve((InternalEObject) signature.getTemplate());
		supplierName = EObjectUtil.getQName(supplier, true);

		/*
		 * availableParameters may contain unresolvable proxies, so we create a local copy of
		 * availableParameters and strip out all of those which are actually unresolvable.
		 */
		initializeTemplateParameters(availableParameters);
	}

	/**
	 * The purpose of this method is to filter the contents of availableParameters on behalf of the
	 * constructor. None of the elements in templateParameters will be proxies which can not be
	 * resolved, so the unresolvable ones are never presented to the user.
	 * 
	 * @param availableParameters
	 *            The TemplateParameters which need to be filtered.
	 */
	private void initializeTemplateParameters(List availableParameters) {
		// The copy has the same capacity as the input list but drops every parameter whose
		// parametered element does not resolve, so it may end up shorter or empty.
		int numberOfParameters = availableParameters.size();
		templateParameters = new ArrayList(numberOfParameters);
		for (int i = 0; i < numberOfParameters; i++) {
			TemplateParameter next = (TemplateParameter) availableParameters.get(i);
			if (ProxyUtil.resolve((InternalEObject) next.getParameteredElement()) != null)
				templateParameters.add(next);
		}
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(TEMPLATE_PARAMETER_TITLE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, "com.ibm.xtools.modeler.rs_u_tmplt_param_selection"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createMessageArea(composite);
		createTemplateParameterTable(composite);
		return composite;
	}

	/**
	 * @param composite
	 */
	private void createMessageArea(Composite composite) {
		Object[] msgFormatParams = new Object[] { supplierName };
		Label label = new Label(composite, SWT.NONE);
		label.setText(MessageFormat.format(TEMPLATE_PARAMETER_MESSAGE, msgFormatParams));
	}

	/**
	 * @param composite
	 */
	private void createTemplateParameterTable(Composite composite) {
		tableViewer = new TableViewer(composite, getTableStyle());
		tableViewer.setContentProvider(new TemplateParameterContentProvider());
		tableViewer.setLabelProvider(new TemplateParameterLabelProvider());
		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		for (int i = 0; i < columnHeaders.length; i++) {
			TableColumn nextColumn = new TableColumn(table, SWT.NONE);
			nextColumn.setText(columnHeaders[i]);
		}
		TableLayout tableLayout = new TableLayout();
		// Both columns have equal weight, so each takes half of the table width.
		tableLayout.addColumnData(new ColumnWeightData(50));
		tableLayout.addColumnData(new ColumnWeightData(50));
		table.setLayout(tableLayout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = convertWidthInCharsToPixels(40);
		// The table height is set to show ROW_COUNT rows, for example 6 rows of 18 pixels gives
		// 108 pixels; any further rows scroll.
		gd.heightHint = table.getItemHeight() * ROW_COUNT;
		table.setLayoutData(gd);
		tableViewer.setInput(templateParameters.toArray());
		// The first row is preselected, so OK returns a parameter without the user clicking; with
		// an empty table nothing is selected.
		table.setSelection(0);
	}

	/**
	 * @return the table style flags
	 */
	private int getTableStyle() {
		return SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		Trace.trace(ModelerPlugin.getInstance(), ModelerDebugOptions.METHODS_ENTERING,
			"TemplateParameterDialog.okPressed Entering"); //$NON-NLS-1$
		int selectionIndex = tableViewer.getTable().getSelectionIndex();
		// The selection index matches templateParameters because the viewer input comes from that
		// list and has no sorter or filter. If nothing is selected, the result stays null.
		if (selectionIndex >= 0)
			selectedTemplateParameter = (TemplateParameter) templateParameters.get(selectionIndex);
		// The selection must be read before super.okPressed closes the dialog and disposes the
		// table.
		super.okPressed();
		Trace.trace(ModelerPlugin.getInstance(), ModelerDebugOptions.METHODS_EXITING,
			"TemplateParameterDialog.okPressed Exiting"); //$NON-NLS-1$
	}

	/**
	 * This method will return the TemplateParameter which was selected by the user.
	 * 
	 * @return the selected TemplateParameter
	 */
	public TemplateParameter getSelectedTemplateParameter() {
		return selectedTemplateParameter;
	}

}
