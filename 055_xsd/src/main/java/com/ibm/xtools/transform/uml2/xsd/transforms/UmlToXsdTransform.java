/*
 * Top-level dispatcher for a Model or Package source. It registers three parts in order: the model
 * transform, a ConsumeSourceRule limited to Model sources, and the package transform. Both
 * transforms are created from their registered descriptors. Each time an instance is built, a line
 * is printed to standard output.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.TransformationServiceUtil;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.rules.ConsumeSourceRule;

import org.eclipse.uml2.UML2Package;

public class UmlToXsdTransform extends UMLTransform
{
	public static final String ID = "com.ibm.xtools.transform.uml2.xsd.umltoxsd.transform"; //$NON-NLS-1$
	
	public UmlToXsdTransform()
	{
        this(ID);
	}
    
	public UmlToXsdTransform(ITransformationDescriptor info)
	{
		super(info);
		
		initialize();
	}
    
	public UmlToXsdTransform(String transformId)
	{
		super(transformId);
		
		initialize();
	}
	
	private void initialize()
	{
        // A source that is a Model or a Package satisfies this condition. Any other kind does not.
        setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getModel()).OR(new IsElementKindCondition(UML2Package.eINSTANCE.getPackage())));
        
		ITransformationDescriptor descriptor = TransformationServiceUtil.getTransformationDescriptor(UmlToXsdModelTransform.ID);
		AbstractTransform transform = TransformationServiceUtil.createTransformation(descriptor);
		add(transform);
        
        add(new ConsumeSourceRule(new IsElementKindCondition(UML2Package.eINSTANCE.getModel())));
        
        descriptor = TransformationServiceUtil.getTransformationDescriptor(UmlToXsdPackageTransform.ID);
		transform = TransformationServiceUtil.createTransformation(descriptor);
		add(transform);
        
        System.out.println("Transform: " + ID + " : initialized");
	}
}
