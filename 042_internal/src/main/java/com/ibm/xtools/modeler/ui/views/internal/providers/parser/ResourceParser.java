/*
 * Gives workspace resources a read-only text form: getPrintString shows the workbench label of the
 * resource an element adapts to. Every editing-related method returns null or false, so no edit
 * string, parse command, validation message or completion processor is offered and no event is
 * treated as affecting the text. Instances come only through getInstance, which keeps one shared
 * parser.
 */
package com.ibm.xtools.modeler.ui.views.internal.providers.parser;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.parser.IParser;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * A parser for Modeling Resource objects.
 * 
 * 
 */
public class ResourceParser
    implements IParser {

    /**
     * Provides the singleton instance of this parser.
     * 
     * @return parser instance
     */
    public static IParser getInstance() {
        // Created on the first call and returned unchanged on every later call.
        if (_instance == null) {
            _instance = new ResourceParser();
        }
        return _instance;
    }

    /**
     * Create a new ResourceParser.
     */
    private ResourceParser() {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.common.core.internal.services.parser.IParser#getEditString(org.eclipse.core.runtime.IAdaptable,
     *      int)
     */
    public String getEditString(IAdaptable element, int flags) {
        // Resources have no editable text here, so null is returned for every element and flags
        // value.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.common.core.internal.services.parser.IParser#getParseCommand(org.eclipse.core.runtime.IAdaptable,
     *      java.lang.String, int)
     */
    public ICommand getParseCommand(IAdaptable element, String newString,
        int flags) {
        // No parse command is produced, whatever new string is given.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.common.core.internal.services.parser.IParser#getPrintString(org.eclipse.core.runtime.IAdaptable,
     *      int)
     */
    public String getPrintString(IAdaptable element, int flags) {

        // If the element does not adapt to IResource, a null resource is passed on to the label
        // provider.
        IResource resource =
            (IResource) element.getAdapter(IResource.class);
        return workbenchLabelProvider.getText(resource);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.common.core.internal.services.parser.IParser#isAffectingEvent(java.lang.Object,
     *      int)
     */
    public boolean isAffectingEvent(Object event, int flags) {
        // No event is considered to change the printed text, whatever its kind or flags.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.common.core.internal.services.parser.IParser#isValidEditString(org.eclipse.core.runtime.IAdaptable,
     *      java.lang.String)
     */
    public String isValidEditString(IAdaptable element, String editString) {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.common.core.internal.services.parser.IParser#getCompletionProcessor(org.eclipse.core.runtime.IAdaptable)
     */
    public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
        return null;
    }

    /**
     * Holds the shared instance; null until getInstance first runs.
     */
    protected static IParser _instance = null;
    /**
     * Belongs to the shared instance, so every getPrintString call goes through this one label
     * provider.
     */
    private WorkbenchLabelProvider workbenchLabelProvider =
        new WorkbenchLabelProvider();
}
