/*
 * Shared string identifiers for UML diagram menus and actions, kept as constants on an interface
 * so classes refer to them by name. CopyToImageAction assigns ACTION_COPY_TO_IMAGE as its id in
 * init. Changing a value changes the id that any code matching on it sees, so each value should
 * stay distinct from the others.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

public interface CoreActionIds
{
    /*
     * Menu IDs
     */
    public static final String MENU_UML_STYLE = "umlStyleMenu"; //$NON-NLS-1$

    /**
     * Second menu id, alongside the style menu id above.
     */
    public static final String MENU_UML_ADD = "umlAddMenu"; //$NON-NLS-1$

    /*
     * Action IDs
     */
    public static final String ACTION_ADD_UML_ADD_CONSTRAINT = "addUmlConstraintAction"; //$NON-NLS-1$

    /**
     * Comment and URL ids parallel the constraint id above.
     */
    public static final String ACTION_ADD_UML_ADD_COMMENT = "addUmlCommentAction"; //$NON-NLS-1$

    public static final String ACTION_ADD_UML_ADD_URL = "addUmlUrlAction"; //$NON-NLS-1$

    /**
     * The attachable variants have their own ids, distinct from the plain add ids above.
     */
    public static final String ACTION_ADD_UML_ADD_ATTACHABLE_CONSTRAINT = "addUmlAddAttachableConstraintAction"; //$NON-NLS-1$

    public static final String ACTION_ADD_UML_ADD_ATTACHABLE_COMMENT = "addUmlAddAttachableCommentAction"; //$NON-NLS-1$

    public static final String ACTION_ADD_UML_ADD_ATTACHABLE_URL = "addUmlAddAttachableUrlAction"; //$NON-NLS-1$

    /**
     * Attribute and operation constraint ids. The operation ones are split into pre, body and
     * post.
     */
    public static final String ACTION_ADD_UML_ADD_ATTRIBUTE_CONSTRAINT = "addUmlAddAttributeConstraintAction"; //$NON-NLS-1$

    public static final String ACTION_ADD_UML_ADD_OPERATION_PRE_CONSTRAINT = "addUmlAddOperationPreConstraintAction"; //$NON-NLS-1$

    public static final String ACTION_ADD_UML_ADD_OPERATION_BODY_CONSTRAINT = "addUmlAddOperationBodyConstraintAction"; //$NON-NLS-1$

    public static final String ACTION_ADD_UML_ADD_OPERATION_POST_CONSTRAINT = "addUmlAddOperationPostConstraintAction"; //$NON-NLS-1$

    /**
     * Five shape stereotype style ids follow, against three each for the compartment and
     * visibility style groups below.
     */
    public static final String ACTION_STYLE_SHAPE_STEREOTYPE_NONE = "noneShapeStereotypeStyleAction"; //$NON-NLS-1$

    public static final String ACTION_STYLE_SHAPE_STEREOTYPE_TEXT = "textShapeStereotypeStyleAction"; //$NON-NLS-1$

    public static final String ACTION_STYLE_SHAPE_STEREOTYPE_ICON = "iconShapeStereotypeStyleAction"; //$NON-NLS-1$

    public static final String ACTION_STYLE_SHAPE_STEREOTYPE_DECORATION_ONLY = "decorationOnlyShapeStereotypeStyleAction"; //$NON-NLS-1$

    public static final String ACTION_STYLE_SHAPE_STEREOTYPE_DECORATION_AND_LABEL = "decorationAndLabelShapeStereotypeStyleAction"; //$NON-NLS-1$

    public static final String ACTION_STYLE_COMPARTMENT_STEREOTYPE_NONE = "noneCompartmentStereotypeStyleAction"; //$NON-NLS-1$

    public static final String ACTION_STYLE_COMPARTMENT_STEREOTYPE_TEXT = "textCompartmentStereotypeStyleAction"; //$NON-NLS-1$

    public static final String ACTION_STYLE_COMPARTMENT_STEREOTYPE_ICON = "iconCompartmentStereotypeStyleAction"; //$NON-NLS-1$

    public static final String ACTION_STYLE_VISIBILITY_STYLE_NONE = "noneVisibilityStyleAction"; //$NON-NLS-1$

    public static final String ACTION_STYLE_VISIBILITY_STYLE_TEXT = "textVisibilityStyleAction"; //$NON-NLS-1$

    public static final String ACTION_STYLE_VISIBILITY_STYLE_ICON = "iconVisibilityStyleAction"; //$NON-NLS-1$

    /**
     * Two filter action ids.
     */
    public static final String ACTION_FILTER_PARENT_NAME = "parentNameFilterAction"; //$NON-NLS-1$

    public static final String ACTION_FILTER_SIGNATURE = "signatureFilterAction"; //$NON-NLS-1$

    /**
     * Unlike the other ids, this value is the class name CopyToImageAction, which sets it in its
     * init method.
     */
    public static final String ACTION_COPY_TO_IMAGE = "CopyToImageAction"; //$NON-NLS-1$

    public static final String SHOW_RELATED_ELEMENTS = "showRelatedElementsAction"; //$NON-NLS-1$

    public static final String SHOW_HIDE_RELATIONSHIPS = "showHideRelationshipsAction"; //$NON-NLS-1$

    /**
     * Both values end in GlobalAction, unlike the other action ids.
     */
    public static final String MAKE_BROWSE_DIAGRAM = "makeBrowseDiagramGlobalAction"; //$NON-NLS-1$

    public static final String MAKE_TOPIC_DIAGRAM = "makeTopicDiagramGlobalAction"; //$NON-NLS-1$

}
