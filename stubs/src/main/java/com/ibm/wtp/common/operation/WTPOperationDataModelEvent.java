/*
 * Stands in for the outside J2EE tooling API (its operation framework), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.operation;

/**
 * A change of a property of a {@link WTPOperationDataModel}.
 */
public class WTPOperationDataModelEvent {

	/** The value of the property changed. */
	public static final int PROPERTY_CHG = 1;

	/** The valid values of the property changed. */
	public static final int VALID_VALUES_CHG = 2;

	/** The property became enabled or disabled. */
	public static final int ENABLE_CHG = 3;

	private final WTPOperationDataModel dataModel;

	private final String propertyName;

	private final Object property;

	private final int flag;

	public WTPOperationDataModelEvent(WTPOperationDataModel dataModel, String propertyName, Object property, int flag) {
		this.dataModel = dataModel;
		this.propertyName = propertyName;
		this.property = property;
		this.flag = flag;
	}

	public WTPOperationDataModel getDataModel() {
		return dataModel;
	}

	public String getPropertyName() {
		return propertyName;
	}

	/** The new value of the property. */
	public Object getProperty() {
		return property;
	}

	public int getFlag() {
		return flag;
	}
}
