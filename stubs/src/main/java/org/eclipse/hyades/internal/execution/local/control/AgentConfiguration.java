/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.local.control.AgentConfiguration).
 */
package org.eclipse.hyades.internal.execution.local.control;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings (AgentConfigurationEntry) an agent gets when it attaches.
 */
public class AgentConfiguration {

	private final List entries = new ArrayList();

	/**
	 * Drops all settings.
	 */
	public void clear() {
		entries.clear();
	}

	/**
	 * Adds a setting.
	 */
	public void addEntry(AgentConfigurationEntry entry) {
		entries.add(entry);
	}

	/**
	 * @return the settings
	 */
	public AgentConfigurationEntry[] getEntries() {
		return (AgentConfigurationEntry[]) entries.toArray(new AgentConfigurationEntry[entries.size()]);
	}
}
