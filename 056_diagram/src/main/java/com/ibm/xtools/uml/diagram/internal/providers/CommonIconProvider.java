/*
 * Supplies icons for the two non-EClass element kinds, owned element and reference. provides and
 * getIcon run the same check: they adapt the hint to NonEClassType and look the result up in
 * typeIconMap. So provides answers true exactly when getIcon would find an icon name. The image
 * itself comes from UMLDiagramResourceManager by file name.
 */
package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.common.core.internal.services.icon.GetIconOperation;
import com.ibm.xtools.common.core.internal.services.icon.IIconProvider;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import java.util.HashMap;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.graphics.Image;

/**
 * Provides IIconProvider icons
 */
public class CommonIconProvider
    extends AbstractProvider
    implements IIconProvider
{
    /**
     * Keys are NonEClassType constants and values are icon file names; the map is filled once when
     * the class loads.
     */
    private static HashMap typeIconMap;

    static
    {
        typeIconMap = new HashMap();
        typeIconMap.put(NonEClassType.OwnedElement, "UMLIconNestedClassifier.gif"); //$NON-NLS-1$
        typeIconMap.put(NonEClassType.Reference, "UMLIconReference.gif"); //$NON-NLS-1$
    }

    /**
     * @see IIconProvider#getIcon(IAdaptable, int)
     */
    public Image getIcon(IAdaptable info, int iconStyle)
    {
        if(info != null)
        {
            // The NonEClassType Class is loaded by name on first use and cached; a null adapter
            // result misses the map and falls through to return null.
            Object type = info.getAdapter(nonEClassTypeClass == null ? (nonEClassTypeClass = createNonEClassTypeClass()) : nonEClassTypeClass);
            String iconName = (String)typeIconMap.get(type);
            if(iconName != null)
                return UMLDiagramResourceManager.getInstance().getImage(iconName);

        }
        return null;
    }

    /**
     * Provides only for hints that adapt to a NonEClassType with a known icon.
     */
    public boolean provides(IOperation operation)
    {
        // Any operation that is not a GetIconOperation throws ClassCastException here.
        GetIconOperation op = (GetIconOperation)operation;
        IAdaptable info = op.getHint();
        if(info != null)
        {
            Object type = info.getAdapter(nonEClassTypeClass == null ? (nonEClassTypeClass = createNonEClassTypeClass()) : nonEClassTypeClass);
            if(type != null && typeIconMap.containsKey(type))
                return true;
        }
        return false;
    }

    static Class createNonEClassTypeClass()
    {
        try
        {
            return Class.forName("com.ibm.xtools.uml.core.internal.util.NonEClassType");
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class nonEClassTypeClass;
}
