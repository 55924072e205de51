/*
 * Stand-in for the Hyades/TPTP profiling launch arguments
 * (org.eclipse.hyades.trace.ui.internal.launcher.TraceArguments).
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

/**
 * The arguments of a profiled launch; profiling needs the Hyades profiler, which is not installed
 * here, so these arguments carry nothing.
 */
public class TraceArguments {
}
