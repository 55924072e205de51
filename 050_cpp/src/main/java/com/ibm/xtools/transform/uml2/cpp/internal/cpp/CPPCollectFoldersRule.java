package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedFolder;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedVizDiagram;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.uml2.UML2Package;

/**
 * CPPCollectFoldersRule collects the folders associated with CPP packages
 */
public class CPPCollectFoldersRule
    extends CPPRule {

    /**
     * Create a new CPPCollectFoldersRule
     * 
     * @param id
     *            The ID of the rule.
     */
    public CPPCollectFoldersRule(
            String id) {
        super(id);
        // The rule applies only to Package sources, which makes the Package cast in createTarget
        // safe to perform.
        setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getPackage()));
    }

    /**
     * @see com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule#createTarget(
     *      com.ibm.xtools.transform.core.ITransformContext)
     */
    public Object createTarget(
            ITransformContext ruleContext) {

        // make sure we have a container
        Object container = ruleContext.getTargetContainer();
        // Without an IContainer target there is no folder to resolve, so nothing is collected.
        if (!(container instanceof IContainer))
            return null;

        // dig out the package
        org.eclipse.uml2.Package sourcePackage = (org.eclipse.uml2.Package) ruleContext.getSource();

        // get the folder
        GeneratedFolder theFolder = new GeneratedFolder(sourcePackage, ruleContext);
        IFolder eclipseFolder = theFolder.getFolder();

        // if doing a viz diagram, get the path for the resource file
        if (doVizDiagram(ruleContext)) {
            IPath filePath = GeneratedVizDiagram.getVizDiagramPath(eclipseFolder);

            List affectedFiles = (List) ruleContext
                .getPropertyValue("com.ibm.xtools.transform.uml2.cpp.affectedFiles"); //$NON-NLS-1$
            // The diagram file is resolved relative to the package folder and added to the shared
            // affected-files list.
            affectedFiles.add(eclipseFolder.getFile(filePath));
        }

        // - see if there is a namespace associated with this package
        String name = CPPRule.getElementNamespace(sourcePackage);
        // The namespace property is set only when the package defines one.
        if (name != null)
            ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.namespace", name); //$NON-NLS-1$

        return eclipseFolder;
    }
}
