/*
 * Supplies the allowed values on demand, which SelectElementCellEditor fetches only when it was
 * given no choice list.
 */
package com.ibm.xtools.uml.ui.properties.internal.descriptors;

import java.util.List;

public interface IChoiceGetter {
List getChoiceOfValues();	    

}
