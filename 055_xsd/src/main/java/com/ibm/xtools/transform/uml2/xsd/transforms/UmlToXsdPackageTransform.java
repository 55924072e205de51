/*
 * Produces the XSD output for one UML package. SetupTargetRule and PackageRule are registered
 * first. Next come extractors that send the package's PackageImports to a local import
 * sub-transform, its Classes to the class transform and its Enumerations to the enumeration
 * transform. ValidateOutputRule and SaveOutputRule come last, so in the registered sequence they
 * follow all content extraction. canAccept takes Package sources that are schema-marked, or any
 * package when the processUnmarkedPackage property is set.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.core.TransformationServiceUtil;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsSchemaCondition;
import com.ibm.xtools.transform.uml2.xsd.rules.PackageImportRule;
import com.ibm.xtools.transform.uml2.xsd.rules.PackageRule;
import com.ibm.xtools.transform.uml2.xsd.rules.SaveOutputRule;
import com.ibm.xtools.transform.uml2.xsd.rules.SetupTargetRule;
import com.ibm.xtools.transform.uml2.xsd.rules.ValidateOutputRule;
import com.ibm.xtools.transform.uml2.xsd.utils.TransformUtility;

import org.eclipse.uml2.UML2Package;

public class UmlToXsdPackageTransform extends UMLTransform
{
	public static final String ID = "com.ibm.xtools.transform.uml2.xsd.package.transform"; //$NON-NLS-1$
	
	public UmlToXsdPackageTransform()
	{
        this(ID);
	}
    
	public UmlToXsdPackageTransform(ITransformationDescriptor info)
	{
		super(info);
		
		initialize();
	}
    
	public UmlToXsdPackageTransform(String transformId)
	{
		super(transformId);
		
		initialize();
	}
	
	private void initialize()
	{
        add(new SetupTargetRule());
		add(new PackageRule());
		add(TransformUtility.getCommentExtractor());
		
		// for each import, create a simple transformation that
		// will create the <import> element correctly
		String subtransformId = "com.ibm.xtools.transform.uml2.xsd.package.import.tarnsform"; //$NON-NLS-1$
		// This sub-transform has no accept condition. Its input is limited only by the extractor's
		// PackageImport kind.
		Transform subtransform = new Transform(subtransformId);
		subtransform.add(new PackageImportRule());
		
		UMLElementKindExtractor subtransformExtractor = new UMLElementKindExtractor("com.ibm.xtools.uml2.xsd.package.import.extractor", //$NON-NLS-1$
            subtransform, UML2Package.eINSTANCE.getPackageImport());
		add(subtransformExtractor);
		
		// The class and enumeration transforms are obtained through their registered descriptors,
		// not by direct construction. Each call to initialize therefore creates fresh child
		// instances.
		ITransformationDescriptor descriptor = TransformationServiceUtil.getTransformationDescriptor(UmlToXsdClassTransform.ID);
		AbstractTransform transform = TransformationServiceUtil.createTransformation(descriptor);
		UMLElementKindExtractor classExtractor = new UMLElementKindExtractor("com.ibm.xtools.uml2.xsd.class.extractor", transform, UML2Package.eINSTANCE.getClass_()); //$NON-NLS-1$
		add(classExtractor);
		
		// for each enumeration, create a simple transformation that
        // will create the corresponding <simpletype> element correctly
        descriptor = TransformationServiceUtil.getTransformationDescriptor(UmlToXsdEnumerationTransform.ID);
        transform = TransformationServiceUtil.createTransformation(descriptor);
        UMLElementKindExtractor enumerationExtractor = new UMLElementKindExtractor("com.ibm.xtools.uml2.xsd.enumeration.extractor", //$NON-NLS-1$
            transform, UML2Package.eINSTANCE.getEnumeration());
        add(enumerationExtractor);
		
		add(new ValidateOutputRule());
		add(new SaveOutputRule());
	}
	
	public boolean canAccept(ITransformContext context)
	{
        // If the source is not a Package, the method skips the schema and property checks and
        // returns false.
        boolean canAccept = false;
        
        Object src = context.getSource();
        
        Condition srcCondition = new IsElementKindCondition(UML2Package.eINSTANCE.getPackage());
        
        if (srcCondition.isSatisfied(src))
        {
            Condition markupCondition = new IsSchemaCondition();
            
            boolean processUnmarkedPackage = TransformUtility.getBooleanTransformProperty(context, "processUnmarkedPackage"); //$NON-NLS-1$
            
            // The property lets unmarked packages through. For example, a Package without schema
            // markup is rejected when processUnmarkedPackage is false and accepted when it is
            // true. A schema-marked package is accepted either way.
            canAccept = markupCondition.isSatisfied(src) || processUnmarkedPackage;
        }
        
		return canAccept;
	}
}
