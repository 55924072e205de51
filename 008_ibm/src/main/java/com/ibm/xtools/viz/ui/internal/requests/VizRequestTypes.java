package com.ibm.xtools.viz.ui.internal.requests;

/**
 * Interface that lists all of the request types for the requests in this plugin.
 */
public interface VizRequestTypes
{
    /**
     * Semantic request type to obtain an adapted PSM element
     */
    public static final String SEMREQ_ADAPT_PSMELEMENT = "adapt_psm_element"; //$NON-NLS-1$

    /**
     * Request type to visualize a PSM element
     */
    public static final String REQ_VISUALIZE_PSM_ELEMENT = "visualize_psm_element"; //$NON-NLS-1$

    /**
     * Request type to drop viz objects
     */
    public static final String REQ_DROP_VIZ_OBJECTS = "drop_viz_objects"; //$NON-NLS-1$

    /**
     * Request type to show/hide relationships from an existing viz
     */
    public static final String REQ_VIZ_SHOW_HIDE_RELATIONSHIPS = "show_hide_viz_relationships"; //$NON-NLS-1$
    /**
     * Request type to show related elements
     */
    public static final String REQ_VIZ_SHOW_RELATED_ELEMENTS = "show_viz_related_elements"; //$NON-NLS-1$
}
