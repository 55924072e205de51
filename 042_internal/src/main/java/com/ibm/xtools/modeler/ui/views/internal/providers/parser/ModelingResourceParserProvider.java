/*
 * Offers the resource parser to the parser service for hints that stand for workspace projects,
 * files or folders. provides checks the operation and its hint, and getParser then hands back the
 * one shared ResourceParser.
 */
package com.ibm.xtools.modeler.ui.views.internal.providers.parser;

import com.ibm.xtools.common.core.internal.services.parser.GetParserOperation;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.IParserProvider;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;

/**
 * Parser factory provider for Modeling Resources.
 * 
 * 
 */
public class ModelingResourceParserProvider
    extends AbstractProvider
    implements IParserProvider {

    public ModelingResourceParserProvider() {
        super();
    }

    public boolean provides(IOperation operation) {

        if (operation instanceof GetParserOperation) {
            IAdaptable hint = ((GetParserOperation) operation).getHint();
            if (hint != null) {
                // The hint qualifies if it adapts to at least one of project, file or folder; a
                // null hint or any other operation type falls through to false.
                if (
                    (hint.getAdapter(IProject.class) == null) &&
                    (hint.getAdapter(IFile.class) == null) &&
                    (hint.getAdapter(IFolder.class) == null)) {
                    return false;
                } 
                return true;
            }
        }
        return false;
    }

    public IParser getParser(IAdaptable hint) {
        // The hint is ignored; every caller gets the same shared parser.
        return ResourceParser.getInstance();
    }

}
