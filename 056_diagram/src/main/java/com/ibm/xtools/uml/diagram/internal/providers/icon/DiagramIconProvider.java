/*
 * Supplies visibility icons for UML properties, operations and enumeration literals. provides
 * accepts a GetIconOperation only when its hint adapts both to an EObject and to
 * DiagramIconType.ECLIPSE_VISIBILITY, as an IconInfo built with that type does. getIcon then maps
 * the element's kind and visibility to a gif file name through getImageFile and loads it from the
 * diagram resource manager. Two static fields lazily cache the Class objects used as adapter keys,
 * and all calls share them.
 */
package com.ibm.xtools.uml.diagram.internal.providers.icon;

import com.ibm.xtools.common.core.internal.services.icon.GetIconOperation;
import com.ibm.xtools.common.core.internal.services.icon.IIconProvider;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.VisibilityKind;

public class 
DiagramIconProvider 
    extends AbstractProvider 
    implements IIconProvider
{
	/**
	 * Adapter key for EObject. Class.forName resolves it on first use in provides or getImageFile,
	 * and later calls reuse it.
	 */
	static Class eObjectClass;
	/**
	 * Adapter key for DiagramIconType, resolved lazily and used only in provides.
	 */
	static Class diagramIconTypeClass;
		
    /* 
     * @see com.ibm.xtools.common.core.service.AbstractProvider#provides(com.ibm.xtools.common.core.service.IOperation)
     */
    public boolean provides(IOperation op)
    {
        if(op instanceof GetIconOperation)
        {
            IAdaptable hint = ((GetIconOperation)op).getHint();
            Class eClass = eObjectClass;
            
            if(eClass == null)
            {
            	try
            	{
            		eClass = Class.forName("org.eclipse.emf.ecore.EObject");//$NON-NLS-1$
            	}
            	catch(ClassNotFoundException e)
            	{
            		throw new NoClassDefFoundError(e.getMessage());
            	}
            	
            	eObjectClass = eClass;
            }
            
            // Both adaptations are requested before any test, so the hint must answer getAdapter
            // for either key.
            EObject eobj = (EObject) hint.getAdapter(eClass);
            Class diClass = diagramIconTypeClass;
            
            if(diClass == null)
            {
            	try
            	{
            		diClass = Class.
            			forName("com.ibm.xtools.uml.diagram.internal.providers.icon.DiagramIconType");//$NON-NLS-1$
            	}
            	catch(ClassNotFoundException e)
            	{
            		throw new NoClassDefFoundError(e.getMessage());
            	}
            	
            	diagramIconTypeClass = diClass;
            }
            
            DiagramIconType dit = (DiagramIconType)hint.getAdapter(diClass);
            // The identity comparison works because DiagramIconType instances are fixed constants.
            // A hint typed VISIBILITY, STEREOTYPE or KIND is refused here.
            if(eobj != null && dit != null && dit == DiagramIconType.ECLIPSE_VISIBILITY)
            {				
                return true;
            }
        }
        return false;
    }

    /* 
     * @see com.ibm.xtools.common.core.internal.services.icon.IIconProvider#getIcon(org.eclipse.core.runtime.IAdaptable, int)
     */
    public Image getIcon(IAdaptable iconHint, int flags)
    {
        // The flags argument is not consulted; the result depends only on the element adapted from
        // the hint.
        String image = getImageFile(iconHint);
        if(image != null)
        {
            return 
                UMLDiagramResourceManager.getInstance().getImage(image);
        }
        // Null when the element is not one of the three handled kinds or has a visibility outside
        // the four checked.
        return null;
    }

    /**
     * Chooses the image file name for the hint's element; only this method inspects the element's
     * type and visibility.
     */
    private  String getImageFile(IAdaptable iconHint)
    {
        Class eClass = eObjectClass;
        
        if(eClass == null)
        {
        	try
        	{
        		eClass = Class.forName("org.eclipse.emf.ecore.EObject");//$NON-NLS-1$
        	}
        	catch(ClassNotFoundException e)
        	{
        		throw new NoClassDefFoundError(e.getMessage());
        	}
        	
        	eObjectClass = eClass;
        }
        
        // Element kinds are tested in the order Property, Operation, EnumerationLiteral; an object
        // matching none, or a null adapter result, falls through to null.
        EObject eobj = (EObject) iconHint.getAdapter(eClass);
        if(eobj instanceof Property)
        {
            VisibilityKind visibility = 
                (eobj == null) ? 
                    VisibilityKind.PACKAGE_LITERAL : 
                    ((Property)eobj).getVisibility();    
            // Example: a Property with protected visibility yields eclipseprotectedattr.gif, while
            // an Operation with the same visibility yields eclipseprotectedoper.gif.
            if(visibility.equals(VisibilityKind.PUBLIC_LITERAL))
                return "eclipsepublicattr.gif";//$NON-NLS-1$
            if(visibility.equals(VisibilityKind.PROTECTED_LITERAL))
                return  "eclipseprotectedattr.gif";//$NON-NLS-1$
            if(visibility.equals(VisibilityKind.PACKAGE_LITERAL))
                return "eclipsepackageattr.gif";//$NON-NLS-1$
            if(visibility.equals(VisibilityKind.PRIVATE_LITERAL))
                return "eclipseprivateattr.gif";//$NON-NLS-1$
        }
        else if(eobj instanceof Operation)
        {
            VisibilityKind visibility = 
                (eobj == null) ? 
                    VisibilityKind.PACKAGE_LITERAL : 
                    ((Operation)eobj).getVisibility();    
            if(visibility.equals(VisibilityKind.PUBLIC_LITERAL))
                return "eclipsepublicoper.gif";//$NON-NLS-1$
            if(visibility.equals(VisibilityKind.PROTECTED_LITERAL))
                return  "eclipseprotectedoper.gif";//$NON-NLS-1$
            if(visibility.equals(VisibilityKind.PACKAGE_LITERAL))
                return "eclipsepackageoper.gif";//$NON-NLS-1$
            if(visibility.equals(VisibilityKind.PRIVATE_LITERAL))
                return "eclipseprivateoper.gif";//$NON-NLS-1$
        }
        else if(eobj instanceof EnumerationLiteral)
        {
            // Enumeration literals reuse the attribute images, so their icons match those of
            // properties with the same visibility.
            VisibilityKind visibility = 
                (eobj == null) ? 
                    VisibilityKind.PACKAGE_LITERAL : 
                    ((EnumerationLiteral)eobj).getVisibility();    
            if(visibility.equals(VisibilityKind.PUBLIC_LITERAL))
                return "eclipsepublicattr.gif";//$NON-NLS-1$
            if(visibility.equals(VisibilityKind.PROTECTED_LITERAL))
                return  "eclipseprotectedattr.gif";//$NON-NLS-1$
            if(visibility.equals(VisibilityKind.PACKAGE_LITERAL))
                return "eclipsepackageattr.gif";//$NON-NLS-1$
            if(visibility.equals(VisibilityKind.PRIVATE_LITERAL))
                return "eclipseprivateattr.gif";//$NON-NLS-1$
        }
        return null;
    }
}
