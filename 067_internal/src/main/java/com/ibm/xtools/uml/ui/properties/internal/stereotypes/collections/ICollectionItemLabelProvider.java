package com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections;

/**
 * This class allows the system to retrieve a Label rendering of the collection
 * item's value (the model value) to supply to the dialog.  It will be different
 * for enumerations and strings, you so need to supply the appropriate label
 * provider on the property descriptor
 */
public interface ICollectionItemLabelProvider {

    public String getLabel(Object item, String property);
}
