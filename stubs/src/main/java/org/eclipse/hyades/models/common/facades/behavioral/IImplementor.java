/*
 * Stand-in for the Hyades/TPTP behavior implementor (org.eclipse.hyades.models.common.facades.behavioral.IImplementor).
 */
package org.eclipse.hyades.models.common.facades.behavioral;

/**
 * What implements the behavior of a test: the resource holding its code.
 */
public interface IImplementor {

	String getResource();
}
