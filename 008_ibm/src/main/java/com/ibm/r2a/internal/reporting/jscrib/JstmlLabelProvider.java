package com.ibm.r2a.internal.reporting.jscrib;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.IQuickFixChecker;
import com.ibm.r2a.internal.engine.view.LabelProviderUtils;
import com.ibm.r2a.internal.reporting.ILabelProvider;
import com.ibm.r2a.internal.util.xml.XmlUtils;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.NodeList;

/**
 * Class for providing label/image content for reports.  This class is being exposed for the 
 * benefit of the labels in the jstml files.  Note where possible that we use the 
 * LabelProviderUtils to get the descriptions for labels that the users would interact with.
 */
public class JstmlLabelProvider implements ILabelProvider
{
    
    ////////////////////////////////////////  Instance     ////////////////////////////////////////
    private IRuleEngine engine;
    /**
     * When true, match text is built without the category part (getMatchText receives
     * !byFileMode).
     */
    private boolean byFileMode = false;
    private QuickFixChecker quickFixChecker;

    ////////////////////////////////////////  Constructors ////////////////////////////////////////
    /**
     * Constructs a new label provider attached to the passed rule engine.
     * @param ruleEngine
     */
    public JstmlLabelProvider(IRuleEngine ruleEngine)
    {
        engine = ruleEngine;
        quickFixChecker = new QuickFixChecker(engine);
    }
    
    ////////////////////////////////////////  Methods      ////////////////////////////////////////
    /**
     * Set the way in which labels for matches are done.
     * @param doCategory true if match labels are built in by-file mode
     */
    public void setByFileMode(boolean doCategory)
    {
        byFileMode = doCategory;
    }
    
    /**
     * Get the image name for the object.
     * @param obj
     * @return image name ("" if unknown)
     */
    public String getImage(Object obj)
    {
        String imageName = "";
        if (obj instanceof ICategory)
        {
            imageName = LabelProviderUtils.ICONS.CATEGORY_OBJ;
        }
        else if (obj instanceof IMatch)
        {
            IMatch match = (IMatch)obj;
            // The rule found for the match is cast to IProblem; a rule of another type raises
            // ClassCastException.
            IProblem problem = (IProblem)engine.findRule(match.getRuleName());
            imageName = LabelProviderUtils.getImageName(match, engine, problem, quickFixChecker);
        }
        else if (obj instanceof String) // strings are file names
        {
            imageName = LabelProviderUtils.ICONS.JCU_OBJ;
        }
        return (imageName);
    }
    
    /**
     * Get the text for the object
     * @param obj
     * @return text ("" if unknown)
     */
    public String getText(Object obj)
    {
    	String out = "";
        if (obj instanceof ICategory)
        {
            // Each branch handles one object type; anything else, including null, yields "".
            out = LabelProviderUtils.getCategoryText((ICategory)obj, engine, null);
        }
        else if (obj instanceof IMatch)
        {
            out = LabelProviderUtils.getMatchText((IMatch)obj, engine, !byFileMode);
        }
        else if (obj instanceof String) // strings are file names
        {
            out = LabelProviderUtils.getFileText((String)obj, null);
        }
        else if (obj instanceof Integer)
        {
            // Integers are printed in plain decimal, e.g. 42 gives "42".
            out = String.valueOf(((Integer)obj).intValue());
        }
        return out;
    }
    
    /**
     * Get the description of the rule of a match, as its rule file gives it.
     * @param obj
     * @return description ("" if unknown)
     */
    public String getDescription(Object obj)
    {
        String out = "";
        if (obj instanceof IMatch)
        {
            IRule rule = engine.findRule(((IMatch)obj).getRuleName());
            if (rule != null && rule.getXmlFileURL() != null)
            {
                try
                {
                    NodeList description = XmlUtils.getDocument(rule.getXmlFileURL()).getElementsByTagName("description");
                    if (description.getLength() > 0 && description.item(0).getFirstChild() != null)
                        out = description.item(0).getFirstChild().getNodeValue().trim();
                }
                catch (Exception e)
                {
                    R2ARuleEnginePlugin.getDefault().error(e);
                }
            }
        }
        return out;
    }
    
    public String getLocalizedText(Object text)
    {
        // Non-string input yields "" rather than a lookup.
        return (text instanceof String?R2ARuleEnginePlugin.getDefault().getString(JstmlLabelProvider.class, (String)text):"");
    }
    
    ////////////////////////////////////////  Privates     ////////////////////////////////////////
    
    private static class QuickFixChecker implements IQuickFixChecker
    {
        ////////////////////////////////////////  Instance     ////////////////////////////////////////
        private IRuleEngine engine;
        private Map quickFixMap;
        
        ////////////////////////////////////////  Constructors ////////////////////////////////////////
        public QuickFixChecker(IRuleEngine ruleEngine)
        {
            engine = ruleEngine;
            quickFixMap = new HashMap();
        }
        
        ////////////////////////////////////////  Methods      ////////////////////////////////////////
        public boolean hasQuickFix(IMatch match)
        {
            // TODO implement this.
            return false;
        }

    }
}
