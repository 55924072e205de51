/*
 * Empty Throwable subclass, so it is checked and callers must declare or catch it.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.exceptions;

public class InvalidHeaderCellBoundsError extends
		Throwable {

}
