package com.ibm.xtools.common.ui.internal.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Chooses which relationship kinds to show (checked) and which to hide
 * (unchecked) on a diagram.
 */
public class ShowHideRelationshipsDialog extends Dialog {

	/** The root of the relationship kinds. */
	private final SelectableElement rootElement;

	/**
	 * Both lists stay empty until OK is pressed, so after a cancel the getters return empty lists.
	 */
	private List selected = new ArrayList();

	private List unselected = new ArrayList();

	/**
	 * Creates the dialog.
	 *
	 * @param parentShell the parent shell
	 * @param rootElement the root of the relationship kinds, their selected
	 *            types telling which are shown first
	 */
	public ShowHideRelationshipsDialog(Shell parentShell, SelectableElement rootElement) {
		super(parentShell);
		this.rootElement = rootElement;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		final CheckboxTreeViewer viewer = new CheckboxTreeViewer(area, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 250;
		data.widthHint = 300;
		viewer.getControl().setLayoutData(data);
		viewer.setContentProvider(new ITreeContentProvider() {

			public Object[] getElements(Object inputElement) {
				return ((SelectableElement) inputElement).getChildren();
			}

			public Object[] getChildren(Object parentElement) {
				return ((SelectableElement) parentElement).getChildren();
			}

			public Object getParent(Object element) {
				return ((SelectableElement) element).getParent();
			}

			public boolean hasChildren(Object element) {
				return ((SelectableElement) element).getNumberOfChildren() > 0;
			}

			public void dispose() {
				// nothing held
			}

			public void inputChanged(Viewer aViewer, Object oldInput, Object newInput) {
				// the input is the root element
			}
		});
		viewer.setLabelProvider(new LabelProvider() {

			public String getText(Object element) {
				return ((SelectableElement) element).getName();
			}
		});
		viewer.setInput(rootElement);
		viewer.expandAll();
		List checked = new ArrayList();
		// Only the kinds under the root are tree items, so collect starts at the root's children
		// and never adds the root itself.
		collect(rootElement, SelectedType.SELECTED, checked, false);
		viewer.setCheckedElements(checked.toArray());
		viewer.addCheckStateListener(new ICheckStateListener() {

			public void checkStateChanged(CheckStateChangedEvent event) {
				// Checking or unchecking a kind sets it and every kind under it, so all the checks
				// are read again from the model rather than changing only the clicked item.
				SelectableElement.setSelectedTypeForSelecteableElementAndChildren((SelectableElement) event
					.getElement(), event.getChecked() ? SelectedType.SELECTED : SelectedType.UNSELECTED);
				List nowChecked = new ArrayList();
				collect(rootElement, SelectedType.SELECTED, nowChecked, false);
				viewer.setCheckedElements(nowChecked.toArray());
			}
		});
		return area;
	}

	/**
	 * Keeps the choices before the dialog closes.
	 *
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		selected = new ArrayList();
		unselected = new ArrayList();
		// Kinds with a null hint go in neither list, nor does a kind whose selected type is
		// neither SELECTED nor UNSELECTED.
		collect(rootElement, SelectedType.SELECTED, selected, true);
		collect(rootElement, SelectedType.UNSELECTED, unselected, true);
		super.okPressed();
	}

	/**
	 * @return the hints of the relationship kinds to show
	 */
	public List getSelectedRelationshipTypes() {
		return selected;
	}

	/**
	 * @return the hints of the relationship kinds to hide
	 */
	public List getUnselectedRelationshipTypes() {
		return unselected;
	}

	/**
	 * Visits every descendant of element but not element itself. It adds the matching elements
	 * when hints is false, or their non-null hints when it is true. It goes down under every
	 * child, whatever that child's type.
	 */
	private static void collect(SelectableElement element, SelectedType type, List result, boolean hints) {
		SelectableElement[] children = element.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i].getSelectedType() == type) {
				if (!hints) {
					result.add(children[i]);
				} else if (children[i].getHint() != null) {
					result.add(children[i].getHint());
				}
			}
			collect(children[i], type, result, hints);
		}
	}
}
