/*
 * Entry point for the UML-to-XSD run. The constructor wraps a new UmlToXsdTransform, named after
 * the descriptor, as the main transform. canAccept checks the selection the run starts from.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.RootTransform;
import com.ibm.xtools.transform.uml2.xsd.utils.TransformUtility;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;

public class UmlToXsdRootTransform extends RootTransform
{
	public static final String ID = "com.ibm.xtools.transform.uml2.xsd.umltoxsd.transform.root"; //$NON-NLS-1$

	public UmlToXsdRootTransform(ITransformationDescriptor info)
	{
		super(info);
		
		String transformId = UmlToXsdTransform.ID;

		UmlToXsdTransform mainTransform = new UmlToXsdTransform(transformId);
		mainTransform.setName(info.getName());

		initialize(mainTransform, false);
		
		setupInitialize();
		setupFinalize();
	}
	
	private void setupInitialize() {
	}
	
	private void setupFinalize() {
	}
	
	public boolean canAccept(ITransformContext context)
	{
        boolean accepted = false;
        
        UML2Package u2pkg = UML2Package.eINSTANCE;
        
        Object src = context.getSource();
        
        // A source that is not a List, or an empty list, leaves accepted false.
        if (src instanceof List)
        {
            Iterator iter = ((List) src).iterator();
            
            Model model;
            
            // The loop stops at the first acceptable item. For a list [Class, valid Package], the
            // Class is skipped because it matches neither kind, the Package sets accepted to true,
            // and iteration ends.
            while (!accepted && iter.hasNext())
            {
                Object obj = iter.next();
                
                if (obj instanceof EObject)
                {
                    EClass srcKind = ((EObject) obj).eClass();
                    
                    // The kind is compared by identity with the EClass, so only elements whose
                    // exact kind is Model or Package are examined. Both validity helpers signal
                    // success by returning null.
                    if (srcKind == u2pkg.getModel())
                    {
                        model = (Model) obj;
                        accepted = (TransformUtility.modelHasValidPackage(context, model) == null);
                    }
                    else if (srcKind == u2pkg.getPackage())
                    {
                        accepted = TransformUtility.isValidPackage(context, (org.eclipse.uml2.Package) obj) == null;
                    }
                }
            }
        }
        
		return accepted;
	}

}
