package com.ibm.xtools.modeler.ui.views.internal.findandreplace;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.modeler.internal.commands.FoundElementsReplaceCommand;
import com.ibm.xtools.modeler.internal.utils.FoundElement;
import com.ibm.xtools.modeler.internal.utils.FoundElements;
import com.ibm.xtools.modeler.internal.utils.IFindAndReplacePart;
import com.ibm.xtools.modeler.ui.views.internal.l10n.ResourceManager;
import com.ibm.xtools.notation.View;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.part.ViewPart;

/**
 * The Find and Replace view (id
 * <code>com.ibm.xtools.modeler.ui.views.findandreplace</code>): lists the
 * elements found by the Find and Replace dialog, one row per found
 * property, with the columns that {@link FindAndReplaceViewerSorter} sorts
 * by (element, type, property, value, path). When the dialog asks for the
 * replacements to be confirmed, Replace on selected rows makes them.
 */
public class FindAndReplaceView
	extends ViewPart
	implements IFindAndReplacePart {

	/** The column titles' keys, in the sorter's column order. */
	private static final String[] COLUMN_KEYS = {
		"FindAndReplaceView.ElementColumn", //$NON-NLS-1$
		"FindAndReplaceView.TypeColumn", //$NON-NLS-1$
		"FindAndReplaceView.PropertyColumn", //$NON-NLS-1$
		"FindAndReplaceView.ValueColumn", //$NON-NLS-1$
		"FindAndReplaceView.PathColumn"}; //$NON-NLS-1$

	/** The root of the found elements, the viewer's input. */
	private FindAndReplaceViewElement root = new FindAndReplaceViewElement(
		new Object());

	private TableViewer viewer;

	private FindAndReplaceContentProvider contentProvider;

	/** Whether the rows wait for their replacement to be confirmed. */
	private boolean replaceMode;

	public void createPartControl(Composite parent) {
		// MULTI lets several rows be selected, so one Replace can act on all of them.
		viewer = new TableViewer(parent, SWT.MULTI | SWT.FULL_SELECTION
			| SWT.H_SCROLL | SWT.V_SCROLL);
		Table table = viewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		for (int i = 0; i < COLUMN_KEYS.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(ResourceManager.getI18NString(COLUMN_KEYS[i]));
			column.setWidth(150);
			// Each listener keeps its own column index. Indices follow COLUMN_KEYS, and both the
			// sorter and the label provider's switch rely on that order.
			final int columnNumber = i;
			column.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					sortBy(columnNumber);
				}
			});
		}
		contentProvider = new FindAndReplaceContentProvider(this);
		contentProvider.addFilter();
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(new FoundElementLabelProvider());
		// The rows first sort by column 0, the element.
		viewer.setSorter(new FindAndReplaceViewerSorter(0));
		viewer.setInput(root);

		MenuManager menuManager = new MenuManager();
		// The menu is emptied before each showing, so fillContextMenu rebuilds it from the current
		// selection every time.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		table.setMenu(menuManager.createContextMenu(table));
		// Registering the menu lets other plug-ins contribute to it for this viewer.
		getSite().registerContextMenu(menuManager, viewer);
		getSite().setSelectionProvider(viewer);
	}

	/**
	 * Sorts by a column; a second click on the same column reverses the
	 * order.
	 */
	private void sortBy(int columnNumber) {
		FindAndReplaceViewerSorter sorter = (FindAndReplaceViewerSorter) viewer
			.getSorter();
		// On the same column the existing sorter is flipped, so the viewer must be refreshed by
		// hand. On another column the new sorter starts in its default direction.
		if (sorter.getColumnNumber() == columnNumber) {
			sorter.setReversed(!sorter.isReversed());
			viewer.refresh();
		} else {
			viewer.setSorter(new FindAndReplaceViewerSorter(columnNumber));
		}
	}

	/**
	 * The actions on the selected found element: select it in the model
	 * explorer, select its view in its diagram and print that diagram, and
	 * open the documentation window.
	 */
	private void fillContextMenu(IMenuManager manager) {
		// The final selection is captured, so Replace acts on the rows selected when the menu was
		// built.
		final IStructuredSelection selection = (IStructuredSelection) viewer
			.getSelection();
		// Replace appears only in replace mode and works on any number of rows. The other actions
		// need exactly one row.
		if (replaceMode && !selection.isEmpty()) {
			Action replaceAction = new Action(ResourceManager
				.getI18NString("FindAndReplaceView.Replace")) { //$NON-NLS-1$

				public void run() {
					replace(selection.toList());
				}
			};
			manager.add(replaceAction);
		}
		// With no rows, several rows, or a non-row element, the menu holds at most Replace.
		if (selection.size() != 1
			|| !(selection.getFirstElement() instanceof FindAndReplaceViewElement)) {
			return;
		}
		FoundElement found = (FoundElement) ((FindAndReplaceViewElement) selection
			.getFirstElement()).getElement();
		SelectInModelExplorerAction explorerAction = new SelectInModelExplorerAction(
			"selectInModelExplorer", found.getElement()); //$NON-NLS-1$
		explorerAction.setText(ResourceManager
			.getI18NString("FindAndReplaceView.SelectInModelExplorer")); //$NON-NLS-1$
		manager.add(explorerAction);
		View view = found.getView();
		// The diagram actions appear only for a found element with a view. Print targets the
		// diagram that holds the view.
		if (view != null) {
			SelectInDiagramAction diagramAction = new SelectInDiagramAction(
				"selectInDiagram", view); //$NON-NLS-1$
			diagramAction.setText(ResourceManager
				.getI18NString("FindAndReplaceView.SelectInDiagram")); //$NON-NLS-1$
			manager.add(diagramAction);
			PrintAction printAction = new PrintAction(
				"printDiagram", view.getDiagram()); //$NON-NLS-1$
			printAction.setText(ResourceManager
				.getI18NString("FindAndReplaceView.PrintDiagram")); //$NON-NLS-1$
			manager.add(printAction);
		}
		DocumentationWindowAction documentationAction = new DocumentationWindowAction(
			"documentationWindow"); //$NON-NLS-1$
		documentationAction.setText(ResourceManager
			.getI18NString("FindAndReplaceView.DocumentationWindow")); //$NON-NLS-1$
		manager.add(documentationAction);
	}

	/**
	 * Replaces, in the model, the found text of the given rows by the
	 * replacement the Find and Replace dialog worked out, then drops the rows.
	 * 
	 * @param rows
	 *            the rows (FindAndReplaceViewElement) whose replacement is
	 *            confirmed
	 */
	private void replace(List rows) {
		FoundElements confirmed = new FoundElements();
		for (Iterator i = rows.iterator(); i.hasNext();) {
			Object row = i.next();
			// Selected objects that are not rows add nothing to the command.
			if (row instanceof FindAndReplaceViewElement) {
				confirmed.insertFoundElement(
					(FoundElement) ((FindAndReplaceViewElement) row).getElement(),
					true);
			}
		}
		// When no row qualified, no command is executed and no rows are dropped.
		if (confirmed.getCount() == 0) {
			return;
		}
		CommandManager.getDefault().execute(
			new FoundElementsReplaceCommand(ResourceManager
				.getI18NString("FindAndReplaceView.Replace"), confirmed)); //$NON-NLS-1$
		// The rows are dropped only after the command has been executed.
		for (Iterator i = rows.iterator(); i.hasNext();) {
			root.removeChild((IViewerElement) i.next());
		}
		refresh();
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public void dispose() {
		// The provider is null when createPartControl never ran.
		if (contentProvider != null) {
			contentProvider.dispose();
		}
		super.dispose();
	}

	/**
	 * @see com.ibm.xtools.modeler.internal.utils.IFindAndReplacePart#initializeReplacePart(java.lang.String,
	 *      java.lang.String, boolean, boolean)
	 */
	public void initializeReplacePart(String aFindValue, String aReplaceValue,
			boolean isCaseSensitive, boolean isWholeWord) {
		// The description shows the find and replace values, for example "foo -> bar". The case
		// and whole-word flags are not shown.
		setContentDescription(aFindValue + " -> " + aReplaceValue); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.modeler.internal.utils.IFindAndReplacePart#setReplaceMode(boolean)
	 */
	public void setReplaceMode(boolean mode) {
		// The mode is read only when the context menu is built, so a change shows on the next
		// menu.
		this.replaceMode = mode;
	}

	/**
	 * @see com.ibm.xtools.modeler.internal.utils.IFindAndReplacePart#initialize(java.lang.String)
	 */
	public void initialize(String findString) {
		setContentDescription(findString);
	}

	/**
	 * @see com.ibm.xtools.modeler.internal.utils.IFindAndReplacePart#clear()
	 */
	public void clear() {
		IViewerElement[] children = root.getChildren();
		for (int i = 0; i < children.length; i++) {
			root.removeChild(children[i]);
		}
		refresh();
	}

	/**
	 * @see com.ibm.xtools.modeler.internal.utils.IFindAndReplacePart#add(com.ibm.xtools.modeler.internal.utils.FoundElements)
	 */
	public void add(FoundElements foundElements) {
		// Results pile up: existing rows stay until clear runs.
		for (int i = 0; i < foundElements.getCount(); i++) {
			FindAndReplaceViewElement child = new FindAndReplaceViewElement(
				foundElements.getElementAt(i));
			child.setParentElement(root);
			root.addChild(child);
		}
		refresh();
	}

	/**
	 * Removes the rows of the elements of a closed model.
	 * 
	 * @param modelRoot
	 *            the root of the closed model
	 */
	void removeAllBelongingToModel(EObject modelRoot) {
		IViewerElement[] children = root.getChildren();
		for (int i = 0; i < children.length; i++) {
			EObject element = ((FoundElement) ((FindAndReplaceViewElement) children[i])
				.getElement()).getElement();
			// Rows whose element is null are dropped as well. isAncestor is also true for
			// modelRoot itself.
			if (element == null || EcoreUtil.isAncestor(modelRoot, element)) {
				root.removeChild(children[i]);
			}
		}
		refresh();
	}

	/**
	 * Removes the rows of a deleted element.
	 * 
	 * @param element
	 *            the deleted element
	 */
	void removeFromViewer(EObject element) {
		IViewerElement[] children = root.getChildren();
		for (int i = 0; i < children.length; i++) {
			// Elements are compared by identity, so only rows of this exact object go.
			if (((FoundElement) ((FindAndReplaceViewElement) children[i])
				.getElement()).getElement() == element) {
				root.removeChild(children[i]);
			}
		}
		refresh();
	}

	/**
	 * Updates the rows of a modified element.
	 * 
	 * @param element
	 *            the modified element
	 */
	void refreshViewer(final EObject element) {
		// The call can come before the control exists or after it is disposed. In both cases
		// nothing happens.
		if (viewer == null || viewer.getControl().isDisposed()) {
			return;
		}
		// The refresh runs later on the UI thread, so disposal is checked again in between. It
		// refreshes the whole table, not only this element's rows.
		viewer.getControl().getDisplay().asyncExec(new Runnable() {

			public void run() {
				if (!viewer.getControl().isDisposed()) {
					viewer.refresh();
				}
			}
		});
	}

	private void refresh() {
		// Rows added before the control exists stay in root and show once the viewer gets root as
		// its input.
		if (viewer != null && !viewer.getControl().isDisposed()) {
			viewer.refresh();
		}
	}

	/**
	 * The columns of a found element.
	 */
	private static class FoundElementLabelProvider
		extends LabelProvider
		implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Anything that is not a row, and any column past 4, shows as empty text. Column 2 turns
		 * the property type into a string with String.valueOf.
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (!(element instanceof FindAndReplaceViewElement)) {
				return ""; //$NON-NLS-1$
			}
			FoundElement found = (FoundElement) ((FindAndReplaceViewElement) element)
				.getElement();
			switch (columnIndex) {
				case 0 :
					return found.getElementString();
				case 1 :
					return found.getTypeString();
				case 2 :
					return String.valueOf(found.getPropertyType());
				case 3 :
					return found.getValueString();
				case 4 :
					return found.getPathString();
				default :
					return ""; //$NON-NLS-1$
			}
		}
	}
}
