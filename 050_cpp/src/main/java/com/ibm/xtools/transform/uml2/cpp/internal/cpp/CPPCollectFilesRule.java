package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedCPPFiles;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.uml2.Classifier;

/**
 * CPPCollectFilesRule collects the target files associated with each CPP source element
 */
public class CPPCollectFilesRule
    extends CPPRule {

    /**
     * False for enumerations, which produce only a header file.
     */
    private final boolean addBody; 
    
    /**
     * Create a new CPPCollectFilesRule
     * 
     * @param body If true, include the body file when collecting.
     * @param id The ID of the rule.
     */
    public CPPCollectFilesRule(
            boolean body, String id) {
        super(id);
        addBody = body;
    }

    /**
     * @see com.ibm.xtools.transform.core.AbstractRule#canAccept(ITransformContext)
     */
    public boolean canAccept(
            ITransformContext context) {
        // Every source is accepted; which elements reach this rule depends on the transform it is
        // added to.
        return true;
    }

    /**
     * @return A null target.
     * @see com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule#createTarget(ITransformContext)
     */
    public Object createTarget(
            ITransformContext ruleContext) {
        // get the class
        Classifier source = (Classifier) ruleContext.getSource();

        // Get list of files to hold
        List affectedFiles = (List) ruleContext
                .getPropertyValue("com.ibm.xtools.transform.uml2.cpp.affectedFiles"); //$NON-NLS-1$

        // All elements get header files
        GeneratedCPPFiles files = new GeneratedCPPFiles(source, ruleContext);
        // A null header file is skipped rather than added to the list.
        IFile headerFile = files.getHeaderFile();
        if (headerFile != null)
            affectedFiles.add(headerFile);

        // classes and interfaces get body files
        if (addBody && !isInstantiatedClass(ruleContext)) {
            IFile bodyFile = files.getBodyFile();
            if (bodyFile != null)
                affectedFiles.add(bodyFile);
        }

        // Files are added to the shared list as a side effect; no target object is produced.
        return null;
    }
}
