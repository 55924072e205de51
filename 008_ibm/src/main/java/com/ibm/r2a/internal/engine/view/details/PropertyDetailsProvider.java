/*
 * Shows a rule's properties in a vertically scrolling panel property sheet and never offers match
 * details. The static createPropertySheet builds the sheet by layering models: the rule's EMF
 * properties, merged with parameter properties for parameterized problems, then filtered by
 * include and exclude name lists. createRuleDetails supplies those lists and the label lookup of
 * the extension that owns the rule, and it keeps the sheet. hasPropertySheet therefore turns true
 * only after rule details have been created.
 */
package com.ibm.r2a.internal.engine.view.details;

import com.ibm.r2a.internal.engine.IDetailsProvider;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngineExtension;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.propertysheet.ParameterizedProblemPropertyModel;
import com.ibm.r2a.internal.engine.view.propertysheet.RuleEnginePropertyCellFactory;
import com.ibm.r2a.internal.engine.view.propertysheet.RulePropertyFilter;
import com.ibm.r2a.internal.engine.view.propertysheet.RuleSheetLayoutData;
import com.ibm.r2a.internal.util.ui.propertysheet.ILabelLookup;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertySheet;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.FilteredPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.MergedPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.emf.EmfPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.swt.PanelPropertySheet;

import org.eclipse.swt.widgets.Composite;

/** 
 * Details provider that displays the properties of a rule in a property sheet.
 */
public class PropertyDetailsProvider implements IDetailsProvider {
    /**
     * Holds the sheet from the latest createRuleDetails call; it stays null until that call.
     */
    private IPropertySheet ps;

    /**
     * The merge comes before the filter, so the include and exclude lists apply to parameter
     * properties as well as EMF properties. RuleSheetLayoutData and RulePropertyFilter both
     * receive the rule.
     */
    public static IPropertySheet createPropertySheet(Composite parent,IRule rule,String[] includes,String[] excludes,ILabelLookup labelLookup) throws Exception {
        PanelPropertySheet ps = new PanelPropertySheet();
        ps.setVerticalScroll(true);
        ps.setSheetLayoutData(new RuleSheetLayoutData(rule));
        IPropertyModel model = new EmfPropertyModel(rule);
        if (rule instanceof IParameterizedXMLProblem)
        	model = new MergedPropertyModel(model,new ParameterizedProblemPropertyModel((IParameterizedXMLProblem)rule));
        // The filtered model wraps whichever model was built above, merged or plain.
        model = new FilteredPropertyModel(model,new RulePropertyFilter(rule,includes,excludes));
        ps.createComponent(parent,model,RuleEnginePropertyCellFactory.INSTANCE,labelLookup);
        return ps;
    }
    
    /**
     * The name and description are looked up in the plugin's string resources, keyed by this class
     * and "NAME" or "DESCRIPTION".
     */
    public String getName() { return R2ARuleEnginePlugin.getDefault().getString(getClass(),"NAME"); }
    public String getDescription() { return R2ARuleEnginePlugin.getDefault().getString(getClass(),"DESCRIPTION"); }
    public boolean hasMatchDetails(IRule rule,IMatch match) { return false; }
    public Composite createMatchDetails(Composite parent,IRule rule,IMatch match) throws Exception { throw new UnsupportedOperationException(); }
    public boolean hasRuleDetails(IRule rule) { return true; }
    
    /**
     * Each call replaces ps, so getPropertySheet returns the sheet of the most recent rule shown.
     */
    public Composite createRuleDetails(Composite parent,IRule rule) throws Exception {
        IRuleEngineExtension ext = R2ARuleEnginePlugin.getDefault().getPlugin(rule);
        ps = createPropertySheet(parent,rule,getIncludes(rule),getExcludes(rule),ext.getLabelLookup());
        return ps.getComponent();
    }
    
    public boolean hasPropertySheet() { return ps != null; }
    public IPropertySheet getPropertySheet() { return ps; }
    
    /**
     * The rule argument is ignored, and each call returns a new array that is handed to
     * RulePropertyFilter; getIncludes works the same way.
     */
    public static String[] getExcludes(IRule rule) {return new String[] { "xmlDefinition", "graphLevel" }; }
    public static String[] getIncludes(IRule rule) {return new String[] { "severity" }; }
    public int hashCode() { return getName().hashCode(); }
    /**
     * Equality compares names with any IDetailsProvider, so providers of different classes that
     * share a name are equal, and hashCode stays consistent because it also uses the name.
     */
    public boolean equals(Object o) { return o instanceof IDetailsProvider && ((IDetailsProvider) o).getName().equals(getName()); }
}
