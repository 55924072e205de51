package com.ibm.xtools.modeler.internal;

/**
 * Constants defining id's for modelling views.
 * 
 */
public interface ModelerPartIds {

    /**
     * Identifier of view object that corresponds to a folder containing tree elements in a model
     * editor.
     */
    String MODEL_EXPLORER1 = "com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer"; //$NON-NLS-1$

    /**
     * Identifier of view object that corresponds to a folder containing tree elements in a model
     * editor.
     */
    String MODEL_EXPLORER = "com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer"; //$NON-NLS-1$

    /**
     * Identifier of view object that corresponds to a view that shows the inheritance hierarchy
     * based on the selected element within a model explorer viewer.
     */
    String INHERITANCE_EXPLORER = "com.ibm.xtools.modeler.internal.ui.views.InheritanceExplorer"; //$NON-NLS-1$

    /**
     * Identifier of a Modeling Perspective. A perspective is a visual container for a set of views.
     */
    String MODELING_PERSPECTIVE = "com.ibm.xtools.modeler.internal.ui.perspectives.ModelingPerspective"; //$NON-NLS-1$

    /** Action set that contains modeling perspective actions */
    String MODELING_ACTION_SET = "com.ibm.xtools.modeler.ui.actions.ModelingActionSet"; //$NON-NLS-1$

    /**
     * Identifier of the model editor.
     */
    String MODEL_EDITOR = "com.ibm.xtools.modeler.internal.ui.editors.ModelEditor"; //$NON-NLS-1$

}
