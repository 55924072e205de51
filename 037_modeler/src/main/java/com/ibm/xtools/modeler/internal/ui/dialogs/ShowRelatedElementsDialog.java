package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsPreset;
import com.ibm.xtools.modeler.internal.utils.StoppingConditionHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog which allows user to choose relationships to show as well as stoppering elements.
 * 
 */
public class ShowRelatedElementsDialog
		extends com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsDialog {

	/** The IModels to be searched */
	protected List selectedModels;

	/** a copy of the selected stoppering elements list so that we do not change the regular
	 * stoppering list
	 */
	protected List cachedStoppingList;
	
	/**
	 * Constructs a ShowReleatedElementsDialog
	 * @param parentShell
	 * @param rootElement
	 * @param queries
	 */
	public ShowRelatedElementsDialog(Shell parentShell, SelectableElement rootElement, List queries) {
		super(parentShell, rootElement, queries);
	}
	
	/**
	 * @param viewerWidth
	 * @return a newly created predefined composite
	 */
	protected com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsPredefinedComposite makePredefinedComposite(Composite predefinedComposite, SelectableElement root, List queries, int viewerWidth) {
		ShowRelatedElementsPredefinedComposite comp = new ShowRelatedElementsPredefinedComposite(predefinedComposite, this, root, queries, viewerWidth, detailsShown);
		return comp;
	}

	protected com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsComposite makeShowRelatedElementsComposite(Composite parent, SelectableElement rootElement, int viewerWidth) {
		return new ShowRelatedElementsComposite(parent, rootElement, viewerWidth);
	}
	
	protected void okPressed() {
		// The models are read here, before the superclass closes the dialog and disposes the
		// combo. Leaving the details area unbuilt leaves the predefined composite null, so
		// selectedModels stays null and the assertion fails.
		selectedModels =  getPredefinedComposite() == null ? null : getCustomComposite().getSelectedModels();
		Assert.isNotNull(selectedModels);
		super.okPressed();
	}
	
	public List getIModelList() {
		return selectedModels;
	}

	/**
	 * @return the custom composite 
	 */
	protected ShowRelatedElementsPredefinedComposite getCustomComposite() {
		return getPredefinedComposite() == null ? null : (ShowRelatedElementsPredefinedComposite) getPredefinedComposite();
	}
	
	/**
	 * Overridden to also save the stopping elements chosen by the user.
	 */
	protected void saveCachedValues() {
		super.saveCachedValues();
		// With no related-elements composite there is nothing chosen, so an empty list stands in
		// rather than null.
		if (getShowRelatedElementsComposite() == null)
			cachedStoppingList = new ArrayList();
		else {
			// The stopping list is looked up by the index chosen in the composite, so the cached
			// list does not share the composite's own selection state.
			int index = ((ShowRelatedElementsComposite) getShowRelatedElementsComposite()).getStoppingListIndex(); 
			cachedStoppingList = StoppingConditionHelper.getStoppingList(index);
		}
	}

	public List getStoppingList() {
		return cachedStoppingList;
	}
	
	/**
	 * @param preset set the tree with data in preset
	 */
	public void updateRelationships(ShowRelatedElementsPreset preset) {
		super.updateRelationships(preset);
		// While details are hidden the stopping list comes from the preset's custom data; when
		// shown, it is taken from the composite in saveCachedValues.
		if (!detailsShown) {
			if (preset == null) {
				cachedStoppingList = new ArrayList();
			}
			else {
				Object object = preset.getCustom();
				if (object == null)
					cachedStoppingList = new ArrayList();
				else {
					// Preset custom data is the Integer written by the composite's Converter; a
					// missing value means no stopping elements.
					Assert.isTrue(object instanceof Integer);
					cachedStoppingList = StoppingConditionHelper.getStoppingList(((Integer) object).intValue());
				}	
			}
		}
	}
	
}
