/*
 * Sets up DOM output for a UML type. It accepts sources that meet DOMAcceptCondition and runs
 * SetupDomContainerRule. It then delegates to a newly constructed
 * UmlTypeToSingleDomElementTransform. Each instance therefore builds its own full chain of child
 * transforms.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.conditions.DOMAcceptCondition;
import com.ibm.xtools.transform.uml2.xsd.rules.SetupDomContainerRule;

public class UmlTypeToDomElementTransform extends UMLTransform
{
    public static String ID = "com.ibm.xtools.transform.uml2.xsd.typeToDomElement.transform";  //$NON-NLS-1$

    public UmlTypeToDomElementTransform()
    {
        this(ID);
    }

    public UmlTypeToDomElementTransform(ITransformationDescriptor info)
    {
        super(info);
        initialize();
    }
    
    public UmlTypeToDomElementTransform(String transformId)
    {
        super(transformId);
        initialize();
    }
    
    private void initialize()
    {
        setAcceptCondition(new DOMAcceptCondition());
        add(new SetupDomContainerRule());
        add(new UmlTypeToSingleDomElementTransform());
    }   
}
