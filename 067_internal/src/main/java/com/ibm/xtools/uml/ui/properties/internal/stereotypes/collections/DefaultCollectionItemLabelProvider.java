package com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections;

/**
 * This class is used when the collection data should
 * be the String representation of the model value.
 */
public class DefaultCollectionItemLabelProvider implements
        ICollectionItemLabelProvider {

    public String getLabel(Object item, String property) {
        // Throws NullPointerException for a null item.
        return item.toString();
    }
}
