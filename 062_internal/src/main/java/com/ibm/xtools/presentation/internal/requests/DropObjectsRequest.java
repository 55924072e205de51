package com.ibm.xtools.presentation.internal.requests;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DropRequest;

/**
 * Asks an edit part for the command that drops objects (elements from a tree
 * or another diagram) on it at a location. The details say which drop
 * operations the source allows and which one is required.
 */
public class DropObjectsRequest
	extends Request
	implements DropRequest {

	/**
	 * Starts empty, so getObjects never returns null.
	 */
	private List objects = Collections.EMPTY_LIST;

	/**
	 * Null until setLocation is called.
	 */
	private Point location;

	/**
	 * Both details are 0 until they are set.
	 */
	private int allowedDetail;

	private int requiredDetail;

	/**
	 * Null until the serving edit policy sets it, so the request also carries output back to the
	 * caller.
	 */
	private Object result;

	/**
	 * Creates the request.
	 */
	public DropObjectsRequest() {
		super(RequestConstants.REQ_DROP_OBJECTS);
	}

	/**
	 * @return the dropped objects
	 */
	public List getObjects() {
		return objects;
	}

	/**
	 * @param objects the dropped objects
	 */
	public void setObjects(List objects) {
		// Null becomes the empty list. Any other list is stored by reference.
		this.objects = objects == null ? Collections.EMPTY_LIST : objects;
	}

	/**
	 * Part of DropRequest, so code that takes any DropRequest reads the drop location here.
	 */
	public Point getLocation() {
		return location;
	}

	/**
	 * @param location where the objects are dropped (absolute)
	 */
	public void setLocation(Point location) {
		this.location = location;
	}

	/**
	 * @return the drop operations the source allows (DND constants)
	 */
	public int getAllowedDetail() {
		return allowedDetail;
	}

	/**
	 * @param allowedDetail the drop operations the source allows
	 */
	public void setAllowedDetail(int allowedDetail) {
		this.allowedDetail = allowedDetail;
	}

	/**
	 * @return the drop operation required
	 */
	public int getRequiredDetail() {
		return requiredDetail;
	}

	/**
	 * @param requiredDetail the drop operation required
	 */
	public void setRequiredDetail(int requiredDetail) {
		this.requiredDetail = requiredDetail;
	}

	/**
	 * @return what the drop made (set by the edit policy that served it),
	 *         or <code>null</code>
	 */
	public Object getResult() {
		return result;
	}

	/**
	 * Sets what the drop made, e.g. the list of new views.
	 * 
	 * @param result the result
	 */
	public void setResult(Object result) {
		this.result = result;
	}
}
