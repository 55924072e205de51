package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.utils.ResourceUtility;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

/**
 * Rule to determine and cache the target IProject for the transformation
 */
public class SetupTargetRule extends AbstractRule {
    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.setuptarget.rule"; //$NON-NLS-1$

    public SetupTargetRule() {
        // override default values with constant values
        super(ID, LocalizedStrings.getIString("SetupTargetRule.name")); //$NON-NLS-1$
        // UML2 package accept condition
        setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getPackage()));
    }

    
    public SetupTargetRule(String id, String name) {
        super(id, name);
        // UML2 package accept condition
        setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getPackage()));
    }

    protected Object createTarget(ITransformContext context) {
        // default to the source package project as the target project
        NamedElement element = (NamedElement) context.getSource();
        // if a target container has been dropped on use it as the target project
        Object targetContainer = context.getTargetContainer();
        // An IProject drop target wins; otherwise the project is derived from the source element,
        // which is cast to NamedElement without a check.
        IProject project =
            targetContainer instanceof IProject ? (IProject) targetContainer : ResourceUtility
                .getProject(element);
        // Stored for later rules; the value may be whatever ResourceUtility returns for the
        // element.
        context.setPropertyValue("targetProject", project); //$NON-NLS-1$
        return null;
    }
}
