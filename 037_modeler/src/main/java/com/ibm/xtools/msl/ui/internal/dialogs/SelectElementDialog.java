package com.ibm.xtools.msl.ui.internal.dialogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;

/**
 * A dialog that lets the user pick model elements in a tree of the models of
 * the editing domain. Subclasses say which elements are shown
 * ({@link #isDisplayable}), which branches are walked
 * ({@link #isDisplayableRuleRecursive}) and which selections are valid
 * ({@link #isValidSelection}).
 */
public class SelectElementDialog
	extends Dialog {

	/** Hint key: the number of levels the tree opens with. */
	private static final String EXPANSION_LEVEL_HINT = "TreeExpansionLevel"; //$NON-NLS-1$

	private final IBaseLabelProvider labelProvider;

	private final String dialogId;

	private final Map hints = new HashMap();

	private String title;

	private String selectionTitle;

	private boolean multiSelectable = true;

	private Object initialSelection;

	private TreeViewer viewer;

	/**
	 * This stays empty until OK is pressed, and stays empty when the dialog is cancelled.
	 */
	private List selectedElements = Collections.EMPTY_LIST;

	/**
	 * @param parentShell the parent shell
	 * @param labelProvider labels the elements
	 */
	public SelectElementDialog(Shell parentShell, IBaseLabelProvider labelProvider) {
		this(parentShell, labelProvider, null);
	}

	/**
	 * A dialog over the active shell.
	 * 
	 * @param labelProvider labels the elements
	 */
	public SelectElementDialog(IBaseLabelProvider labelProvider) {
		this(labelProvider, null);
	}

	/**
	 * A dialog over the active shell.
	 * 
	 * @param labelProvider labels the elements
	 * @param dialogId the id under which the dialog keeps its settings
	 */
	public SelectElementDialog(IBaseLabelProvider labelProvider, String dialogId) {
		// Must run on the UI thread: Display.getCurrent() is null on any other thread.
		this(Display.getCurrent().getActiveShell(), labelProvider, dialogId);
	}

	private SelectElementDialog(Shell parentShell, IBaseLabelProvider labelProvider, String dialogId) {
		super(parentShell);
		this.labelProvider = labelProvider;
		this.dialogId = dialogId;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * @param dialogTitle the title of the dialog
	 */
	public void setDialogTitle(String dialogTitle) {
		this.title = dialogTitle;
	}

	/**
	 * @param isMultiSelectable whether several elements may be picked
	 */
	/**
	 * @param selectionTitle the text shown above the elements to choose from
	 */
	public void setSelectionTitle(String selectionTitle) {
		this.selectionTitle = selectionTitle;
	}

	/**
	 * Must be set before the dialog opens. The tree's SINGLE or MULTI style is fixed when the tree
	 * is created.
	 */
	public void setIsMultiSelectable(boolean isMultiSelectable) {
		this.multiSelectable = isMultiSelectable;
	}

	/**
	 * @param element the element selected when the dialog opens
	 */
	public void setInitialSelectedElement(Object element) {
		// Must be set before the dialog opens; it is applied when the buttons are created. An
		// element the tree does not show ends up selecting nothing.
		this.initialSelection = element;
	}

	/**
	 * Gives the tree a hint, e.g. a key ending in <code>TreeExpansionLevel</code>
	 * with the number of levels it opens with.
	 * 
	 * @param key the key of the hint
	 * @param value its value
	 */
	public void addTreeViewerHint(String key, Object value) {
		// Hints are read only when the tree is created. The value of an expansion-level hint must
		// be an Integer, or the cast at creation fails.
		hints.put(key, value);
	}

	/**
	 * @return the elements picked when OK was pressed (empty if cancelled)
	 */
	public List getSelectedElements() {
		return selectedElements;
	}

	/**
	 * @param element an element of a model
	 * @return whether it is shown (and may be picked); all are by default
	 */
	protected boolean isDisplayable(Object element) {
		return true;
	}

	/**
	 * @param element an element of a model
	 * @return whether it and its branch are looked at; all are by default
	 */
	protected boolean isDisplayableRuleRecursive(Object element) {
		return true;
	}

	/**
	 * @param currentSelectedElements the elements picked
	 * @return whether OK may be pressed with them; with any by default
	 */
	protected boolean isValidSelection(List currentSelectedElements) {
		return !currentSelectedElements.isEmpty();
	}

	/**
	 * Adds controls below the tree; none by default.
	 * 
	 * @param parent the dialog area
	 */
	protected void createAdditions(Composite parent) {
		// nothing by default
	}

	/**
	 * @return the id under which the dialog keeps its settings, or <code>null</code>
	 */
	protected String getDialogId() {
		return dialogId;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null) {
			shell.setText(title);
		}
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		if (selectionTitle != null) {
			new org.eclipse.swt.widgets.Label(area, SWT.NONE).setText(selectionTitle);
		}
		// This is the only place the selection style is chosen, so later calls to
		// setIsMultiSelectable have no effect on an open dialog.
		viewer = new TreeViewer(area, SWT.BORDER | (multiSelectable ? SWT.MULTI : SWT.SINGLE));
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 400;
		data.heightHint = 300;
		viewer.getControl().setLayoutData(data);
		viewer.setContentProvider(new ContentProvider());
		viewer.setLabelProvider(labelProvider);
		for (Iterator i = hints.entrySet().iterator(); i.hasNext();) {
			Map.Entry hint = (Map.Entry) i.next();
			// Any key ending in the suffix counts, so keys may carry a prefix. If several match,
			// which one applies depends on HashMap order.
			if (((String) hint.getKey()).endsWith(EXPANSION_LEVEL_HINT)) {
				viewer.setAutoExpandLevel(((Integer) hint.getValue()).intValue());
			}
		}
		// The tree shows every model loaded in the shared editing domain, not only the model of
		// the initial element.
		viewer.setInput(MEditingDomain.INSTANCE.getResourceSet());
		viewer.addSelectionChangedListener(new org.eclipse.jface.viewers.ISelectionChangedListener() {

			public void selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent event) {
				updateOkButton();
			}
		});
		createAdditions(area);
		return area;
	}

	/**
	 * The initial selection is set here, not in createDialogArea. Setting it fires updateOkButton,
	 * which needs the OK button, and the button only exists after super creates it.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		if (initialSelection != null) {
			// Passing true for reveal expands the tree down to the element.
			viewer.setSelection(new StructuredSelection(initialSelection), true);
		}
		// This also sets OK's first state when there is no initial selection: disabled for an
		// empty one.
		updateOkButton();
	}

	private List getCurrentSelection() {
		// The copy keeps the picked elements after the tree is disposed.
		return new ArrayList(((IStructuredSelection) viewer.getSelection()).toList());
	}

	private void updateOkButton() {
		List current = getCurrentSelection();
		getButton(IDialogConstants.OK_ID).setEnabled(!current.isEmpty() && isValidSelection(current));
	}

	protected void okPressed() {
		// The selection is taken before super.okPressed closes the dialog and disposes the tree.
		selectedElements = getCurrentSelection();
		super.okPressed();
	}

	/**
	 * @param element an element
	 * @return whether it is shown: its branch is looked at, and it or one of
	 *         its descendants is displayable
	 */
	boolean isShown(Object element) {
		// When this is false, the whole branch is pruned, including any displayable descendants.
		if (!isDisplayableRuleRecursive(element)) {
			return false;
		}
		if (isDisplayable(element)) {
			return true;
		}
		// An element that is not displayable itself still shows as a path to displayable
		// descendants. For example, a package holding a displayable class shows, while a package
		// without one is hidden. This walks the whole subtree, and it is repeated for each level
		// that is expanded.
		return element instanceof EObject && !getShownChildren(((EObject) element).eContents()).isEmpty();
	}

	List getShownChildren(List children) {
		List shown = new ArrayList();
		for (Iterator i = children.iterator(); i.hasNext();) {
			Object child = i.next();
			if (isShown(child)) {
				shown.add(child);
			}
		}
		return shown;
	}

	/** The models of the resource set, and the contents of the elements. */
	private class ContentProvider
		implements ITreeContentProvider {

		/**
		 * The roots are the top-level contents of every resource. The resources themselves are not
		 * nodes of the tree.
		 */
		public Object[] getElements(Object input) {
			List roots = new ArrayList();
			for (Iterator i = ((org.eclipse.emf.ecore.resource.ResourceSet) input).getResources()
				.iterator(); i.hasNext();) {
				roots.addAll(((Resource) i.next()).getContents());
			}
			return getShownChildren(roots).toArray();
		}

		public Object[] getChildren(Object parent) {
			return parent instanceof EObject ? getShownChildren(((EObject) parent).eContents())
				.toArray() : new Object[0];
		}

		/**
		 * Roots have no container and give null, so the tree treats them as top level.
		 */
		public Object getParent(Object element) {
			return element instanceof EObject ? ((EObject) element).eContainer() : null;
		}

		public boolean hasChildren(Object element) {
			// The expand arrow appears only when a child is actually shown. Finding that out
			// computes the filtered children.
			return getChildren(element).length > 0;
		}

		public void dispose() {
			// nothing to free
		}

		public void inputChanged(Viewer changed, Object oldInput, Object newInput) {
			// the input is read when asked
		}
	}
}
