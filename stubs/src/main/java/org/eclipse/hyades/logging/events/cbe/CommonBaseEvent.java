/*
 * Stand-in for the Hyades/TPTP Common Base Event (org.eclipse.hyades.logging.events.cbe.CommonBaseEvent).
 */
package org.eclipse.hyades.logging.events.cbe;

/**
 * A logged event: who reports it, in what situation, when, how severe, and its message.
 */
public class CommonBaseEvent {

	private String globalInstanceId;
	private ComponentIdentification sourceComponentId;
	private Situation situation;
	private long creationTime;
	private short severity;
	private String msg;

	public String getGlobalInstanceId() { return globalInstanceId; }
	public void setGlobalInstanceId(String id) { globalInstanceId = id; }
	public ComponentIdentification getSourceComponentId() { return sourceComponentId; }
	public void setSourceComponentId(ComponentIdentification id) { sourceComponentId = id; }
	public Situation getSituation() { return situation; }
	public void setSituation(Situation situation) { this.situation = situation; }
	public long getCreationTimeAsLong() { return creationTime; }
	public void setCreationTimeAsLong(long time) { creationTime = time; }
	public short getSeverity() { return severity; }
	public void setSeverity(short severity) { this.severity = severity; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
}
