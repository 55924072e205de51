package com.ibm.xtools.uml.diagrams.communication.internal.properties;

/** Extra IDs for the different sections that support properties views. */
public interface CommunicationProperties {

    /** The ID for the communication message view pathway label. */
    public static final String ID_COMMUNICATION_MESSAGE_LABEL = "COMM_MESSAGE"; //$NON-NLS-1$

    /** The ID for the communication diagram view. */
    public static final String ID_COMMUNICATION_FRAME = "CommunicationFrame"; //$NON-NLS-1$

    /** The ID for the communication compartment view. */
    public static final String ID_COMMUNICATION_COMPARTMENT = "CommunicationCompartment"; //$NON-NLS-1$
}
