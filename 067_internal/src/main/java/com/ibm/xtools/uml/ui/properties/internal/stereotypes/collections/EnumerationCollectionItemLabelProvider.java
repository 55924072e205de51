package com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections;

/**
 * This class is used when the collection data should
 * be the String representation of the enumeration literal representing
 * the collection's model value.
 */
public class EnumerationCollectionItemLabelProvider implements
        ICollectionItemLabelProvider {

    private String[] literals;

    public EnumerationCollectionItemLabelProvider(String[] literals) {
        this.literals = literals;
    }

    /**
     * Integer items are treated as literal positions; an index outside literals throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getLabel(Object item, String property) {
        if (item instanceof Integer)
            return literals[((Integer) item).intValue()];
        return item.toString();
    }
}
