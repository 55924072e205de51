/*
 * Abstract operation data model that stores selection state (selected, unselectable, read-only,
 * refresh and child-update flags, plus a parent model) as named properties of the base model.
 * initValidBaseProperties registers the property names, and the accessors are thin wrappers over
 * the boolean and object property calls. doSetProperty intercepts writes to IS_SELECTED. An
 * unselectable child whose parent is selected cannot be switched off, so the parent's selection
 * wins over the child's.
 */
package com.ibm.etools.ejb.sdo.annotations.gen;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

public abstract class CommonSelectableDataModel extends WTPOperationDataModel {

	/**
	 * Boolean property. Indicates if a parent like item is selected.
	 */
	public static final String IS_SELECTED = "CommonSelectableDataModel.IS_SELECTED"; //$NON-NLS-1$
	/**
	 * The parent is stored as a plain Object, but doSetProperty casts it to
	 * CommonSelectableDataModel, so any parent set here must be of that type.
	 */
	public static final String PARENT_DATAMODEL = "CommonSelectableDataModel.PARENT_DATAMODEL"; //$NON-NLS-1$
	public static final String IS_UPDATING_FROM_CHILD = "CommonSelectableDataModel.IS_UPDATING_FROM_CHILD"; //$NON-NLS-1$
	public static final String IS_MODEL_REFRESH = "CommonSelectableDataModel.IS_MODEL_REFRESH"; //$NON-NLS-1$
	public static final String IS_UNSELECTABLE = "CommonSelectableDataModel.IS_UNSELECTABLE"; //$NON-NLS-1$
	public static final String SDO_READ_ONLY = "CommonSelectableDataModel.SDO_READ_ONLY"; //$NON-NLS-1$

	protected CommonSelectableDataModel() {
		super();
	}

	/**
	 * Adds this model's properties to the base valid properties.
	 */
	protected void initValidBaseProperties() {
		// The superclass registers its properties first; a subclass overriding this method has to
		// call super in the same way, or these names will not be registered.
		super.initValidBaseProperties();
		addValidBaseProperty(IS_SELECTED);
		addValidBaseProperty(IS_UNSELECTABLE);
		addValidBaseProperty(PARENT_DATAMODEL);
		addValidBaseProperty(IS_UPDATING_FROM_CHILD);
		addValidBaseProperty(IS_MODEL_REFRESH);
		addValidBaseProperty(SDO_READ_ONLY);
	}

	public Object getParentDataModel() {
		// isSet is checked first, so a parent that was never assigned gives null without reading
		// the property's value.
		if (isSet(PARENT_DATAMODEL))
			return getProperty(PARENT_DATAMODEL);
		return null;
	}

	public void setParentDataModel(Object parentDataModel) {
		setProperty(PARENT_DATAMODEL, parentDataModel);
	}

	public boolean isSelected() {
		return getBooleanProperty(IS_SELECTED);
	}

	public void setSelected(boolean flag) {
		setBooleanProperty(IS_SELECTED, flag);
	}

	public boolean isUnSelectable() {
		return getBooleanProperty(IS_UNSELECTABLE);
	}

	public void setUnSelectable(boolean flag) {
		setBooleanProperty(IS_UNSELECTABLE, flag);
	}

	public boolean isUpdatingFromChild() {
		return getBooleanProperty(IS_UPDATING_FROM_CHILD);
	}

	public void setUpdatingFromChild(boolean flag) {
		setBooleanProperty(IS_UPDATING_FROM_CHILD, flag);
	}

	public boolean isModelRefresh() {
		return getBooleanProperty(IS_MODEL_REFRESH);
	}

	public void setModelRefresh(boolean flag) {
		setBooleanProperty(IS_MODEL_REFRESH, flag);
	}

	public boolean isReadOnly() {
		return getBooleanProperty(SDO_READ_ONLY);
	}

	public void setReadOnly(boolean flag) {
		setBooleanProperty(SDO_READ_ONLY, flag);
	}

	public boolean hasSelectedVisibleChildren() {
		return false;
	}

	protected boolean doSetProperty(String name, Object value) {

		if (IS_SELECTED.equals(name))
		{
			CommonSelectableDataModel parent = (CommonSelectableDataModel) getParentDataModel();

			// isUnSelectable is called virtually, so a subclass override decides here;
			// SdoCmpAttributeSelectionModel returns false under a read-only parent, which lets
			// deselection through.
			if (isUnSelectable() && parent != null && parent.isSelected())
			{
				// an unselectable child of a selected parent stays selected

				if (value != null && !(Boolean) value)
				{
					// Example: the child is unselectable, the parent is selected, and
					// setSelected(false) arrives; the value becomes true before it reaches super,
					// so true is stored. A null value passes through unchanged.
					value = new Boolean(true);
				}
			}
		}
		return super.doSetProperty(name, value);
	}

}
