/*
 * Offers a single-choice list of the workbench working sets whose id marks them as Java working
 * sets. createDialogArea builds the table, fills it from the workbench working-set manager
 * filtered by that id, and records the recent sets with the same id as initial selections.
 * createContents then applies those selections once the OK button exists, and OK stays enabled
 * only while a row is selected. OK or a double-click copies the chosen row into result, which
 * getSelection returns. setSelection seeds both result and the initial selection before the dialog
 * opens.
 */
package com.ibm.rational.test.ct.infrastructure.ui.dialogs;

import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IWorkingSetSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchViewerSorter;

/**
 * Dialog for selecting Java working sets.
 */
public class WorkingSetSelectionDialog extends SelectionDialog implements
		IWorkingSetSelectionDialog {

	/**
	 * Pixel size hints for the table's layout data.
	 */
	private final static int SELECTION_AREA_WIDTH = 50;
	private final static int SELECTION_AREA_HEIGHT = 200;

	private ILabelProvider labelProvider;
	private IStructuredContentProvider contentProvider = new WorkingSetContentProvider();
	private TableViewer listViewer;
	/**
	 * Stays null until okPressed or setSelection assigns it.
	 */
	private IWorkingSet[] result;

	/**
	 * Simple table label provider to show the icon and the label of working set node.
	 *  
	 */
	private static class WorkingSetLabelProvider extends LabelProvider {

		/**
		 * Caches one Image per descriptor so rows that share a descriptor reuse a single image.
		 * All cached images are disposed in dispose().
		 */
		private Map icons = new Hashtable();

		/**
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
		 */
		public void dispose() {
			Iterator iterator = icons.values().iterator();
			while (iterator.hasNext()) {
				Image image = (Image) iterator.next();
				image.dispose();
			}
			super.dispose();
		}
		/**
		 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(Object)
		 */
		public Image getImage(Object element) {
			// Assert throws if the viewer hands over anything other than an IWorkingSet.
			Assert.isTrue(element instanceof IWorkingSet);
			ImageDescriptor descriptor = ((IWorkingSet) element).getImage();
			if (descriptor == null) {
				return null;
			}
			// The Image is created the first time a descriptor is seen and is served from the
			// cache after that.
			Image image = (Image) icons.get(descriptor);
			if (image == null) {
				image = descriptor.createImage();
				icons.put(descriptor, image);
			}
			return image;
		}
		/**
		 * @see org.eclipse.jface.viewers.ILabelProvider#getText(Object)
		 */
		public String getText(Object element) {
			Assert.isTrue(element instanceof IWorkingSet);
			return ((IWorkingSet) element).getName();
		}
	}

	/**
	 * Content provider for working sets. Content provider is initialized
	 * using a <code>List</code> of working sets.
	 *  
	 */
	private class WorkingSetContentProvider implements IStructuredContentProvider {

		private List elements;

		/**
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(Object)
		 */
		public Object[] getElements(Object inputElement) {
			// Elements come back only when the input is the very List received in inputChanged (an
			// identity check). Any other input yields an empty array.
			if (elements == null || elements != inputElement)
				return new Object[0];
			return elements.toArray();
		}

		/**
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
			//Do nothing
		}

		/**
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(Viewer,
		 *      Object,
		 * Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Input that is not a List clears the stored elements, so getElements then returns
			// nothing.
			if (newInput instanceof List)
				elements = (List) newInput;
			else
				elements = null;

		}
	}

	/**
	 * Creates a <code>WorkingSetSelectionDialog</code>.
	 * 
	 * @param parentShell
	 *            the parent shell
	 *  
	 */
	public WorkingSetSelectionDialog(Shell parentShell) {
		super(parentShell);
		labelProvider = new WorkingSetLabelProvider();
		setTitle(InfrastructureUiPlugin.getString("WorkingSetSelectionDialog.Title")); //$NON-NLS-1$
		setMessage(InfrastructureUiPlugin.getString("WorkingSetSelectionDialog.Message")); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createMessageArea(composite);

		// SWT.SINGLE allows at most one row to be selected, so result holds at most one working
		// set after OK.
		listViewer = new TableViewer(composite, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = SELECTION_AREA_HEIGHT;
		data.widthHint = SELECTION_AREA_WIDTH;
		listViewer.getTable().setLayoutData(data);
		listViewer.getTable().setFont(parent.getFont());
		listViewer.setLabelProvider(labelProvider);
		listViewer.setContentProvider(contentProvider);
		// The sorter orders rows by their label text rather than by the manager's order.
		listViewer.setSorter(new WorkbenchViewerSorter());
		listViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleSelectionChanged();
			}
		});
		listViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// A double-click accepts the clicked row exactly as the OK button does.
				okPressed();
			}
		});
		//---- search only java working sets
		IWorkingSetManager workingSetManager = PlatformUI.getWorkbench().getWorkingSetManager();
		List filteredSet = new LinkedList();
		IWorkingSet[] wss = workingSetManager.getWorkingSets();
		List wsl = Arrays.asList(wss);
		Iterator iterator = wsl.iterator();
		while (iterator.hasNext()) {
			IWorkingSet element = (IWorkingSet) iterator.next();
			// The comparison is called on the string literal, so a working set with a null id is
			// simply skipped.
			if ("org.eclipse.jdt.ui.JavaWorkingSetPage".equals(element.getId())){ //$NON-NLS-1$
				filteredSet.add(element);
			}
		}
		// setInput passes this list to inputChanged, which keeps it as the elements to show.
		listViewer.setInput(filteredSet);
		// Recent working sets go through the same id filter and become the initial selection only
		// when at least one remains.
		IWorkingSet[] selectedWorkingSets = workingSetManager.getRecentWorkingSets();
		filteredSet = new LinkedList();
		for (int i = 0; i < selectedWorkingSets.length; i++) {
			if ("org.eclipse.jdt.ui.JavaWorkingSetPage".equals(selectedWorkingSets[i].getId())){ //$NON-NLS-1$
				filteredSet.add(selectedWorkingSets[i]);
			}
		}
		if (!filteredSet.isEmpty())
			setInitialElementSelections(filteredSet);
		return composite;
	}

	/**
	 * @see Window#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {
		// The initial selection is applied after super.createContents because updateButtons needs
		// the OK button, which does not exist until the button bar has been built.
		Control content = super.createContents(parent);
		List selectedElements = getInitialElementSelections();
		if (!selectedElements.isEmpty())
			listViewer.setSelection(new StructuredSelection(selectedElements), true);
		updateButtons();
		return content;
	}

	/**
	 * @see org.eclipse.ui.dialogs.IWorkingSetSelectionDialog#getSelection()
	 */
	public IWorkingSet[] getSelection() {
		return result;
	}

	/**
	 * @return the working sets selected in the list view
	 */
	private List getSelectedWorkingSets() {
		ISelection selection = listViewer.getSelection();
		if (selection instanceof IStructuredSelection) {
			return ((IStructuredSelection) selection).toList();
		}
		return null;
	}

	void handleSelectionChanged() {
		updateButtons();
	}

	/**
	 * @see Dialog#okPressed()
	 */
	protected void okPressed() {
		List selectedWorkingSets = getSelectedWorkingSets();
		// The selected rows are copied into a typed array sized to the selection, so one selected
		// row gives a one-element array.
		result = (IWorkingSet[]) selectedWorkingSets.toArray(new IWorkingSet[selectedWorkingSets.size()]);
		// setResult also stores the list so the inherited SelectionDialog result matches result.
		setResult(selectedWorkingSets);
		super.okPressed();
	}

	/**
	 * @see org.eclipse.ui.dialogs.IWorkingSetSelectionDialog#setSelection(IWorkingSet[])
	 */
	public void setSelection(IWorkingSet[] workingSets) {
		// Sets both result and the initial selection, so getSelection returns these sets even if
		// the dialog is cancelled.
		result = workingSets;
		setInitialSelections(result);
	}

	private void updateButtons() {
		ISelection selection = listViewer.getSelection();
		// OK is enabled only while the table has a non-empty selection.
		getOkButton().setEnabled(selection != null && !selection.isEmpty());
	}
}
