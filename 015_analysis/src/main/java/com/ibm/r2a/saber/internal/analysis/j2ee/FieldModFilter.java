/*
 * Decides which object-reference nodes the field-modification analysis leaves out. A node without
 * a field is filtered when its type is a TypeFunctTypes whose class is assignable to
 * SingleThreadModel. A node with a field is filtered when it is a JSP field named in the rule's
 * filterFieldPrefix params, when its short name starts with "class$", or when its long name is in
 * those params. The constructor resolves the needed classes from the Application loader and throws
 * SaberException when SingleThreadModel is absent.
 */
package com.ibm.r2a.saber.internal.analysis.j2ee;

import com.ibm.r2a.saber.internal.analysis.org.ObjRefNode;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefNodeFilter;
import com.ibm.r2a.saber.internal.analysis.rules.Rule;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctTypes;
import com.ibm.r2a.saber.internal.engine.util.ClassUtil;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.Set;

public class FieldModFilter implements ObjRefNodeFilter {
	
    private JCSClass jspWAS4Servlet = null;
	private JCSClass jspWAS5Servlet = null;
	private JCSClass singleThreadedModel = null;
	private static final String singleThreadedModelName =
    	"javax.servlet.SingleThreadModel";

	private Set fieldsToFilter;
    
    public FieldModFilter(Rule rule) {
    	JCSClassLoader appLoader = JCSClassLoader.getLoader("Application");
		fieldsToFilter = rule.getAllParams("filterFieldPrefix");
		jspWAS4Servlet =
			ClassUtil.findClass("org.apache.jasper.runtime.HttpJspBase", appLoader);
		jspWAS5Servlet =
			ClassUtil.findClass("com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase", appLoader);
		singleThreadedModel =
			ClassUtil.findClass(singleThreadedModelName, appLoader);
		// Failing here lets isFiltered(JCSClass) use singleThreadedModel without a null check.
		if (singleThreadedModel == null) {
			throw new SaberException(
					SaberValidatorPlugin.getPlugin().getString(
						MessageConstants.class,
						"FieldModFilter.0",
						new Object[] {appLoader.getName()}));
		}
    }
  
	public boolean shouldFilter(ObjRefNode node) {
		JCSField field = node.getField();
		TypeFunct type = node.getType();
		if (field == null) {
			// No field: the node stands for a class
			if (type instanceof TypeFunctTypes) {
				return isFiltered(((TypeFunctTypes)type).getTypeClass());
			}
			// Any other type on a field-less node passes through unfiltered.
			return false;
		} else {
			return isFiltered(field);
		}
	}

	private boolean isFiltered(JCSField field) {
		JCSClass declaringClass;
		
		int index = 0;
    	String fieldName = field.getShortName();
    	declaringClass = field.getDeclaringClass();

        JCSClass superClass = declaringClass.getSuperclass();
        /* See if this field belongs to a JSP File */
        if (superClass == jspWAS4Servlet || superClass == jspWAS5Servlet) {
        	// For a field named out this looks up "*_jsp_0.out", one key shared by all JSP
        	// classes.
        	String temp = "*_jsp_0." + fieldName;
        	if (fieldsToFilter.contains(temp)) return true;
        }
        
        /* See if this field starts with "class$", which would mean that
         * it's a Class field
         */
        if (fieldName.startsWith("class$")) {
        	return true;
        }
        
    	String fieldLName = field.getLongName();
        // This is an exact set lookup, so a param must equal the full long name to match.
        if (fieldsToFilter.contains(fieldLName))
			return true;
		
    	return false;
	}

	private boolean isFiltered(JCSClass typeClass) {
		if(singleThreadedModel.isAssignableFrom(typeClass)) {
			return true;
		}
		return false;
	}

}
