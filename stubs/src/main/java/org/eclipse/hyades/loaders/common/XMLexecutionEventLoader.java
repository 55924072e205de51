/*
 * Stand-in for the Hyades/TPTP execution event loader (org.eclipse.hyades.loaders.common.XMLexecutionEventLoader):
 * turns one XML event of a test run into a TPFExecutionEvent of the execution history. The
 * attributes it reads are those the tester writes: id, parentId, ownerId, timestamp and text.
 */
package org.eclipse.hyades.loaders.common;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.loaders.util.HierarchyContext;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;

/**
 * Loads one XML execution event. The data processor calls {@link #initialize}, then
 * {@link #addAttribute} for each attribute, {@link #startChild}/{@link #endChild} for each child
 * element, and {@link #addYourselfInContext} at the end of the element.
 */
public class XMLexecutionEventLoader {

	/** Set when the system property org.eclipse.hyades.loaders.trace is true. */
	private static final boolean TRACE = Boolean.getBoolean("org.eclipse.hyades.loaders.trace");

	protected HierarchyContext context;
	protected String elementName;
	protected String id;
	protected String parentId;
	protected String ownerId;
	protected String name;
	protected String text;
	protected String eventType;
	protected long timestamp;
	protected TPFExecutionEvent event;

	/**
	 * Starts loading an element: clears what the previous element left.
	 */
	public void initialize(HierarchyContext context, String elementName) {
		this.context = context;
		this.elementName = elementName;
		id = null;
		parentId = null;
		ownerId = null;
		name = null;
		text = null;
		eventType = null;
		timestamp = 0;
		event = null;
	}

	public void addAttribute(String attributeName, String value) {
		if ("id".equals(attributeName))
			id = value;
		else if ("parentId".equals(attributeName))
			parentId = value;
		else if ("ownerId".equals(attributeName))
			ownerId = value;
		else if ("timestamp".equals(attributeName))
			timestamp = Long.parseLong(value);
		else if ("text".equals(attributeName))
			text = value;
	}

	public void startChild(String childName) {
	}

	public void endChild(String childName) {
	}

	/**
	 * Prints the attribute when loader tracing is on.
	 */
	protected void printAttribute(String attributeName, String value) {
		if (TRACE)
			System.out.println(elementName + ": " + attributeName + "=" + value);
	}

	protected ExecutionContext getExecutionContext() {
		return (ExecutionContext) context.getCustomData().get(ExecutionContext.root);
	}

	/**
	 * Creates the event if needed and adds it under its parent event, or to the history of the
	 * root execution result when its parent is unknown; once only.
	 */
	public void addYourselfToContainer() {
		if (event == null)
			event = Common_TestprofileFactory.eINSTANCE.createTPFExecutionEvent();
		event.setId(id);
		event.setName(name);
		event.setText(text);
		event.setTimestamp(timestamp);
		event.setEventType(eventType);
		event.setOwnerId(ownerId);
		if (event.eContainer() != null)
			return;
		ExecutionContext executionContext = getExecutionContext();
		EObject parent = executionContext.getEObjectByID(parentId);
		if (parent instanceof TPFExecutionEvent)
			((TPFExecutionEvent) parent).getChildren().add(event);
		else
			executionContext.getExecutionResult().getExecutionHistory().getExecutionEvents().add(event);
	}

	/**
	 * Adds the event to its container if not done yet and registers it under its id.
	 */
	public void addYourselfInContext() {
		if (event == null || event.eContainer() == null)
			addYourselfToContainer();
		else {
			if (name != null)
				event.setName(name);
			if (eventType != null)
				event.setEventType(eventType);
		}
		getExecutionContext().putEObjectByID(id, event);
	}
}
