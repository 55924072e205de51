package com.ibm.xtools.uml.diagrams.sequence.internal.properties;

public interface UMLSequenceProperties {
    /**
     * Property id for the interaction compartment.
     */
    String ID_INTERACTION_COMPARTMENT = "interaction_compartment"; //$NON-NLS-1$

    /**
     * Property id for a guard.
     */
    String ID_GUARD = "guard"; //$NON-NLS-1$
}
