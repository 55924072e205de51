package com.ibm.xtools.common.ui.internal.dialogs;

import com.ibm.xtools.common.ui.internal.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * Chooses which relationships of the selected elements to follow (a tree of
 * relationship kinds, checked in the {@link SelectableElement}s), in which
 * direction and how many levels deep. A subclass adds controls to the
 * expansion group and its own data to the settings.
 */
public class ShowRelatedElementsComposite extends Composite {

	/** Whether "all connected" (indefinite expansion) is offered. */
	protected boolean showAllConnected = false;

	/** The root of the relationship kinds. */
	private final SelectableElement rootElement;

	/** The preferred width of the tree, -1 for the default. */
	private final int preferredViewerWidth;

	private CheckboxTreeViewer viewer;

	private Button incoming;

	private Button outgoing;

	private Button both;

	private Spinner levels;

	private Button expandIndefinitely;

	private IShowRelatedElementsWithDetails detailsChangedListener;

	/** The values kept by {@link #saveCachedValues()}. */
	private int cachedLevels = 1;

	/**
	 * The defaults below hold until saveCachedValues is first called.
	 */
	private boolean cachedExpandIndefinitely = false;

	private ExpansionType cachedExpansionType = ExpansionType.BOTH;

	/**
	 * Creates the composite and its controls.
	 *
	 * @param parent the parent
	 * @param rootElement the root of the relationship kinds
	 * @param preferredViewerWidth the preferred width of the tree, -1 for the default
	 */
	public ShowRelatedElementsComposite(Composite parent, SelectableElement rootElement, int preferredViewerWidth) {
		super(parent, SWT.NONE);
		this.rootElement = rootElement;
		this.preferredViewerWidth = preferredViewerWidth;
		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL_BOTH));
		createTree();
		// The tree is made first so that it sits above the expansion group in the one-column
		// layout.
		createExpansionControls();
	}

	private void createTree() {
		viewer = new CheckboxTreeViewer(this, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 200;
		if (preferredViewerWidth > 0) {
			data.widthHint = preferredViewerWidth;
		}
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

			public Image getImage(Object element) {
				return null;
			}
		});
		viewer.setInput(rootElement);
		viewer.expandAll();
		viewer.addCheckStateListener(new ICheckStateListener() {

			// The model is changed first, then the checks are redrawn from it, and only then is
			// the listener told, so the listener's validation sees the new state.
			public void checkStateChanged(CheckStateChangedEvent event) {
				SelectableElement element = (SelectableElement) event.getElement();
				SelectableElement.setSelectedTypeForSelecteableElementAndChildren(element, event.getChecked()
					? SelectedType.SELECTED : SelectedType.UNSELECTED);
				refreshChecks();
				detailsChanged();
			}
		});
		// The first checks come from the selected types already in the model.
		refreshChecks();
	}

	/**
	 * Makes the direction, level and indefinite expansion controls; a subclass
	 * adds its own in {@link #contributeToExpansionGroupComposite}.
	 */
	protected void createExpansionControls() {
		Group group = new Group(this, SWT.NONE);
		group.setLayout(new GridLayout(2, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		SelectionAdapter changed = new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				detailsChanged();
			}
		};
		incoming = new Button(group, SWT.RADIO);
		incoming.setText(ResourceManager.getI18NString("ShowRelatedElementsComposite.Incoming")); //$NON-NLS-1$
		outgoing = new Button(group, SWT.RADIO);
		outgoing.setText(ResourceManager.getI18NString("ShowRelatedElementsComposite.Outgoing")); //$NON-NLS-1$
		both = new Button(group, SWT.RADIO);
		both.setText(ResourceManager.getI18NString("ShowRelatedElementsComposite.Both")); //$NON-NLS-1$
		both.setSelection(true);
		// The group has two columns. This empty label fills the cell beside "both", so the levels
		// label starts a new row.
		new Label(group, SWT.NONE);
		incoming.addSelectionListener(changed);
		outgoing.addSelectionListener(changed);
		both.addSelectionListener(changed);
		new Label(group, SWT.NONE).setText(ResourceManager.getI18NString("ShowRelatedElementsComposite.Levels")); //$NON-NLS-1$
		levels = new Spinner(group, SWT.BORDER);
		// Levels run from 1 to 99. Indefinite expansion is kept as -1 elsewhere, never in the
		// spinner.
		levels.setMinimum(1);
		levels.setMaximum(99);
		levels.setSelection(1);
		levels.addSelectionListener(changed);
		// This runs while the constructor runs, before a subclass constructor body or field
		// initializer. A value set there comes too late, and expandIndefinitely stays null
		// whenever the check box is not made.
		if (showAllConnected) {
			expandIndefinitely = new Button(group, SWT.CHECK);
			expandIndefinitely.setText(ResourceManager.getI18NString("ShowRelatedElementsComposite.AllConnected")); //$NON-NLS-1$
			expandIndefinitely.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					// The user is asked first, so that a refusal clears the check box before the
					// levels spinner's enablement is read from it.
					checkAndAskExpandIndefinitely();
					levels.setEnabled(!expandIndefinitely.getSelection());
					detailsChanged();
				}
			});
			new Label(group, SWT.NONE);
		}
		contributeToExpansionGroupComposite(group);
	}

	/**
	 * Adds a subclass's controls to the expansion group; nothing by default.
	 *
	 * @param parent the group, laid out in two columns
	 */
	protected void contributeToExpansionGroupComposite(Composite parent) {
		// nothing by default
	}

	/**
	 * Asks the user to confirm expanding indefinitely, which may show many
	 * elements; a refusal clears the choice.
	 */
	protected void checkAndAskExpandIndefinitely() {
		// expandIndefinitely is null when "all connected" is not offered. The question is asked
		// only when the box has just been checked.
		if (expandIndefinitely != null && expandIndefinitely.getSelection()
			&& !MessageDialog.openQuestion(getShell(), getShell().getText(),
				ResourceManager.getI18NString("ShowRelatedElementsComposite.AllConnectedQuestion"))) { //$NON-NLS-1$
			expandIndefinitely.setSelection(false);
		}
	}

	/**
	 * Tells the listener that the settings changed.
	 */
	protected void detailsChanged() {
		if (detailsChangedListener != null) {
			detailsChangedListener.detailsChanged();
		}
	}

	/**
	 * @param listener told when the settings change
	 */
	public void setDetailsChangedListener(IShowRelatedElementsWithDetails listener) {
		this.detailsChangedListener = listener;
	}

	/**
	 * @return the data of a subclass kept in the settings; none by default
	 */
	protected Object getImmediateCustomData() {
		return null;
	}

	/**
	 * Shows the settings of a preset.
	 *
	 * @param preset the preset, or <code>null</code> to reset
	 */
	public void updateRelationships(ShowRelatedElementsPreset preset) {
		if (preset == null) {
			reset();
			return;
		}
		select(rootElement, preset.getIds());
		refreshChecks();
		// The preset's expansion type is an index into ExpansionType.VALUES. An index out of range
		// throws.
		ExpansionType type = ExpansionType.VALUES[preset.getExpansionType()];
		incoming.setSelection(type == ExpansionType.INCOMING);
		outgoing.setSelection(type == ExpansionType.OUTGOING);
		both.setSelection(type == ExpansionType.BOTH);
		// A level of -1 means indefinite. It disables the spinner and leaves its old value in
		// place.
		boolean indefinitely = preset.getLevels() == -1;
		if (expandIndefinitely != null) {
			expandIndefinitely.setSelection(indefinitely);
		}
		levels.setEnabled(!indefinitely);
		if (!indefinitely) {
			levels.setSelection(preset.getLevels());
		}
	}

	private static void select(SelectableElement element, List ids) {
		select(element, ids, false);
	}

	/**
	 * Selects the kinds that the ids name, each with the kinds under it.
	 */
	private static void select(SelectableElement element, List ids, boolean parentSelected) {
		// Once an id matches, every kind below it is selected whatever its own id. An element of
		// type LEAVE keeps its type but still passes its match on to its children.
		boolean selected = parentSelected || ids.contains(element.getId());
		if (element.getSelectedType() != SelectedType.LEAVE) {
			element.setSelectedType(selected ? SelectedType.SELECTED : SelectedType.UNSELECTED);
		}
		SelectableElement[] children = element.getChildren();
		for (int i = 0; i < children.length; i++) {
			select(children[i], ids, selected);
		}
	}

	/**
	 * Clears the choices: nothing selected, both directions, one level.
	 */
	protected void reset() {
		SelectableElement.setSelectedTypeForSelecteableElementAndChildren(rootElement, SelectedType.UNSELECTED);
		refreshChecks();
		incoming.setSelection(false);
		outgoing.setSelection(false);
		both.setSelection(true);
		levels.setSelection(1);
		levels.setEnabled(true);
		if (expandIndefinitely != null) {
			expandIndefinitely.setSelection(false);
		}
	}

	/**
	 * Keeps the current values, so that they can be read once the controls are
	 * gone.
	 */
	public void saveCachedValues() {
		cachedExpansionType = readExpansionType();
		cachedExpandIndefinitely = expandIndefinitely != null && expandIndefinitely.getSelection();
		// Kept as -1 when expanding indefinitely, so that one int carries both settings.
		cachedLevels = cachedExpandIndefinitely ? -1 : levels.getSelection();
	}

	/**
	 * Checks the settings.
	 *
	 * @param showMessage whether to show the problem to the user too
	 * @return <code>null</code> if they are valid, else the problem
	 */
	public String validate(boolean showMessage) {
		// Valid only if some selected kind has a non-null hint. Selected kinds without hints do
		// not count.
		String problem = getSelectedRelationshipTypes().isEmpty() ? ResourceManager.getI18NString("ShowRelatedElementsComposite.NoRelationshipType") : null; //$NON-NLS-1$
		if (problem != null && showMessage) {
			MessageDialog.openError(getShell(), getShell().getText(), problem);
		}
		return problem;
	}

	/**
	 * @return the current settings as a preset
	 */
	public ShowRelatedElementsPreset getCurrentSettings() {
		List ids = new ArrayList();
		// Unlike collectChecked, this includes the root itself if the root is selected.
		collectSelected(rootElement, ids, null);
		boolean indefinitely = expandIndefinitely != null && expandIndefinitely.getSelection();
		// The name and id are left empty; the presets part supplies a name when it saves.
		return new ShowRelatedElementsPreset("", "", false, readExpansionType().getOrdinal(), //$NON-NLS-1$ //$NON-NLS-2$
			indefinitely ? -1 : levels.getSelection(), ids, getImmediateCustomData());
	}

	/**
	 * @return the root of the relationship kinds
	 */
	public SelectableElement getRootElement() {
		return rootElement;
	}

	/**
	 * @return the hints of the selected relationship kinds
	 */
	public List getSelectedRelationshipTypes() {
		List hints = new ArrayList();
		collectSelected(rootElement, null, hints);
		return hints;
	}

	/**
	 * @return the hints of the unselected relationship kinds
	 */
	public List getUnselectedRelationshipTypes() {
		List hints = new ArrayList();
		collectUnselected(rootElement, hints);
		return hints;
	}

	/**
	 * @return the direction kept by {@link #saveCachedValues()}
	 */
	public ExpansionType getExpansionType() {
		return cachedExpansionType;
	}

	/**
	 * @return the level kept by {@link #saveCachedValues()}, -1 for all
	 */
	public int getExpandLevel() {
		return cachedLevels;
	}

	/**
	 * @return whether indefinite expansion was kept by {@link #saveCachedValues()}
	 */
	public boolean getExpandIndefinitely() {
		return cachedExpandIndefinitely;
	}

	/**
	 * @return whether relationships into the selection are followed
	 */
	public boolean getConsumerToSelection() {
		// BOTH makes this and getSelectionToSupplier both true.
		return cachedExpansionType != ExpansionType.OUTGOING;
	}

	/**
	 * @return whether relationships out of the selection are followed
	 */
	public boolean getSelectionToSupplier() {
		return cachedExpansionType != ExpansionType.INCOMING;
	}

	private ExpansionType readExpansionType() {
		if (incoming.getSelection()) {
			return ExpansionType.INCOMING;
		}
		// If no radio button is on, the direction is taken as BOTH.
		return outgoing.getSelection() ? ExpansionType.OUTGOING : ExpansionType.BOTH;
	}

	private static void collectSelected(SelectableElement element, List ids, List hints) {
		if (element.getSelectedType() == SelectedType.SELECTED) {
			if (ids != null) {
				ids.add(element.getId());
			}
			if (hints != null && element.getHint() != null) {
				hints.add(element.getHint());
			}
		}
		SelectableElement[] children = element.getChildren();
		for (int i = 0; i < children.length; i++) {
			collectSelected(children[i], ids, hints);
		}
	}

	private static void collectUnselected(SelectableElement element, List hints) {
		if (element.getSelectedType() == SelectedType.UNSELECTED && element.getHint() != null) {
			hints.add(element.getHint());
		}
		SelectableElement[] children = element.getChildren();
		for (int i = 0; i < children.length; i++) {
			collectUnselected(children[i], hints);
		}
	}

	private void refreshChecks() {
		List checked = new ArrayList();
		collectChecked(rootElement, checked);
		viewer.setCheckedElements(checked.toArray());
	}

	/**
	 * Only descendants are collected, because the root is the tree's input, not an item.
	 */
	private static void collectChecked(SelectableElement element, List checked) {
		SelectableElement[] children = element.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i].getSelectedType() == SelectedType.SELECTED) {
				checked.add(children[i]);
			}
			collectChecked(children[i], checked);
		}
	}
}
