package com.ibm.xtools.uml.diagrams.ie.internal;

import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * Holds constants only; the private constructor blocks instances.
 */
public final class IeConstants {

	// data model profile constants
	public static final String DATA_PROFILE_NAME = "Datamodel Viz Profile"; //$NON-NLS-1$

	// *
	// * data model visualization stereotype names/constants
	// *

	public static final String DATA_MODEL_VIZ_PROFILE = "DatamodelVisualization"; //$NON-NLS-1$

	/**
	 * Stereotype names from the data model visualization profile; matching against model elements
	 * depends on these exact spellings.
	 */
	public static final String IDENTIFYING_REL = "IdentifyingRelationship"; //$NON-NLS-1$

	public static final String NON_IDENTIFYING_REL = "NonidentifyingRelationship"; //$NON-NLS-1$

	public static final String TABLE = "Table"; //$NON-NLS-1$

	public static final String SCHEMA = "Schema"; //$NON-NLS-1$

	public static final String PRIMARY_KEY_COLUMN = "PrimaryKeyColumn"; //$NON-NLS-1$

	public static final String PRIMARY_FOREIGNKEY_COLUMN = "PrimaryForeignKeyColumn"; //$NON-NLS-1$

	public static final String FOREIGNKEY_COLUMN = "ForeignKeyColumn"; //$NON-NLS-1$

	public static final String COLUMNTV = "ColumnTV"; //$NON-NLS-1$

	public static final String STR_TABLE = "table"; //$NON-NLS-1$

	public static final String STR_COLUMN = "column"; //$NON-NLS-1$

	public static final String STR_RELATION = "relation"; //$NON-NLS-1$

	/**
	 * Suffixes that start with a space, so they can be appended straight after a column name as a
	 * short marker.
	 */
	public static final String FOREIGNKEY_SHORTTEXT = " (FK)"; //$NON-NLS-1$

	public static final String ALTERNATE_SHORTTEXT = " (AK)"; //$NON-NLS-1$

	// /////////////////////////////////////////////////////////////////////
	// IE Diagram Figure constants
	// /////////////////////////////////////////////////////////////////////

	/**
	 * Node default size
	 */
	public static final Dimension ENTITYDEFAULTSIZE = new Dimension(120, 50);

	/**
	 * IE Entity Node border
	 */
	public static final int ENTITYCOMPARTMENT_RADIUS = 20;

	public static final int ENTITYCOMPARTMENT_LINEWIDTH = 1;

	/**
	 * Shared single instance with 5 pixels on every side; all list containers in entity figures
	 * use this same border object.
	 */
	public static final MarginBorder ENTITYMARGINBORDER = new MarginBorder(5, 5, 5, 5);

	public static final int ANCHORENDCIRCLEDIAMETER = 16;

	/**
	 * Anchor end sizes are in pixels; the circle diameter of 16 is smaller than the 40 offset.
	 */
	public static final int ANCHORENDOFFSET = 40;

	// diagram file extensions

	/** IE Diagram file extension* */
	public static final String IE_DIAGRAM_EXTENSION = "iex"; //$NON-NLS-1$

	// routing direction

	public static final int NORTH = 0;

	/**
	 * Routing directions run clockwise from NORTH as 0 to WEST as 3, so adding 1 modulo 4 turns
	 * right.
	 */
	public static final int EAST = 1;

	public static final int SOUTH = 2;

	public static final int WEST = 3;

	// /////////////////////////////////////////////////////////////////////
	// Constructors
	// /////////////////////////////////////////////////////////////////////

	/**
	 * This utility class can not be instantiated.
	 */
	private IeConstants() {
		/* can not be instantiated */
	}

}
