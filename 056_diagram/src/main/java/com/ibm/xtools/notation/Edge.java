package com.ibm.xtools.notation;

/**
 * A view drawn as a connector between a source and a target view.
 */
public interface Edge extends View {

	/**
	 * The 'source' reference.
	 */
	View getSource();

	/**
	 * Sets the 'source' reference.
	 */
	void setSource(View value);

	/**
	 * The 'target' reference.
	 */
	View getTarget();

	/**
	 * Sets the 'target' reference.
	 */
	void setTarget(View value);

	/**
	 * The 'sourceAnchor' reference.
	 */
	Anchor getSourceAnchor();

	/**
	 * Sets the 'sourceAnchor' reference.
	 */
	void setSourceAnchor(Anchor value);

	/**
	 * The 'targetAnchor' reference.
	 */
	Anchor getTargetAnchor();

	/**
	 * Sets the 'targetAnchor' reference.
	 */
	void setTargetAnchor(Anchor value);

	/**
	 * The 'bendpoints' reference.
	 */
	Bendpoints getBendpoints();

	/**
	 * Sets the 'bendpoints' reference.
	 */
	void setBendpoints(Bendpoints value);
}
