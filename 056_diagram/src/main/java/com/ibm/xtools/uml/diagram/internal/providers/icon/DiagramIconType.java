/*
 * Defines the fixed set of icon-type constants used to tag icon hints, each with a name and an
 * ordinal from 0 to 3.
 */
package com.ibm.xtools.uml.diagram.internal.providers.icon;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Defines a type-safe enum 
 *
 */
public class DiagramIconType
    extends EnumeratedType
{
    public static final DiagramIconType VISIBILITY = new DiagramIconType("Visibility", 0);
    public static final DiagramIconType ECLIPSE_VISIBILITY = new DiagramIconType("EclipseVisibility", 1);
    public static final DiagramIconType STEREOTYPE = new DiagramIconType("Stereotype", 2);
    public static final DiagramIconType KIND = new DiagramIconType("Kind", 3);

    /**
     * Listed in ordinal order, and getValues exposes them in that order.
     */
    public static final DiagramIconType VALUES[] = 
    {
        VISIBILITY,
        ECLIPSE_VISIBILITY,
        STEREOTYPE,
        KIND
    };

    /**
     * Private so that no instances exist beyond the four constants, which lets callers compare
     * them with ==.
     */
    private DiagramIconType(String name, int ordinal)
    {
        super(name, ordinal);
    }

    protected List getValues()
    {
        // Wrapped as unmodifiable so callers of getValues cannot add or remove entries.
        return Collections.unmodifiableList(Arrays.asList(VALUES));
    }
}
