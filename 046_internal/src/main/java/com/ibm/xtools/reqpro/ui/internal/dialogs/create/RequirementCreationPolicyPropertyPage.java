/*
 * Builds a project property page that shows one table row per linkable element kind, where the
 * user picks a requirement type and a Yes/No "link after creation" value. createContents first
 * loads the current CreationPolicy objects into a list, then binds that list as the input of a
 * three-column table whose last two columns use read-only combo editors. performDefaults rebuilds
 * the list from the default policies and binds it again. performOk writes each policy in the list
 * back through ProjectSettings and stops at the first failure.
 */
package com.ibm.xtools.reqpro.ui.internal.dialogs.create;

import com.ibm.xtools.linkage.core.internal.service.ILinkableKind;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.settings.CreationPolicy;
import com.ibm.xtools.reqpro.core.internal.settings.ProjectSettings;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;
import com.ibm.xtools.reqpro.ui.internal.dialogs.DialogUtil;
import com.ibm.xtools.reqpro.ui.internal.dialogs.TableNavigator;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.PlatformUI;

public class RequirementCreationPolicyPropertyPage extends PropertyPage implements IWorkbenchPropertyPage {

	private RpProject project;
	/**
	 * One CreationPolicy per element kind, in the order LinkUtil.getUriTargetKinds returns them;
	 * the same list is the table input and what performOk saves.
	 */
	private ArrayList creationPolicySettings;

	private TableViewer viewer;

	private Composite parentComposite;

	private String[] columnNames = { ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.SourceElementColumn.text"), //$NON-NLS-1$
			ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.RequirementTypeColumn.text"), //$NON-NLS-1$
			ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.LinkAfterCreation.text") }; //$NON-NLS-1$

	protected Control createContents(Composite parent) {

		parentComposite = parent;
		// Settings must be read before the table is built, because the viewer input set at the end
		// of this method is the list this call fills.
		readProjectSettings(false);

		GridLayout layout = new GridLayout(1, false);
		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setLayout(layout);

		final Label syncText = new Label(composite, SWT.WRAP);
		final GridData textData = new GridData();
		syncText.setLayoutData(textData);
		composite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				// The wrap label gets the composite's client width minus the margin on both sides,
				// e.g. a client width of 400 with a margin of 5 gives 390, so the text wraps
				// inside the page instead of widening it.
				textData.widthHint = composite.getClientArea().width - 2 * layout.marginWidth;
				syncText.setText(ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.text")); //$NON-NLS-1$
				composite.layout(true);
			}
		});
		DialogUtil.createVerticalSpace(composite, 15, 1);

		viewer = new TableViewer(composite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);

		Table table = viewer.getTable();
		GridData data = new GridData(GridData.FILL_BOTH);

		table.setLayoutData(data);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		//create columns
		for (int i = 0; i < columnNames.length; i++) {
			TableColumn col = new TableColumn(table, SWT.LEFT, i);
			col.setText(columnNames[i]);
			col.pack();
		}

		// the source element column is not editable
		CellEditor[] editors = { null, new ComboBoxCellEditor(table, (String[]) getRequirementTypes().toArray(new String[0]), SWT.READ_ONLY),
				new ComboBoxCellEditor(table, getYesNo(), SWT.READ_ONLY) };

		// Editor index matches column index: null keeps the source element column read-only, index
		// 1 offers the "use element kind" entry followed by each type prefix, and index 2 offers
		// Yes then No.
		CellEditor[] cellEditors = editors;

		// The column properties are the localized header texts, so the cell modifier receives
		// these display strings as property names.
		viewer.setColumnProperties(columnNames);
		viewer.setContentProvider(new RequirementCreationPolicyContentProvider());
		viewer.setLabelProvider(new RequirementCreationPolicyLabelProvider());

		viewer.setCellEditors(cellEditors);
		// getRequirementTypes builds a second list in the same order as the combo items, so combo
		// index i matches list element i, with index 0 the "use element kind" entry.
		viewer.setCellModifier(new RequirementCreationPolicyCellModifier(viewer, getRequirementTypes()));
		viewer.setInput(creationPolicySettings);

		new TableNavigator(viewer);

		return composite;
	}

	/**
	 * The flag selects stored policies (false) or default policies (true). Each call replaces the
	 * list with a new object, so callers must bind it to the viewer again. On an RpException the
	 * error is shown and reading stops, leaving only the kinds read so far; a failure on the third
	 * kind leaves two rows.
	 */
	private void readProjectSettings(boolean defaults) {
		project = ((ProjectProxy) getElement()).getProject();
		creationPolicySettings = new ArrayList();

		// Populate policy settings table
		List elementKinds = LinkUtil.getUriTargetKinds();
		Iterator i = elementKinds.iterator();
		while (i.hasNext()) {
			ILinkableKind elementKind = (ILinkableKind) i.next();
			CreationPolicy policy;
			try {
				policy = null;
				if (defaults)
					policy = ProjectSettings.getInstance().getDefaultRequirementCreationPolicy(project, elementKind);
				else
					policy = ProjectSettings.getInstance().getRequirementCreationPolicy(project, elementKind);
				creationPolicySettings.add(policy);
			} catch (RpException e) {
				ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_PropertiesDialog.RequirementCreation.Error.CantRead.text"), e); //$NON-NLS-1$
				return;
			}
		}
	}

	/**
	 * Policies are written one at a time in list order; on the first RpException the error is
	 * shown and false keeps the dialog open, though the earlier policies are already written.
	 */
	public boolean performOk() {
		Iterator i = creationPolicySettings.iterator();
		while (i.hasNext()) {
			CreationPolicy policy = (CreationPolicy) i.next();
			try {
				ProjectSettings.getInstance().setRequirementCreationPolicy(project, policy);
			} catch (RpException e) {
				ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_PropertiesDialog.RequirementCreation.Error.CantWrite.text"), e); //$NON-NLS-1$
				return false;
			}
		}
		return true;
	}

	protected void performDefaults() {
		super.performDefaults();
		readProjectSettings(true);
		// Setting the input again is needed because readProjectSettings replaced the list the
		// viewer still holds.
		viewer.setInput(creationPolicySettings);
	}

	public void performHelp() {
		IContext context = HelpSystem.getContext("com.ibm.xtools.reqpro.ui.reqproProjectProperties"); //$NON-NLS-1$
		// The help context opens at the top-left corner of the shell that holds this page.
		PlatformUI.getWorkbench().getHelpSystem().displayContext(context, parentComposite.getShell().getBounds().x, parentComposite.getShell().getBounds().y);
	}

	private ArrayList getRequirementTypes() {
		List requirementTypes = project.getReqTypes();
		// The capacity leaves room for the leading entry; with three project types the result
		// holds four strings: the localized "use element kind" text, then the three prefixes.
		ArrayList typeStrings = new ArrayList(requirementTypes.size() + 1);
		typeStrings.add(ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.Type.UseElementKind.text")); //$NON-NLS-1$
		Iterator i = requirementTypes.iterator();
		while (i.hasNext()) {
			RpReqType type = (RpReqType) i.next();
			typeStrings.add(type.getReqPrefix());
		}
		return typeStrings;
	}

	/**
	 * Yes is index 0 and No is index 1, the order the link column's combo editor shows them.
	 */
	private String[] getYesNo() {
		return new String[] { ResourceManager.getI18NString("PropertiesDialog.Yes.text"), //$NON-NLS-1$
				ResourceManager.getI18NString("PropertiesDialog.No.text") }; //$NON-NLS-1$
	}

}
