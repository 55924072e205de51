/*
 * Stand-in for the Hyades/TPTP execution node (org.eclipse.hyades.execution.core.INode).
 */
package org.eclipse.hyades.execution.core;

/**
 * The machine a test runs on.
 */
public interface INode {

	String getName();
}
