/*
 * Stand-in for the Hyades/TPTP component identification (org.eclipse.hyades.logging.events.cbe.ComponentIdentification).
 */
package org.eclipse.hyades.logging.events.cbe;

/**
 * The component that reports an event, and where it runs.
 */
public class ComponentIdentification {

	private String location;
	private String locationType;
	private String executionEnvironment;
	private String component;
	private String subComponent;
	private String componentIdType;
	private String componentType;

	public String getLocation() { return location; }
	public void setLocation(String location) { this.location = location; }
	public String getLocationType() { return locationType; }
	public void setLocationType(String locationType) { this.locationType = locationType; }
	public String getExecutionEnvironment() { return executionEnvironment; }
	public void setExecutionEnvironment(String environment) { executionEnvironment = environment; }
	public String getComponent() { return component; }
	public void setComponent(String component) { this.component = component; }
	public String getSubComponent() { return subComponent; }
	public void setSubComponent(String subComponent) { this.subComponent = subComponent; }
	public String getComponentIdType() { return componentIdType; }
	public void setComponentIdType(String type) { componentIdType = type; }
	public String getComponentType() { return componentType; }
	public void setComponentType(String type) { componentType = type; }
}
