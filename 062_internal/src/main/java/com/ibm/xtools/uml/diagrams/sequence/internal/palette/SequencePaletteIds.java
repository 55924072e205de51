/*
 * Holds string ids for the interaction palette: one category, two groups (basic and extended) and
 * the entries placed in them. None of these values equals a tool id matched by
 * SequencePaletteFactory.createTool.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.palette;

public interface SequencePaletteIds {
    public static final String CATEGORY_INTERACTION = "InteractionDiagramCategory"; //$NON-NLS-1$

    public static final String GROUP_INTERACTION_BASIC = "BasicInteractionDiagramGroup"; //$NON-NLS-1$

    public static final String GROUP_INTERACTION_EXTENDED = "ExtendedInteractionDiagramGroup"; //$NON-NLS-1$

    public static final String ENTRY_INTERACTION_LIFELINE = "InteractionLifeLineEntry"; //$NON-NLS-1$

    public static final String ENTRY_INTERACTION_LIFELINEACTOR = "InteractionLifeLineActorEntry"; //$NON-NLS-1$

    public static final String ENTRY_INTERACTION_MESSAGE = "InteractionMessageEntry"; //$NON-NLS-1$

    public static final String ENTRY_INTERACTION_RETURNMESSAGE = "InteractionReturnMessageEntry"; //$NON-NLS-1$

    public static final String ENTRY_INTERACTION_CREATEMESSAGE = "InteractionCreateMessageEntry"; //$NON-NLS-1$

    public static final String ENTRY_INTERACTION_DESTROYMESSAGE = "InteractionDestroyMessageEntry"; //$NON-NLS-1$

    public static final String ENTRY_INTERACTION_LOCALACTION = "InteractionLocalActionEntry"; //$NON-NLS-1$

    public static final String ENTRY_INTERACTION_GLOBALACTION = "InteractionGlobalActionEntry"; //$NON-NLS-1$

    /**
     * A separate constant with a different value from ENTRY_INTERACTION_DESTROYMESSAGE, so the two
     * strings are not interchangeable.
     */
    public static final String ENTRY_DESTROY_MESSAGE = "DestroyMessageEntry"; //$NON-NLS-1$
}
