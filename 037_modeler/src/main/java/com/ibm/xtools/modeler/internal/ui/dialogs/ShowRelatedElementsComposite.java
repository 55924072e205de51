/*
 * Adds a stopping-list choice to the inherited show-related-elements composite. A read-only combo
 * lists the names of StoppingConditionType.VALUES in order, so a combo index is also an index into
 * that array. The index travels as the custom data of a preset: getImmediateCustomData boxes it,
 * and updateRelationships restores it. reset returns it to the first entry, and saveCachedValues
 * copies it into cachedStoppingItem for later reads through getStoppingListIndex.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsPreset;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.utils.StoppingConditionType;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Modeler extention of the ShowRelatedElementsComposite that supports specifying a custom stopping
 * list.
 */
public class ShowRelatedElementsComposite
		extends
		com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsComposite {

	private Combo stoppingListCombo;

	/**
	 * Holds the index captured by saveCachedValues; it stays 0 until that method runs and keeps
	 * its value after the combo is disposed.
	 */
	protected int cachedStoppingItem;

	public ShowRelatedElementsComposite(Composite parent, SelectableElement rootElement,
			int preferredViewerWidth) {
		super(parent, rootElement, preferredViewerWidth);
	}

	protected void contributeToExpansionGroupComposite(Composite parent) {
		new Label(parent, SWT.NONE).setText(ResourceManager
			.getI18NString("ShowRelatedElementsDialog.StoppingList")); //$NON-NLS-1$

		stoppingListCombo = new Combo(parent, SWT.READ_ONLY | SWT.DROP_DOWN);
		stoppingListCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		for (int i = 0; i < StoppingConditionType.VALUES.length; i++)
			stoppingListCombo.add(StoppingConditionType.VALUES[i].getName());

		stoppingListCombo.select(0);
		stoppingListCombo.addSelectionListener(new SelectionListener() {

			// Both selection events share one path, so a click and a default selection run the
			// same check and then notify.
			public void widgetSelected(SelectionEvent e) {
				widgetDefaultSelected(e);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				checkAndAskExpandIndefinitely();
				detailsChanged();
			}
		});
	}

	public int getStoppingCondition() {
		// Returns -1 before the combo is created or after disposal; getImmediateCustomData maps
		// that to null.
		if (stoppingListCombo == null || stoppingListCombo.isDisposed())
			return -1;
		return stoppingListCombo.getSelectionIndex();
	}

	protected Object getImmediateCustomData() {
		int index = getStoppingCondition();
		if (index == -1)
			return null;
		return new Integer(index);
	}

	public void updateRelationships(ShowRelatedElementsPreset preset) {
		super.updateRelationships(preset);

		if (preset == null || stoppingListCombo == null || stoppingListCombo.isDisposed())
			return;
		// A preset with null custom data selects the first entry; custom data that is not an
		// Integer fails the assertion.
		int index = 0;
		Object object = preset.getCustom();
		if (object != null) {
			Assert.isTrue(object instanceof Integer);
			index = ((Integer) object).intValue();
		}

		stoppingListCombo.select(index);
	}

	protected void reset() {
		super.reset();

		if (stoppingListCombo == null || stoppingListCombo.isDisposed())
			return;
		stoppingListCombo.select(0);
	}

	/**
	 * Saves the selected values, including the selected stopping list index.
	 */
	public void saveCachedValues() {
		super.saveCachedValues();
		// Reads the combo with no null or dispose check, so it must be called while the controls
		// exist.
		cachedStoppingItem = stoppingListCombo.getSelectionIndex();

	}

	/**
	 * Returns the selected stopping list index.
	 */
	public int getStoppingListIndex() {
		return cachedStoppingItem;
	}

	protected void createExpansionControls() {
		showAllConnected = true;
		super.createExpansionControls();
	}

}
