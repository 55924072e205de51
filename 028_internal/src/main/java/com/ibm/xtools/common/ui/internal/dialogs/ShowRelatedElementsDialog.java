package com.ibm.xtools.common.ui.internal.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The show related elements dialog: presets above, and the details (which
 * relationships, which direction, how deep) that can be shown or hidden. A
 * subclass supplies its own parts through the two make methods.
 */
public class ShowRelatedElementsDialog extends Dialog implements IShowRelatedElementsWithDetails {

	/** The width of the tree and the list. */
	private static final int VIEWER_WIDTH = 300;

	/** Whether the details are shown. */
	protected boolean detailsShown;

	private final SelectableElement rootElement;

	private final List queries;

	private ShowRelatedElementsPredefinedComposite predefinedComposite;

	private ShowRelatedElementsComposite showRelatedElementsComposite;

	private List selectedRelationshipTypes = new ArrayList();

	private boolean expandIndefinitely;

	/**
	 * The values below are the defaults until OK is pressed; the getters read these, not the
	 * controls.
	 */
	private int expandLevels = 1;

	private ExpansionType expansionType = ExpansionType.BOTH;

	/**
	 * Creates the dialog.
	 *
	 * @param parentShell the parent shell
	 * @param rootElement the root of the relationship kinds
	 * @param queries the predefined queries ({@link ShowRelatedElementsPreset}s)
	 */
	public ShowRelatedElementsDialog(Shell parentShell, SelectableElement rootElement, List queries) {
		super(parentShell);
		this.rootElement = rootElement;
		// Null is taken as no queries. With no queries there is no preset to pick, so the details
		// are shown from the start.
		this.queries = queries == null ? new ArrayList() : queries;
		this.detailsShown = this.queries.isEmpty();
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		// The presets part is made first so that it sits above the details part.
		predefinedComposite = makePredefinedComposite(area, rootElement, queries, VIEWER_WIDTH);
		showRelatedElementsComposite = makeShowRelatedElementsComposite(area, rootElement, VIEWER_WIDTH);
		// The listener is set only after both parts exist, so changes during their construction
		// are not reported.
		showRelatedElementsComposite.setDetailsChangedListener(this);
		setDetailsVisible(detailsShown);
		// The first query is shown at the start. JFace makes the button bar after the dialog area,
		// so detailsChanged finds no OK button at this point.
		if (!queries.isEmpty()) {
			updateRelationships((ShowRelatedElementsPreset) queries.get(0));
		}
		return area;
	}

	/**
	 * Makes the presets part.
	 *
	 * @param parent the parent
	 * @param root the root of the relationship kinds
	 * @param someQueries the predefined queries
	 * @param viewerWidth the preferred width
	 * @return the presets part
	 */
	protected ShowRelatedElementsPredefinedComposite makePredefinedComposite(Composite parent,
			SelectableElement root, List someQueries, int viewerWidth) {
		return new ShowRelatedElementsPredefinedComposite(parent, this, root, someQueries, viewerWidth, detailsShown);
	}

	/**
	 * Makes the details part.
	 *
	 * @param parent the parent
	 * @param root the root of the relationship kinds
	 * @param viewerWidth the preferred width
	 * @return the details part
	 */
	protected ShowRelatedElementsComposite makeShowRelatedElementsComposite(Composite parent,
			SelectableElement root, int viewerWidth) {
		return new ShowRelatedElementsComposite(parent, root, viewerWidth);
	}

	/**
	 * @return the presets part
	 */
	protected ShowRelatedElementsPredefinedComposite getPredefinedComposite() {
		return predefinedComposite;
	}

	/**
	 * @return the details part
	 */
	protected ShowRelatedElementsComposite getShowRelatedElementsComposite() {
		return showRelatedElementsComposite;
	}

	/**
	 * @see IShowRelatedElementsWithDetails#showOrHideDetails()
	 */
	public void showOrHideDetails() {
		detailsShown = !detailsShown;
		setDetailsVisible(detailsShown);
		// Packing resizes the shell to the details part appearing or going.
		getShell().pack();
	}

	private void setDetailsVisible(boolean visible) {
		showRelatedElementsComposite.setVisible(visible);
		((GridData) showRelatedElementsComposite.getLayoutData()).exclude = !visible;
		showRelatedElementsComposite.getParent().layout();
	}

	/**
	 * @see IShowRelatedElementsWithDetails#updateRelationships(ShowRelatedElementsPreset)
	 */
	public void updateRelationships(ShowRelatedElementsPreset preset) {
		showRelatedElementsComposite.updateRelationships(preset);
		detailsChanged();
	}

	/**
	 * @see IShowRelatedElementsWithDetails#getCurrentSettings()
	 */
	public ShowRelatedElementsPreset getCurrentSettings() {
		return showRelatedElementsComposite.getCurrentSettings();
	}

	/**
	 * Enables OK when the settings are valid.
	 *
	 * @see IShowRelatedElementsWithDetails#detailsChanged()
	 */
	public void detailsChanged() {
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok != null) {
			ok.setEnabled(showRelatedElementsComposite.validate(false) == null);
		}
	}

	/**
	 * Keeps the settings before the dialog closes.
	 *
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// The values must be read before super.okPressed closes the dialog and disposes the
		// controls they come from.
		saveCachedValues();
		super.okPressed();
	}

	/**
	 * Keeps the settings, so that they can be read once the dialog is closed.
	 */
	protected void saveCachedValues() {
		showRelatedElementsComposite.saveCachedValues();
		// Hints come from the relationship kind model, which outlives the controls.
		selectedRelationshipTypes = showRelatedElementsComposite.getSelectedRelationshipTypes();
		expandIndefinitely = showRelatedElementsComposite.getExpandIndefinitely();
		expandLevels = showRelatedElementsComposite.getExpandLevel();
		expansionType = showRelatedElementsComposite.getExpansionType();
	}

	/**
	 * @return the hints of the relationship kinds chosen
	 */
	public List getSelectedRelationshipTypes() {
		return selectedRelationshipTypes;
	}

	/**
	 * @return whether to expand indefinitely
	 */
	public boolean getExpandIndefinitely() {
		return expandIndefinitely;
	}

	/**
	 * @return the number of levels, -1 for all
	 */
	public int getExpandLevels() {
		return expandLevels;
	}

	/**
	 * @return the direction chosen
	 */
	public ExpansionType getExpansionType() {
		return expansionType;
	}

	/**
	 * @return whether relationships into the selection are followed
	 */
	public boolean getConsumerToSelection() {
		return expansionType != ExpansionType.OUTGOING;
	}

	/**
	 * @return whether relationships out of the selection are followed
	 */
	public boolean getSelectionToSupplier() {
		return expansionType != ExpansionType.INCOMING;
	}
}
