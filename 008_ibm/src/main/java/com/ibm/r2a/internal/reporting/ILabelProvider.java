/*
 * Supplies a display text and an image string for a given object.
 */
package com.ibm.r2a.internal.reporting;

public interface ILabelProvider {

	public String getText(Object object);

	public String getImage(Object object);

}
