package com.ibm.xtools.uml.diagrams.idef1x.internal;

import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * Constant definitions for use by the IDEF1X domain.
 * 
 */
public final class Idef1xConstants {
	
	/**
	 * Private Constructor
	 */
	private Idef1xConstants(){};
	
	/**
	 * The name of the "Data Model" profile
	 */
	public static final String DATA_PROFILE_NAME = "Datamodel Viz Profile"; //$NON-NLS-1$

	/**
	 * The name of the "Data Model" profile
	 */
	public static final String DATA_MODEL_VIZ_PROFILE = "DatamodelVisualization"; //$NON-NLS-1$

	/**
	 * The stereotype name identifying an identifying relationship
	 */
	public static final String IDENTIFYING_REL = "IdentifyingRelationship"; //$NON-NLS-1$
    
    /**
     * The stereotype name identifying an non-identifying relationship
     */
    public static final String NON_IDENTIFYING_REL = "NonidentifyingRelationship"; //$NON-NLS-1$
    
	/**
	 * The stereotype name identifying a table
	 */
	public static final String TABLE = "Table"; //$NON-NLS-1$
    
    /**
     * The stereotype name identifying a schema
     */
    public static final String SCHEMA = "Schema"; //$NON-NLS-1$
    
    /**
     * Stereotype names for column kinds; these must match the names defined in the profile, since
     * they are compared as plain strings.
     */
    public static final String PRIMARY_KEY_COLUMN = "PrimaryKeyColumn";
    public static final String PRIMARY_FOREIGNKEY_COLUMN = "PrimaryForeignKeyColumn";
    public static final String FOREIGNKEY_COLUMN = "ForeignKeyColumn";
    /**
     * Stereotype name for column tagged values, kept alongside the column kinds.
     */
    public static final String COLUMNTV = "ColumnTV";
    
	/**The default size given to newly created entities. must be positive. */
	public static final Dimension ENTITYDEFAULTSIZE = new Dimension(120, 50);
		
	/**The margin widths around the entity figures label. must be positive */
	public static final MarginBorder ENTITYMARGINBORDER = new MarginBorder(5, 5, 5, 5);

	/**The file extension to be used for idef1x diagrams "*.extension". must NOT be empty string! */
	public static final String IDEF1X_DIAGRAM_EXTENSION="ifx";
    
    /**the string of table**/
    public static final String STR_TABLE = "table";
    
    /**the string of column**/
    public static final String STR_COLUMN = "column";
    
    /**the string of relation**/
    public static final String STR_RELATION = "relation";
    
    /**the string of"(FK)"*/
    public static final String FOREIGNKEY_SHORTTEXT = " (FK)" ; //$NON-NLS-1$
    
    /**the string of"(AK)"*/
    public static final String ALTERNATE_SHORTTEXT = " (AK)" ; //$NON-NLS-1$
    
    //The diameter of the circle decoration of the anchor point at the three end for relationships
    public static final int ANCHORENDCIRCLEDIAMETER = 16;
    
    //The justication length line for the anchor-end decoration, to justify if this length is enough when calculate anchor location  
    public static final int ANCHORENDOFFSET = ANCHORENDCIRCLEDIAMETER + 24;
    
    /**
     * The monikers for each of 4 sides on a node
     */
    public static final int NORTH = 0;
    /**
     * Side identifiers are 0 to 3 in clockwise order starting at north; code that indexes by side
     * relies on this range.
     */
    public static final int EAST = 1;
    public static final int SOUTH = 2;
    /**
     * WEST is the highest side value, so an array sized WEST + 1 covers all four sides.
     */
    public static final int WEST = 3;

    /**
     * Corner radius of the entity compartment, typically used to suggest whether it's an independent or dependent entity.
     */
    public static final int ENTITYCOMPARTMENT_RADIUS = 20;
    
    /**
     * Line width of the border for the list item container
     */
    public static final int ENTITYCOMPARTMENT_LINEWIDTH = 1;
    
}
