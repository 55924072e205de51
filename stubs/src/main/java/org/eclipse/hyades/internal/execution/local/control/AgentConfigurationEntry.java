/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.local.control.AgentConfigurationEntry).
 */
package org.eclipse.hyades.internal.execution.local.control;

/**
 * One setting of an agent (e.g. a filter): name, type and value.
 */
public class AgentConfigurationEntry {

	private String name;

	private String type;

	private String value;

	private boolean enabled;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
