/*
 * Scans a combo's items in order for an exact, case-sensitive match, reporting presence or the
 * first matching index.
 */
package com.ibm.xtools.common.core.internal.util;

import org.eclipse.swt.widgets.Combo;

public class ComboUtil {
	
	
	public static boolean isStringExistsInCombo(String string, Combo combo) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (0 == string.compareTo(combo.getItem(i))) {
				return true;
			}
		}
		return false;
	}
	
	
	public static int getStringIndexInCombo(String string, Combo combo) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (0 == string.compareTo(combo.getItem(i))) {
				return i;
			}
		}
		// No match, or an empty combo, gives -1.
		return -1;
	}
}
