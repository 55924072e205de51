/*
 * Adds a read-only combo for choosing which loaded UML models to search, plus a converter that
 * stores each preset's custom data as an integer string. The combo is filled inside a read
 * operation: item 0 means all models, and each later item is a named UML Model root of a loaded
 * modeling resource that passes the workspace checks and has an acceptable file extension. Each
 * item's position, as a decimal string key, maps through setData to a list of resources, which
 * getSelectedModels reads back for the current selection. Presets move to and from dialog settings
 * through the same converter.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.ui.internal.dialogs.IShowRelatedElementsWithDetails;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsPresetHelper;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.uml2.Model;

public class ShowRelatedElementsPredefinedComposite extends
		com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsPredefinedComposite {

	/* Label for combo button */
	private Label selectInModelsLabel;

	/* ComboBox containing the names of all loaded IModels */
	private Combo modelsListCombo;

	/**
	 * Created lazily by getConverter and reused for both reading and writing presets.
	 */
	protected Converter converter;

	protected class Converter implements
			ShowRelatedElementsPresetHelper.IConversionMethods {

		/**
		 * Converts a {@link String} into the custom data
		 * 
		 * @param str
		 *            string to be converted
		 * @return the custom data
		 */
		public Object convertSerializableStringToCustomData(String str) {
			// A non-empty string is parsed as an Integer, so "2" becomes 2; text that is not a
			// number makes the Integer constructor throw NumberFormatException.
			return !str.equals("") ? new Integer(str) : null; //$NON-NLS-1$
		}

		/**
		 * Converts a custom data to the corresponding string value
		 * 
		 * @param value
		 *            custom data to be converted to a string
		 * @return corresponding string
		 */
		public String convertCustomDataToSerializableString(Object value) {
			// Anything that is not an Integer, null included, is written as an empty string, which
			// reads back as null.
			return value instanceof Integer ? ((Integer) value).toString()
					: ""; //$NON-NLS-1$
		}
	}

	public ShowRelatedElementsPredefinedComposite(Composite parent,
			IShowRelatedElementsWithDetails dialog,
			SelectableElement rootElement, List selectableElements,
			int viewerWidth, boolean detailsShown) {

		super(parent, dialog, rootElement, selectableElements, viewerWidth,
				detailsShown);
	}

	protected Converter getConverter() {
		if (converter == null) {
			converter = new Converter();
		}

		return converter;
	}

	protected void contributeComposite(Composite parent) {
		selectInModelsLabel = new Label(parent, SWT.WRAP);
		selectInModelsLabel.setText(ResourceManager
				.getI18NString("ShowRelatedElementsDialog.SelectInModelsLabel.Text")); //$NON-NLS-1$

		modelsListCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		modelsListCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fillComboWithModelNames(modelsListCombo);

		// The all-models item is added only if the read operation ran, so this checks that the
		// combo got filled before item 0 is selected.
		Assert.isTrue(modelsListCombo.getItemCount() > 0);
		modelsListCombo.select(0);
	}

	/**
	 * Fills in all models being edited in the combo box.
	 * 
	 * @param combo
	 */
	private List /* of UMLResource */fillComboWithModelNames(final Combo combo) {
		final List /* of UMLResource */allModels = new ArrayList();

		try {
			OperationUtil.runAsRead(new Runnable() {
				public void run() {
					// Counting starts at 1 because position 0 is taken by the all-models item, and
					// it advances only when a model is added, so positions and data keys stay
					// matched; two accepted models get positions 1 and 2 and keys "1" and "2".
					int i = 1;

					List list_of_models = ResourceUtil.getResourceSet()
							.getResources();

					combo.add(ResourceManager
							.getI18NString("ShowRelatedElementsDialog.AllModelsComboItem")); //$NON-NLS-1$

					Iterator iter = list_of_models.iterator();

					while (iter.hasNext()) {
						Object obj = iter.next();
						Assert.isTrue(obj instanceof Resource);
						Resource resource = (Resource) obj;
						if (resource.isLoaded()
								&& ResourceUtil.getType(resource).equals(
										MObjectType.MODELING)) {
							EObject eObject = ResourceUtil
									.getFirstRoot(resource);
							if (eObject instanceof Model) {
								Model umlModel = (Model) eObject;
								String name = umlModel.getName();

								if ((false == UMLModelUtil
										.isMetamodelAndNotInWorkspace(umlModel))
										&& (false == UMLModelUtil
												.isTypeLibraryAndNotInWorkspace(umlModel))
										&& (name != null)) {
									String extension = resource.getURI()
											.fileExtension();

									if (extension != null
											&& !extension
													.equals("@@@@@EphemeralInvalidExtension@@@@@")) { //$NON-NLS-1$
										// Inserts at position i, which equals the current item
										// count, so the name lands right after the previous model.
										combo.add(name, i);
										List /* of UMLResource */models = new ArrayList();
										allModels.add(resource);
										models.add(resource);
										combo.setData(Integer.toString(i),
												models);
										i++;
									}
								}
							}
						}
					}
					// Stored after the loop so key "0" holds every accepted resource, while each
					// other key holds a one-element list.
					combo.setData(Integer.toString(0), allModels);
				}
			});
		} catch (MSLActionAbandonedException e) {
			// An abandoned read is only logged, so the combo and the returned list keep whatever
			// had been added before the read stopped.
			Log.error(ModelerPlugin.getInstance(), 4, e.getMessage(), e);
		}

		return allModels;
	}

	/**
	 * @return selected model
	 */
	public List /* of UMLResource */getSelectedModels() {
		// With no selection the index is -1, and key "-1" never has data, so the result is null.
		return modelsListCombo.getData(Integer.toString(modelsListCombo
				.getSelectionIndex())) instanceof List ? (List) modelsListCombo
				.getData(Integer.toString(modelsListCombo.getSelectionIndex()))
				: null;
	}

	/**
	 * Presets come from the "ShowRelatedElementsPresets" array, with their custom data decoded by
	 * the shared converter.
	 */
	protected List readPresets(String deletedName) {
		return ShowRelatedElementsPresetHelper.readPresets(deletedName,
				dialogSettings
						.getArray("ShowRelatedElementsPresets"), //$NON-NLS-1$
				getConverter());
	}

	protected String[] convertPresetsToString(List presets) {
		return ShowRelatedElementsPresetHelper.convertPresetsToString(presets,
				getConverter());
	}
}
