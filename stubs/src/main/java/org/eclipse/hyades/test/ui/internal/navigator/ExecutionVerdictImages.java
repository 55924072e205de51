/*
 * Stand-in for the Hyades/TPTP verdict overlays (org.eclipse.hyades.test.ui.internal.navigator.ExecutionVerdictImages).
 * The Hyades icons are not installed: every overlay is the missing-image descriptor.
 */
package org.eclipse.hyades.test.ui.internal.navigator;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The overlay images of the verdicts.
 */
public class ExecutionVerdictImages {

	public static final ImageDescriptor inconclusiveVerdict = ImageDescriptor.getMissingImageDescriptor();
	public static final ImageDescriptor passedVerdict = ImageDescriptor.getMissingImageDescriptor();
	public static final ImageDescriptor failedVerdict = ImageDescriptor.getMissingImageDescriptor();
	public static final ImageDescriptor errorVerdict = ImageDescriptor.getMissingImageDescriptor();
}
