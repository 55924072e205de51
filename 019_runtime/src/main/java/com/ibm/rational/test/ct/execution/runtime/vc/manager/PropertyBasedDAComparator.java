package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.EmptyValue;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.vc.BeanInspector;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesComparator;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Compares 2 objects: setup a model from basic geters
 * then process the simile.
 * This technic requires full matching of attributes
 */
public class PropertyBasedDAComparator implements IDefiningAttributesComparator {

	private final static String baseManager="com.ibm.rational.test.ct.execution.runtime.vc.manager.PropertyBasedDAManager"; //$NON-NLS-1CM$

	public PropertyBasedDAComparator() {
		super();
	}
	
	/**
	 * traduce the given name to jvm style
	 * Array name
	 * java.lang.String -> [Ljava.lang.String;
	 */
	private String traductTypeName(String name, boolean isArray) {
		// Element type of an array in descriptor form, e.g. int gives I, java.lang.String gives
		// Ljava.lang.String;. Non-array names are returned unchanged.
		if (!isArray) return name;
		if (name == null) return name;
		if (name.length()==0) return name;

		if (name.equals("boolean")) return "Z"; //$NON-NLS-1CM$
		if (name.equals("byte"))    return "B"; //$NON-NLS-1CM$
		if (name.equals("char"))    return "C"; //$NON-NLS-1CM$
		if (name.equals("double"))  return "D"; //$NON-NLS-1CM$
		if (name.equals("float"))   return "F"; //$NON-NLS-1CM$
		if (name.equals("int"))     return "I"; //$NON-NLS-1CM$
		if (name.equals("long"))    return "J"; //$NON-NLS-1CM$
		if (name.equals("short"))   return "S"; //$NON-NLS-1CM$
		if (isArray) {
			return "L"+name+";"; //$NON-NLS-1CM$
		}
		return name;
	}

	/**
	 * traduce the given simple type to jvm style
	 * byte[][] -> [[B
	 */
	private String encode(Attribute a) {
		// Builds the name Class.getName returns, e.g. a byte attribute of dimension 2 gives [[B,
		// and a plain int gives int.
		StringBuffer sb=new StringBuffer();
		String name=a.getDataType();
		int nbd= a.getArrayDimension();
		for (int i=0; i<nbd;i++ ) {
			sb.append("["); //$NON-NLS-1CM$
		}
		name = traductTypeName(name, nbd!=0);
		sb.append(name);
		return sb.toString();
	}
	
	/**
	 * is this method a getter of this attribute ?
	 */
	private boolean match(Method m, Attribute a) {
		if (m==null || a==null) return false;
		
		String nameM= m.getName();
		String nameA= a.getName();

		if (nameM == null 
				|| nameM.length() <= 3
				) {
			return false;
		}
		
		if (nameM.length() <= 3) { return false; }
		String j= nameM.substring(0,3);
		if (!j.equals("get")) {    //$NON-NLS-1CM$ 
			return false;
		}
		
		String k= nameM.substring(3);
		if (!k.equals(nameA)) {    //$NON-NLS-1CM$ 
			return false;
		}
		
		String returnType=m.getReturnType().getName();
		if (returnType.equals(encode(a))) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * return the corresponding getter
	 */
	private Method getGetter(ArrayList meths, Attribute a) {
		int nb= meths.size();
		for (int i=0;i<nb;i++ ) {
			Method m= (Method)meths.get(i);
			if (match(m, a)) {
				return m;
			}
		}
		return null;
	}
	
	/**
	 * remove getters that have not corresponding value
	 * attribute in the given DefiningAttributes
	 */
	private ArrayList filterUnusedGetters(ArrayList meths, IDefiningAttributes ma) {
		
		if (ma == null
				|| meths == null) {
			return null;
		}
		
		ArrayList a2=ma.getAttributes();
		if (a2 == null) {
			return null;
		}
		
		int nbM=meths.size();
		int nbA=a2.size();
		if (nbM == 0
				|| nbA == 0
				|| nbM!=nbA
				) {
			return null;
		}
		ArrayList newList=new ArrayList();
		for (int i=0; i<nbA;i++ ) {
			Attribute a=(Attribute)a2.get(i);
			// verify this attribute has to be treated
			Object oo = a.getValue();
			if (oo == null
					|| ( (oo instanceof String)
							&& ((String)oo).length()==0
							)
					) {
				newList.add(null);
				continue;
			}
			// put the getter or null
			newList.add(getGetter(meths, a));
		}
		
		return newList;
	}
	
	/**
	 * compare 2 objects based on their algorithme.
	 */
	public void compare(Object leftO, Object rightO, ICompareValueClass comparator, IModelElement modelRoot, NXTLog logger, boolean inverted) {
		
		// The error is only logged; a model of the wrong kind still fails in the cast below.
		if (modelRoot == null
				|| (!(modelRoot instanceof IDefiningAttributes))) {
			logger.logError("model error");
		}
		IDefiningAttributes ma=(IDefiningAttributes)modelRoot;
		
		String leftRepresentation = RegisteredManager.toString(leftO);
		String rightRepresentation = RegisteredManager.toString(rightO);
		
		SimpleCheckValue value = new SimpleCheckValue(leftRepresentation, rightRepresentation);

		if (leftO == null
				|| rightO == null) {
			value.setPassed(comparator.XOR(inverted, (leftO == rightO)));
			logger.logValue(value);
			return;
		}


		// compare class type - return false if unknown
		Class clazzL=leftO.getClass();

		// The right side must be an instance of the left side's class, and the model must belong
		// to the property based manager.
		if (! clazzL.isInstance(rightO)
				|| ! canCompareClass(clazzL.getName(), modelRoot, logger)) {
			value.setPassed(comparator.XOR(inverted, false));
			logger.logValue(value);
			return;
		}
		
		Object rightN=null;
		Object leftN=null;
		
		// Every return after this point still reaches exitComplexObject through finally, keeping
		// the log nesting balanced.
		logger.startComplexObject(value);
		try {
			ArrayList meths = BeanInspector.getGetters(clazzL.getName(), logger);
			ArrayList meths2= filterUnusedGetters(meths, ma);
			
			if (meths == null || meths.size()==0) {
				return;
			}
			if (meths2 != null) {
			
				for (int i=0;i<meths2.size(); i++ ) {
					Method m=(Method)meths2.get(i);
					if (m == null) {
						logger.logValue(new EmptyValue());
						continue;
					}
					
					// Same index as meths2, since that list is built parallel to the model
					// attributes.
					Attribute attr= (Attribute)ma.getAttributes().get(i);
	
					try {
						// invoque the method and get 2 new objects
						if (m.getParameterTypes().length==0) {
							leftN= m.invoke(leftO, (Object[])null);
							rightN= m.invoke(rightO, (Object[])null);
						} else if (m.getParameterTypes().length==1) {
							// indexed getter: runs until an invocation fails, which aborts the comparison
							for (int j=0;;j++ ) {
								try {
									m.invoke(leftO, new Object[] { new Integer(j) });
									m.invoke(rightO, new Object[] { new Integer(j) });
								} catch (InvocationTargetException ei) {
									throw ei;
								}
							}
						}
						
						// ask to compare them
						IModelElement modelN=null;
						Object oo= attr.getValue();
						if (oo instanceof ArrayInfo) {
							modelN=(ArrayInfo)oo;
						} else if (oo instanceof DefiningAttributes) {
							modelN=(DefiningAttributes)oo;
						} else {
							modelN=attr;
						}
						comparator.compare(leftN, rightN, modelN, logger, inverted);
					} catch (Exception e) {
						logger.logError(e.toString());
						SimpleCheckValue failed = new SimpleCheckValue(leftRepresentation, rightRepresentation);
						failed.setPassed(false);
						logger.logValue(failed);
					}
				}
			}
		} finally {
			logger.exitComplexObject();
		}
		
	}
	
	/**
	 * Checks whether the class is a bean whose model is handled
	 * by the property based manager.
	 */
	public boolean canCompareClass(String classname, IModelElement modelRoot, NXTLog logger) {

		boolean isBean=BeanInspector.isBean(classname, logger);
		if (!isBean) {
			return false;
		}
		
		if (modelRoot == null) {
			return false;
		}

		// these structures must be defined for each bean
		if (! (modelRoot instanceof IDefiningAttributes)) {
			return false;
		}
		
		IDefiningAttributesManager manager=((IDefiningAttributes)modelRoot).getManager();
		if (manager == null) {
			return false;
		}

		// Only models managed by PropertyBasedDAManager, matched by exact class name, are handled
		// here.
		return baseManager.equals(manager.getClass().getName());
	}

}
