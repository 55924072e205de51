/*
 * Defines the marker type and attribute keys used to flag problems on resources, and reads markers
 * back. It finds markers of that type on a resource, filters those with error severity, reads a
 * marker's direction code, and resolves a marker's data object through its persistent-pointer
 * attribute. A CoreException while reading markers is logged and becomes an empty array, null or
 * -1.
 */
package com.ibm.rational.test.ct.core.builder;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class NXTMarker {
	public final static String MARKER = "com.ibm.rational.test.ct.core.svmarker";
	public final static String DATA_MARKER_ATTRIBUTE = "com.ibm.rational.test.ct.core.NXTDataMarkerAttribute";
	
	/**
	 * Direction codes are stored as Integer values under DIRECTION_MARKER_ATTRIBUTE.
	 */
	public final static int INPUT_DIRECTION = 0;
	public final static int OUTPUT_DIRECTION = 1;
	public final static int NO_DIRECTION = 2;
	public final static String DIRECTION_MARKER_ATTRIBUTE = "com.ibm.rational.test.ct.core.NXTDirectionMarkerAttribute";
	
	public static IMarker[] getMarkers(IResource resource) {
		try {
			// Passing false leaves out subtypes of the marker type, and DEPTH_ZERO limits the
			// search to this resource and skips its children.
			return resource.findMarkers(MARKER,false,IResource.DEPTH_ZERO);
		} catch (CoreException e) {
			Log.error(NXTCore.getDefault(), 39, "Unexpected exception in " + "getMarkers", e);
		}
		return new IMarker[0];
	}
	
	public static IMarker[] getErrorMarkers(IResource resource) {
		try {
			IMarker[] markers = getMarkers(resource);
			ArrayList filteredMarkers = new ArrayList();
			
			for (int i = 0; i < markers.length; i++) {
				// Only markers whose severity equals SEVERITY_ERROR are kept, so warnings and info
				// markers are dropped.
				if (markers[i] != null && ((Integer)markers[i].getAttribute(IMarker.SEVERITY)).intValue() == IMarker.SEVERITY_ERROR) {
					filteredMarkers.add(markers[i]);
				}
			}
			
			IMarker[] errorMarkers = new IMarker[filteredMarkers.size()];
			filteredMarkers.toArray(errorMarkers);
			return errorMarkers;
		} catch (CoreException e) {
			Log.error(NXTCore.getDefault(), 92, "Unexpected exception in " + "getErrorMarkers", e);
		}
		return new IMarker[0];
	}
	
	public static NXTData getData (IMarker marker) {
		try {
			IResource resource = marker.getResource();	
			// A file is required because the pointer is looked up in the model resource of a test
			// script or stub file.
			if (!(resource instanceof IFile)) {
				return null;
			}
			
			String persistentPointer = (String) marker.getAttribute(NXTMarker.DATA_MARKER_ATTRIBUTE);
			// Gives null when the file is neither a script nor a stub, or when the pointer no
			// longer resolves.
			return (NXTData)NXTCore.resolveScriptPersistentPointer((IFile)resource, persistentPointer);
		} catch (CoreException e) {
			Log.error(NXTCore.getDefault(), 40, "Unexpected exception in " + "getData(...)", e);
		}
		return null;
	}
	
	/**
	 * Same lookup for a marker delta, whose getAttribute declares no CoreException, so no catch is
	 * needed.
	 */
	public static NXTData getData (IMarkerDelta markerDelta) {
		IResource resource = markerDelta.getResource();	
		if (!(resource instanceof IFile)) {
			return null;
		}
		String persistentPointer = (String) markerDelta.getAttribute(NXTMarker.DATA_MARKER_ATTRIBUTE);
		return (NXTData)NXTCore.resolveScriptPersistentPointer((IFile)resource, persistentPointer);
	}
	
	public static int getDirection (IMarker marker) {
		try {
			IResource resource = marker.getResource();	
			
			Integer intObject = (Integer)marker.getAttribute(NXTMarker.DIRECTION_MARKER_ATTRIBUTE);
			return intObject.intValue();
		} catch (CoreException e) {
			Log.error(NXTCore.getDefault(), 91, "Unexpected exception in " + "getDirection(...)", e);
		}
		// -1 lies outside the three direction codes, so callers can tell a failed read apart.
		return -1;
	}
}
