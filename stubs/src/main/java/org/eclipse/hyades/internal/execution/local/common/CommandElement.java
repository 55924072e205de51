/*
 * Stand-in for the Hyades/TPTP agent controller command (org.eclipse.hyades.internal.execution.local.common.CommandElement).
 */
package org.eclipse.hyades.internal.execution.local.common;

/**
 * A command exchanged between the host and an agent.
 */
public class CommandElement {
}
