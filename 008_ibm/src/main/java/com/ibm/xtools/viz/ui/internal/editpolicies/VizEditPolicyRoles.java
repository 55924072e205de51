package com.ibm.xtools.viz.ui.internal.editpolicies;

/**
 * Role keys under which these edit policies are installed; each string must be unique among a
 * host's roles or one policy replaces another.
 */
public interface VizEditPolicyRoles {
	/**
	 * Edit policy to visualize a PSM Element
	 */
	public static final String PSM_VISUALIZE_ROLE = "PSMVisualizePolicy"; //$NON-NLS-1$
	
	/**
	 * Edit policy to show Viz related elements
	 */
	public static final String SHOW_VIZ_ELEMENTS_ROLE = "ShowVizElementsPolicy"; //$NON-NLS-1$
	
	/**
	 * Edit policy to drop validated PSM Element Objects
	 */
	public static final String DROP_PSM_OBJECTS_ROLE = "DropPSMObjectsPolicy"; //$NON-NLS-1$ 

	
}
