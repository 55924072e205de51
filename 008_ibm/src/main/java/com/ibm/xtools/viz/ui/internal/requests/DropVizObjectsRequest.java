package com.ibm.xtools.viz.ui.internal.requests;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.swt.dnd.DND;

/**
 * The drop request used to drop viz objects onto a diagram.
 * 
 */
public class DropVizObjectsRequest
	extends Request
	implements DropRequest {

	/**
	 * Default location when drop operation is initiated from a source other
	 * than drag drop they location is set as (-1,-1).
	 */
	private static final Point DEFAULT_LOCATION = new Point(-1, -1);

	/**
	 * the objects being dropped.
	 */
	private List objects;

	/**
	 * the location where the objects are dropped.
	 */
	private Point location;

	/**
	 * the result after we interact with the user.
	 */
	private Object result;

	/**
	 * the user allowed detail from DND.
	 */
	private int allowedDetail = DND.DROP_NONE;

	/**
	 * the requried detail by the operation.
	 */
	private int requiredDetail = DND.DROP_NONE;

	/**
	 * Constructor
	 */
	public DropVizObjectsRequest() {
		super(VizRequestTypes.REQ_DROP_VIZ_OBJECTS);
		// The location starts at (-1,-1) so that drops that do not come from drag and drop can be
		// told apart.
		location = DEFAULT_LOCATION;
	}

	/**
	 * Returns the objects being dropped
	 */
	public List getObjects() {
		return objects;
	}

	/**
	 * @see org.eclipse.gef.requests.DropRequest#getLocation()
	 */
	public Point getLocation() {
		return location;
	}

	/**
	 * Returns the result of this request
	 */
	public Object getResult() {
		return result;
	}

	/**
	 * Returns the allowed detail (operations)
	 */
	public int getAllowedDetail() {
		return allowedDetail;
	}

	/**
	 * Returns the required detail for the drop operation
	 */
	public int getRequiredDetail() {
		return requiredDetail;
	}

	/**
	 * Sets the list of objects being dropped
	 * 
	 * @param objects
	 *            list of objects
	 */
	public void setObjects(List objects) {
		this.objects = objects;
	}

	/**
	 * Sets the drop location
	 * 
	 * @param location
	 *            the DND location
	 */
	public void setLocation(Point location) {
		this.location = location;
	}

	/**
	 * Sets the result of this request
	 * 
	 * @param result
	 *            the result of this request
	 */
	public void setResult(Object result) {
		this.result = result;
	}

	/**
	 * Set detail for the drop operation to DND
	 * 
	 * @param operation
	 *            the executed operation
	 */
	public void setRequiredDetail(int operation) {
		this.requiredDetail = operation;
	}

	/**
	 * Sets the allowed detail (operations) given by DND
	 * 
	 * @param allowedDetail
	 *            the given operations
	 */
	public void setAllowedDetail(int allowedDetail) {
		this.allowedDetail = allowedDetail;
	}

}
