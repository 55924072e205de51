/*
 * Plugin activator kept as a static singleton that is set in the constructor. start registers one
 * resource change reporter for post-change events and adds a workspace save participant. It also
 * replays changes recorded since the last saved state through that same reporter. stop removes the
 * listener, and updateResourcesTracked delegates to the reporter.
 */
package com.ibm.r2a.rules.rdj;

import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.rules.rdj.internal.RDJResourceChangeReporter;
import com.ibm.r2a.rules.rdj.internal.RDJWorkspaceSaveParticipant;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.resources.ResourcesPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class.
 */
public class RDJPlugin extends AbstractR2APlugin {
	
	//The shared instance.
	private static RDJPlugin plugin;

	/**
	 * A single reporter instance is used for registration, saved-state replay and removal, so stop
	 * unregisters exactly the listener that start added.
	 */
	private RDJResourceChangeReporter resourceChangeReporter = new RDJResourceChangeReporter();

	/**
	 * Returns the shared instance.
	 */
	public static RDJPlugin getDefault() {
		return plugin;
	}

	/**
	 * The constructor.
	 */
	public RDJPlugin() {
		super();
		// getDefault returns null until this constructor has run.
		plugin = this;
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);

		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeReporter, IResourceChangeEvent.POST_CHANGE);
		RDJWorkspaceSaveParticipant saveBasesParticipant = new RDJWorkspaceSaveParticipant();
		ISavedState lastState = ResourcesPlugin.getWorkspace().addSaveParticipant(this, saveBasesParticipant);
		// The workspace returns null when there is no earlier saved state for this plugin, so
		// there is nothing to replay.
		if (lastState != null) {
			lastState.processResourceChangeEvents(resourceChangeReporter);
		}
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeReporter);
	}

	public void updateResourcesTracked() {
		resourceChangeReporter.updateResourcesTracked();
	}
}
