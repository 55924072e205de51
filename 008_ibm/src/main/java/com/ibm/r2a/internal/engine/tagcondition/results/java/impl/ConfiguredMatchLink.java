/*
 * An IMatchLink filled in at construction from one of three sources: data resolved to offsets by a
 * MatchingObject, explicit start and end offsets, or another link whose positions, timestamp and
 * name are copied.
 */
package com.ibm.r2a.internal.engine.tagcondition.results.java.impl;

import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.impl.IMatchLinkImpl;

import org.eclipse.core.resources.IResource;

public final class ConfiguredMatchLink extends IMatchLinkImpl {
	private MatchingObject helper;
	
	/**
	 * The helper must accept the data's type, otherwise it throws before the resource is read.
	 */
	public ConfiguredMatchLink(IResource resource, Object data, MatchingObject helper) {
		super();
		this.helper = helper;
		setStartPosition(this.helper.getStartPositionForObject(data));
		setEndPosition(this.helper.getEndPositionForObject(data));
		configure(resource);
	}
	
	/**
	 * Stores the resource's local timestamp and its full workspace path as text.
	 */
	private void configure(IResource resource) {
		setResourceLastModified(new Long(resource.getLocalTimeStamp()));
		setResourceName(resource.getFullPath().toString());
	}
	
	private void configure(IMatchLink link) {
		setStartPosition(link.getStartPosition());
		setEndPosition(link.getEndPosition());
		setResourceLastModified(link.getResourceLastModified());
		setResourceName(link.getResourceName());
	}
	
	/**
	 * The helper field stays null with this constructor.
	 */
	public ConfiguredMatchLink(IResource resource, int startPosition, int endPosition) {
		super();
		setStartPosition(startPosition);
		setEndPosition(endPosition);
		configure(resource);
	}
	
	public ConfiguredMatchLink(IMatchLink link, MatchingObject helper) {
		this.helper = helper;
		configure(link);
	}
}
