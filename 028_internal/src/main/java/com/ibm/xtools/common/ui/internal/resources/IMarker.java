package com.ibm.xtools.common.ui.internal.resources;

/**
 * The base of the marker interfaces of the modeling plug-ins: each names its
 * marker type and the attributes its markers carry.
 */
public interface IMarker {
	// the marker interfaces extending this one declare their type and attributes
}
