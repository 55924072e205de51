/*
 * Renders rule and match details as HTML in an SWT Browser. It is configured through setters with
 * a template URL, a match stylesheet, a rule stylesheet and an optional URI resolver.
 * createMatchDetails and createRuleDetails bind the rule, and the match if there is one, as named
 * variables in a DynamicDocument. They then load the template, transform it with the matching
 * stylesheet and evaluate it against those variables. The resulting HTML goes into a new Browser,
 * whose links are routed through a LinkActionManager to GotoFileLinkHandler. Two providers are
 * identical when their names are equal.
 */
package com.ibm.r2a.internal.engine.view.details;

import com.ibm.r2a.internal.engine.IDetailsProvider;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.util.ExceptionContainer;
import com.ibm.r2a.internal.util.ui.LinkActionManager;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertySheet;
import com.ibm.r2a.internal.util.xml.DynamicDocument;
import com.ibm.r2a.internal.util.xml.XmlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class HtmlDetailsProvider implements IDetailsProvider {
    /**
     * This name and MATCH are the variable names under which objects are installed in the
     * DynamicDocument, so the template expressions must use them.
     */
    private final static String RULE = "rule";
    private final static String MATCH = "match";
    private URL matchStyleSheetURL;
    private URL ruleStyleSheetURL;
    private URL templateURL;
    /**
     * Passed through to XmlUtils.transform to resolve references made by the stylesheet; it may
     * stay unset.
     */
    private URIResolver resolver;
    private String sName;
    private String sDescription;
    
    public void setName(String name) { this.sName = name; }
    public String getName() { return sName; }
    public void setDescription(String desc) {sDescription = desc; }
    public String getDescription() { return sDescription; }
    public void setTemplate(URL template) { templateURL = template; }
    public URL getTemplate () { return templateURL; }
    public void setMatchStyleSheet(URL sheet) { matchStyleSheetURL = sheet; }
    public URL getMatchStyleSheet () { return matchStyleSheetURL; }
    public void setRuleStyleSheet(URL sheet) { ruleStyleSheetURL = sheet; }
    public URL getRuleStyleSheet () { return ruleStyleSheetURL; }
    /**
     * The rule and match are ignored; match details are offered whenever a match stylesheet has
     * been configured.
     */
    public boolean hasMatchDetails(IRule rule, IMatch match) { return getMatchStyleSheet() != null; }
    
    /**
     * @see com.ibm.r2a.internal.engine.IDetailsProvider#hasRuleDetails(com.ibm.r2a.internal.engine.IRule)
     */
    public boolean hasRuleDetails(IRule rule) {
    	// Rule details also need the rule to be one that is not user-defined.
    	return getRuleStyleSheet() != null && !rule.isUserDefined();
    }

    public void setURIResolver(URIResolver resolver) { this.resolver = resolver; }
    public URIResolver getURIResolver() { return resolver; }
    
    public Composite createMatchDetails(Composite parent, IRule rule, IMatch match) throws Exception {
        // The arrays are paired by index: the rule is bound as "rule" and the match as "match".
        // createRuleDetails binds only "rule".
        return createDetails(parent, new Object[] { rule, match }, new String[] { RULE, MATCH }, getMatchStyleSheet());
    }
    
    public Composite createRuleDetails(Composite parent, IRule rule) throws Exception {
        return createDetails(parent, new Object[] { rule }, new String[] { RULE }, getRuleStyleSheet());
    }
    
    public boolean hasPropertySheet() {
        return false;
    }
    
    /**
     * This always throws, because hasPropertySheet reports false; callers are expected to check
     * hasPropertySheet first.
     */
    public IPropertySheet getPropertySheet() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Hash and equality depend only on the name, so getName must be set before use or a
     * NullPointerException follows. equals accepts only other HtmlDetailsProvider instances.
     */
    public int hashCode() { return getName().hashCode(); }
    public boolean equals(Object o) { return o instanceof HtmlDetailsProvider && ((IDetailsProvider) o).getName().equals(getName()); }
    
    /**
     * The variables must be installed before evaluate so that the template can resolve them. The
     * returned composite is the Browser itself, and it is disposed together with parent.
     */
    private Composite createDetails(Composite parent, Object[] objs, String[] vars, URL styleSheet) throws Exception {
        DynamicDocument doc = new DynamicDocument();
        installVariables(objs, vars, doc);
        Document dDoc = doc.evaluate(getTemplateDocument(styleSheet));
        final Browser browser = new Browser(parent, SWT.NONE);
        browser.setText(XmlUtils.toString(dDoc));
        createLinkManager(browser);
        // Ties the browser's lifetime to the parent, so disposing the details area also frees the
        // native browser.
        parent.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				browser.dispose();
			}
        });
        return browser;
    }

    /**
     * vars[i] names objs[i]; vars must be at least as long as objs.
     */
    private void installVariables(Object[] objs,String[] vars,DynamicDocument doc) {
        for(int i = 0; i < objs.length; i++) {
            doc.installVariable(vars[i], objs[i]);
        }
    }

    /**
     * Parses the template from getTemplate(), opens the stylesheet stream and transforms the
     * template with it through the configured URI resolver.
     */
    private Document getTemplateDocument(URL ss) throws ParserConfigurationException, ExceptionContainer, SAXException, IOException, TransformerException {
        Document document = XmlUtils.getDocument(getTemplate());
        InputStream pis = null;
        try {
            pis = ss.openStream();
            return (ss != null) ? XmlUtils.transform(document,new StreamSource(pis),getURIResolver()) : document;
        }
        finally {
            // The stylesheet stream is closed whether the transform returns or throws.
            if (pis != null) pis.close();
        }
    }
    
    /**
     * Each browser gets its own manager on the browser's display. GotoFileLinkHandler is the only
     * handler added, and register hooks the manager to this browser.
     */
    private void createLinkManager(Browser aBrowser) {
        LinkActionManager lm = new LinkActionManager(aBrowser.getDisplay());
        lm.addLinkHandler(new GotoFileLinkHandler());
        lm.register(aBrowser);
    }
}
