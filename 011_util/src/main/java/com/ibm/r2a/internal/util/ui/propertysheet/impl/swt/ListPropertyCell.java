/*
 * Edits a list-valued property either as an SWT list with Add, Remove and Edit buttons, or as a
 * bare list when the descriptor is not editable. The list entries are read from the model through
 * getListValues whenever the viewer refreshes, and rebuild triggers that re-read after every
 * change. Add and Edit open a modal dialog that shows a child property sheet over a child model
 * built for one entry. Remove and Edit are enabled only while the list has a selection, and that
 * state is recomputed on mouse-up in the list and after each add or remove.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl.swt;

import com.ibm.r2a.internal.util.R2AGraphPlugin;
import com.ibm.r2a.internal.util.ui.ControlUtils;
import com.ibm.r2a.internal.util.ui.LayoutUtils;
import com.ibm.r2a.internal.util.ui.propertysheet.IListPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyChangeListener;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertySheet;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyCell;

import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.PlatformUI;

public class ListPropertyCell extends AbstractPropertyCell {

	/**
	 * Editor-hint key: a descriptor may supply an ILabelProvider under it, which replaces the
	 * default converter-based item text.
	 */
	public static final String LABEL_PROVIDER = "ListPropertyCell.LABEL_PROVIDER";

	private ListViewer listViewer;
	/**
	 * Holds the wrapper composite (list plus buttons) when the cell is editable, otherwise the
	 * list itself; it is also the owner shell for the remove confirmation.
	 */
	private Control mainControl;
	/**
	 * These buttons exist only for editable descriptors, and toggleButtons dereferences them, so
	 * it is only reached from the editable path.
	 */
	private Button btnAdd, btnRemove, btnEdit;

	/**
	 * Any model change reloads the whole list from the model; the passed value is not used.
	 */
	protected void updateEditor(Object value) {
		rebuild();
	}

	protected Control create(Composite composite) {
		createComponent(composite);
		return mainControl;
	}

	/**
	 * Opens the entry dialog on a child model built for the object and returns true only when the
	 * dialog returns OK; any exception is reported and counts as not confirmed.
	 */
	protected boolean configure(Object object, boolean bCancel) {
		boolean bOk = false;
		try {
			IPropertyModel model = getModel().createChildModel(object);
			// bCancel controls whether the dialog shows Cancel; doAdd passes true, while doEdit
			// passes false so an edit can only be confirmed.
			ICDialog icd = new ICDialog(this, model, bCancel);
			// create() must come before open() because ICDialog.open and enableDisableOkButton use
			// the dialog's buttons and child sheet, which exist only once the contents are built.
			icd.create();
			bOk = (icd.open() == Window.OK);
		} catch (Exception e) {
			R2AGraphPlugin.getDefault().error(e);
		}
		return bOk;
	}

	/**
	 * Installs a fresh content provider and refreshes, so the viewer re-reads the current values
	 * of this list descriptor from the model.
	 */
	private void rebuild() {
		listViewer.setContentProvider(new ICContentProvider());
		listViewer.refresh();
	}

	private void doAdd() {
		IListPropertyDescriptor lpd = (IListPropertyDescriptor) getPropertyDescriptor();
		IPropertyModel parentModel = getModel();
		// The model creates a blank entry for this descriptor, but the entry joins the list only
		// if the dialog returns OK, so Cancel leaves the list unchanged.
		Object newObject = parentModel.createNewListValue(lpd);
		if (configure(newObject, true)) {
			try {
				parentModel.addListValue(newObject, lpd);
				rebuild();
				toggleButtons();
			} catch (Exception e) {
				R2AGraphPlugin.getDefault().error(e);
			}
		}
	}

	/**
	 * Only the first selected element is edited; the result of configure is ignored, and the list
	 * is rebuilt either way.
	 */
	private void doEdit() {
		IStructuredSelection ss = (IStructuredSelection) listViewer.getSelection();
		if ((ss != null) && (ss.size() > 0)) {
			IListPropertyDescriptor lpd = (IListPropertyDescriptor) getPropertyDescriptor();
			IPropertyModel parentModel = getModel();
			try {
				configure(ss.getFirstElement(), false);
				rebuild();
			} catch (Exception e) {
				R2AGraphPlugin.getDefault().error(e);
			}
		}
	}

	/**
	 * Every selected entry is removed after a single confirmation. If a removal throws, the loop
	 * stops at that entry, yet the list is still rebuilt and the buttons updated. For example,
	 * with three entries selected and the second failing, only the first is removed.
	 */
	private void doRemove() {
		IStructuredSelection ss = (IStructuredSelection) listViewer.getSelection();
		if ((ss != null) && (ss.size() > 0) && confirmRemove()) {
			IListPropertyDescriptor lpd = (IListPropertyDescriptor) getPropertyDescriptor();
			IPropertyModel parentModel = getModel();
			try {
				for (Iterator itr = ss.iterator(); itr.hasNext();) {
					parentModel.removeListValue(itr.next(), lpd);
				}
			} catch (Exception e) {
				R2AGraphPlugin.getDefault().error(e);
			}
			rebuild();
			toggleButtons();
		}
	}

	private void createComponent(Composite parent) {
		// A wrapper composite is created only for editable cells, so the list and button panel can
		// share a two-column grid; read-only cells put the list straight into the parent.
		Composite composite = getPropertyDescriptor().isEditable() ? new Composite(parent, SWT.NONE) : parent;
		listViewer = new ListViewer(composite);
		List list = (List) listViewer.getControl();
		if (getPropertyDescriptor().isEditable()) {
			list.addMouseListener(new MouseListener() {
				public void mouseDoubleClick(MouseEvent e) {
					doEdit();
				}

				public void mouseDown(MouseEvent e) {
				}

				// Mouse-up in the list re-evaluates the selection so that Remove and Edit follow
				// it.
				public void mouseUp(MouseEvent e) {
					toggleButtons();
				}
			});
			layout(composite, list, createButtonPanel(composite));
			mainControl = composite;
		} else {
			mainControl = list;
		}
		// The label provider is set before the input, so items are labelled from the first load.
		// The input is the model, but the content provider ignores it and asks the cell's model
		// directly.
		ILabelProvider labelProv = (ILabelProvider) getPropertyDescriptor().getEditorHint(LABEL_PROVIDER);
		if (labelProv == null) {
			labelProv = new ICLabelProvider(this);
		}
		listViewer.setLabelProvider((IBaseLabelProvider) labelProv);
		listViewer.setContentProvider(new ICContentProvider());
		listViewer.setInput(getModel());
	}

	private Composite createButtonPanel(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		btnAdd = ControlUtils.createPushButton(panel, R2AGraphPlugin.getDefault().getString(getClass(), "ADD_LABEL"));
		btnRemove = ControlUtils.createPushButton(panel, R2AGraphPlugin.getDefault().getString(getClass(),
				"REMOVE_LABEL"));
		btnEdit = ControlUtils.createPushButton(panel, R2AGraphPlugin.getDefault().getString(getClass(), "EDIT_LABEL"));
		LayoutUtils.sequenceLayout(panel);
		// One listener serves all three buttons, and any source that is neither Add nor Edit is
		// treated as Remove.
		MouseListener ml = new MouseListener() {
			public void mouseDoubleClick(MouseEvent e) {
			}

			public void mouseDown(MouseEvent e) {
			}

			public void mouseUp(MouseEvent e) {
				if (e.getSource() == btnAdd) {
					doAdd();
				} else if (e.getSource() == btnEdit) {
					doEdit();
				} else {
					doRemove();
				}
			}
		};
		// The list viewer already exists and has no selection here, so Remove and Edit start
		// disabled.
		toggleButtons();
		btnAdd.addMouseListener(ml);
		btnRemove.addMouseListener(ml);
		btnEdit.addMouseListener(ml);
		return panel;
	}

	private boolean confirmRemove() {
		return MessageDialog.openQuestion(mainControl.getShell(), R2AGraphPlugin.getDefault().getString(getClass(),
				"REMOVE_DIALOG_TITLE"), R2AGraphPlugin.getDefault().getString(getClass(), "REMOVE_DIALOG_MESSAGE"));
	}

	/**
	 * Remove and Edit are enabled exactly when the selection is non-empty; Add is never disabled.
	 */
	private void toggleButtons() {
		IStructuredSelection ss = (IStructuredSelection) listViewer.getSelection();
		boolean bEnable = ((ss != null) && (ss.size() > 0));
		this.btnRemove.setEnabled(bEnable);
		this.btnEdit.setEnabled(bEnable);
	}

	/**
	 * Uses a two-column grid: the list fills the remaining width and height, and the button panel
	 * keeps its natural size.
	 */
	private void layout(Composite parent, Control list, Control buttons) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		parent.setLayout(layout);
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 3;
		list.setLayoutData(new GridData(GridData.FILL_BOTH));
		buttons.setLayoutData(new GridData());
	}

	/**
	 * Each item's text comes from the model's converter from the element's class to String; a
	 * failure is logged and the item shows an empty string. Items have no images.
	 */
	private static class ICLabelProvider extends LabelProvider {
		private final ListPropertyCell cell;

		private ICLabelProvider(ListPropertyCell cell) {
			this.cell = cell;
		}

		public Image getImage(Object element) {
			return null;
		}

		public String getText(Object element) {
			String displayText;
			try {
				displayText = (String) cell.getModel().findConverter(element.getClass(), String.class).convert(
						element);
			} catch (Exception e) {
				R2AGraphPlugin.getDefault().error(e);
				displayText = "";
			}
			return displayText;
		}
	}

	/**
	 * Returns the model's values for this cell's list descriptor; on failure it logs the error and
	 * yields an empty array, so the list shows nothing.
	 */
	private class ICContentProvider implements IStructuredContentProvider {
		public Object[] getElements(Object inputElements) {
			Object[] elements;
			try {
				IListPropertyDescriptor lpd = (IListPropertyDescriptor) getPropertyDescriptor();
				IPropertyModel model = getModel();
				elements = model.getListValues(lpd);
			} catch (Exception e) {
				R2AGraphPlugin.getDefault().error(e);
				elements = new Object[0];
			}
			return elements;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * The dialog is parented to the active workbench shell and hosts a child property sheet for
	 * one entry. OK is enabled only while that sheet is filled and error-free, and this is
	 * re-checked on each model property change. The listener is registered in createDialogArea and
	 * removed in close.
	 */
	static final class ICDialog extends Dialog {
		private IPropertyChangeListener pcl;
		private boolean bCancel;
		private IPropertyModel model;
		private IPropertySheet newSheet;
		private final ListPropertyCell cell;

		public ICDialog(ListPropertyCell cell, IPropertyModel model, boolean bCancel) {
			super(PlatformUI.getWorkbench().getDisplay().getActiveShell());
			this.cell = cell;
			this.pcl = new IPropertyChangeListener() {
				public void propertyChange(IPropertyDescriptor pd, Object oValue, Object nValue) {
					enableDisableOkButton();
				}
			};
			this.bCancel = bCancel;
			this.model = model;
		}

		public int open() {
			if (!bCancel) {
				this.getButton(CANCEL).setVisible(false);
			}
			enableDisableOkButton();
			return super.open();
		}

		public boolean close() {
			model.removePropertyChangeListener(pcl);
			return super.close();
		}

		protected Control createDialogArea(Composite parent) {
			IPropertySheet sheet = cell.getParentSheet();
			// The child sheet reuses the parent sheet's cell factory and label lookup, so entry
			// fields are built and labelled the same way as the parent's.
			newSheet = sheet.createChildSheet();
			newSheet.createComponent(parent, model, sheet.getPropertyCellFactory(), sheet.getLabelLookup());
			this.getShell().setText(
					R2AGraphPlugin.getDefault().getString(
							com.ibm.r2a.internal.util.ui.propertysheet.impl.swt.ListPropertyCell.class, "EDIT_DIALOG_TITLE"));
			model.addPropertyChangeListener(pcl);
			return newSheet.getComponent();
		}

		final void enableDisableOkButton() {
			// Needs newSheet, which is set in createDialogArea; this is why configure calls
			// create() before open().
			this.getButton(OK).setEnabled(newSheet.isFilled() && !newSheet.hasErrors());
		}
	}

}
