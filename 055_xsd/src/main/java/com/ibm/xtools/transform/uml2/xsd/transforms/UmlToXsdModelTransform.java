/*
 * Handles a UML Model. It accepts only Model sources and registers a single extractor. That
 * extractor passes the Package elements it selects to a package transform created from the
 * UmlToXsdPackageTransform descriptor. The model itself gets no rule of its own; all output comes
 * from the package transform.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.TransformationServiceUtil;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.UMLTransform;

import org.eclipse.uml2.UML2Package;

public class UmlToXsdModelTransform extends UMLTransform
{
	public static final String ID = "com.ibm.xtools.transform.uml2.xsd.model.transform"; //$NON-NLS-1$
	
	public UmlToXsdModelTransform()
	{
        this(ID);
	}
    
	public UmlToXsdModelTransform(ITransformationDescriptor info)
	{
		super(info);
		
		initialize();
	}
    
	public UmlToXsdModelTransform(String transformId)
	{
		super(transformId);
		
		initialize();
	}
	
	private void initialize()
	{
        setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getModel()));
        
        ITransformationDescriptor descriptor = TransformationServiceUtil.getTransformationDescriptor(UmlToXsdPackageTransform.ID);
		AbstractTransform transform = TransformationServiceUtil.createTransformation(descriptor);
        add(new UMLElementKindExtractor("com.ibm.xtools.uml2.xsd.package.extractor", transform, UML2Package.eINSTANCE.getPackage()));
	}
}
