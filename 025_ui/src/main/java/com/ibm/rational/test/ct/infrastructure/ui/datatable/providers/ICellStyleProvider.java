/*
 * Returns cell styles, either all of them for one model or one for a row model and a column index.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.providers;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;

public interface ICellStyleProvider {
	ICellStyle[] getStyles(Object model);
	
	ICellStyle getStyle(Object rowModel, int column);

}
