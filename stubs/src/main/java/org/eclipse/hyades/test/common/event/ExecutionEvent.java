/*
 * Stand-in for the Hyades/TPTP test execution event (org.eclipse.hyades.test.common.event.ExecutionEvent):
 * an event of a test run written as one XML element.
 */
package org.eclipse.hyades.test.common.event;

import org.eclipse.hyades.test.common.util.XMLUtil;

/**
 * An execution event: its id, the id of its parent event, the id of the model element that owns it,
 * a time stamp and a text. {@link #toString()} gives its XML.
 */
public class ExecutionEvent {

	private String id;
	private String parentId;
	private String ownerId;
	private long timestamp;
	private String text;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getParentId() { return parentId; }
	public void setParentId(String parentId) { this.parentId = parentId; }
	public String getOwnerId() { return ownerId; }
	public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
	public long getTimestamp() { return timestamp; }
	public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
	public String getText() { return text; }
	public void setText(String text) { this.text = text; }

	/**
	 * The name of the XML element of this event.
	 */
	protected String getXMLRoot() {
		return "executionEvent";
	}

	/**
	 * Appends the attributes of this event.
	 */
	protected void addXMLAttributes(StringBuffer xml) {
		xml.append(XMLUtil.createXMLAttribute("id", id, false));
		xml.append(XMLUtil.createXMLAttribute("parentId", parentId, false));
		xml.append(XMLUtil.createXMLAttribute("ownerId", ownerId, false));
		xml.append(XMLUtil.createXMLAttribute("timestamp", Long.toString(timestamp), false));
		xml.append(XMLUtil.createXMLAttribute("text", text, false));
	}

	/**
	 * Appends the child elements of this event.
	 */
	protected void addXMLProperties(StringBuffer xml) {
	}

	/**
	 * Returns the XML element of this event.
	 */
	public String toString() {
		StringBuffer xml = new StringBuffer("<").append(getXMLRoot());
		addXMLAttributes(xml);
		StringBuffer properties = new StringBuffer();
		addXMLProperties(properties);
		if (properties.length() == 0)
			return xml.append("/>").toString();
		return xml.append('>').append(properties).append("</").append(getXMLRoot()).append('>').toString();
	}
}
