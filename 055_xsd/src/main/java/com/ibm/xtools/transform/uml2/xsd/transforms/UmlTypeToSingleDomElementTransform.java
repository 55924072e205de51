/*
 * Converts one UML type and the types it references into DOM output, then saves it.
 * PrimitiveTypeRule runs first. A referenced-type extractor follows, then new enumeration and
 * class transforms, and SaveDomOutputRule is registered last.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.ReferencedTypeExtractor;
import com.ibm.xtools.transform.uml2.xsd.conditions.DOMAcceptCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsNotXsdBuiltinOrPrimitiveTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.rules.PrimitiveTypeRule;
import com.ibm.xtools.transform.uml2.xsd.rules.SaveDomOutputRule;

import org.eclipse.uml2.UML2Package;

public class UmlTypeToSingleDomElementTransform extends UMLTransform
{
    public static String ID = "com.ibm.xtools.transform.uml2.xsd.typeToSingleDomElement.transform"; //$NON-NLS-1$

    public UmlTypeToSingleDomElementTransform()
    {
        this(ID);
    }

    public UmlTypeToSingleDomElementTransform(ITransformationDescriptor info)
    {
        super(info);
        initialize();
    }
    
    public UmlTypeToSingleDomElementTransform(String transformId)
    {
        super(transformId);
        initialize();
    }
    
    private void initialize()
    {
        setAcceptCondition(new DOMAcceptCondition());
        add(new PrimitiveTypeRule());
        
        // The extractor is given this same transform, so referenced Classes are processed
        // recursively by this instance. The filter passes only types that are neither XSD built-in
        // nor primitive, which keeps those types out of the recursion.
        ReferencedTypeExtractor refEx = new ReferencedTypeExtractor("com.ibm.xtools.uml2.xsd.referencedType.extractor", this, UML2Package.eINSTANCE.getClass_()); //$NON-NLS-1$
        refEx.setFilterCondition(new IsNotXsdBuiltinOrPrimitiveTypeCondition());
        add(refEx);
        
        add(new UmlToXsdEnumerationTransform());
        add(new UmlToXsdClassTransform());
        
        add(new SaveDomOutputRule());
    }
}
