package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedVizDiagram;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IPath;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;

/**
 * CPPCollectModelRule collects the files and namespace associated with a uml Model
 * 
 */
public class CPPCollectModelRule
    extends CPPRule {

    /**
     * Create a new CPPCollectModelRule
     */
    public CPPCollectModelRule() {
        super("com.ibm.xtools.transform.uml2.cpp.CPPFileModelRule"); //$NON-NLS-1$
        setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getModel()));
    }

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
     */
    public Object createTarget(
            ITransformContext ruleContext) {

        // The accept condition limits sources to Model, so this cast holds.
        Model sourceModel = (Model) ruleContext.getSource();

        if (doVizDiagram(ruleContext)) {
            // get the path for the resource file
            IContainer container = (IContainer) ruleContext.getTargetContainer();
            IPath filePath = GeneratedVizDiagram.getVizDiagramPath(container);

            List affectedFiles = (List) ruleContext
                .getPropertyValue("com.ibm.xtools.transform.uml2.cpp.affectedFiles"); //$NON-NLS-1$
            affectedFiles.add(container.getFile(filePath));
        }

        // - see if there is a namespace associated with this model
        String name = CPPRule.getElementNamespace(sourceModel);
        // The namespace property is left unchanged when the model has no namespace.
        if (name != null)
            ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.namespace", name); //$NON-NLS-1$
        
        return null;
    }
    
}
