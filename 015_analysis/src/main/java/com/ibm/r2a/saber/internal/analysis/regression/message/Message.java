package com.ibm.r2a.saber.internal.analysis.regression.message;

import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A message found by the regression analysis. Its equality, its hash and its ordering use the same
 * core fields plus the originator class, which comes from the edges, so a reachability with at
 * least one edge is needed before any of them is called.
 */
public class Message implements Comparable 
{
    private String analysisId;
    private String family;
    private String type;
    private String nature;
    private String severity;
    private String packageName;
    private String explanation;
    private String description;

    /**
     * Required by getAllEdges and so by equals, hashcode, compareTo and getOriginatorClassName.
     * Any of these throws NullPointerException while this is unset.
     */
    private Reachability reachability;
    
    /**
     * <code>messageId</code> is the unique message identifier
     */
    protected String messageId;
    
    /**
     * <code>messageType</code> is the type of the message.
     */
    private String messageType;
    
    /**
     * <code>sourceFileName</code> is the name of the source file
     * in which the problem occurred
     */
    protected String sourceFileName;
    
    /**
     * <code>className</code> is the name of the class in which the problem occurred.
     */
    protected String className;

    /**
     * <code>methodName</code> name of the method in which the problem occurred.
     */
    protected String methodName;
    
    /**
     * <code>lineNumber</code> is the line number where the problem was detected.
     */
	protected String lineNumber;
    
    /**
     * <code>fieldName</code> if the problem is related to a field.
     */
    private String fieldName;
    
    /**
     * <code>messageKey</code> key used to lookup messages related to this object.
     */
    protected String messageKey;

    /**
     * Set by the report comparison: true when a new message had no old counterpart.
     */
    private boolean diff = false;
    private static final String copyright = "Copyright (c) 2000-2004 Example Vendor. Licensed Program Material. All Rights Reserved.";

    /**
     * Getter method for className.
     * @return String
     */
    public String getClassName()
    {
    	return className;
    }
    /**
     * Getter method for description.
     * @return String
     */
    public String getDescription()
    {
    	return description;
    }
    
    /**
     * Getter method for explanation.
     * @return String
     */
    public String getExplanation()
    {
    	return explanation;
    }
    /**
     * Getter method for fieldName.
     * @return String
     */
    public String getFieldName()
    {
    	return fieldName;
    }
    /**
     * Getter method for messageKey.
     * @return String
     */
    public String getMessageKey()
    {
    	return messageKey;
    }
    
    
    /**
     * Getter method for messageType.
     * @return String
     */
    public String getMessageType()
    {
    	return messageType;
    }
    /**
     * Getter method for methodName.
     * @return String
     */
    public String getMethodName()
    {
    	return methodName;
    }
	
	
	/**
     * Getter method for nature.
     * @return String
     */
    public String getNature()
    {
        return nature;
    }
    /**
     * Getter method for packageName.
     * @return String
     */
    public String getPackageName()
    {
    	return packageName;
    }
    /**
     * Getter method for sourceFileName.
     * @return String
     */
    public String getSourceFileName()
    {
    	return sourceFileName;
    }
    /**
     * Getter method for type.
     * @return String
     */
    public String getType()
    {
    	return type;
    }
    
    
	/**
	 * Setter method for className.
	 * @param newValue - String
	 */
	public void setClassName(String newValue)
	{
		this.className = newValue;	
	}
	/**
	 * Setter method for description.
	 * @param newValue - String
	 */
	public void setDescription(String newValue)
	{
		this.description = newValue;
	}
	/**
	 * Setter method for explanation.
	 * @param newValue - String
	 */
	public void setExplanation(String newValue)
	{
		this.explanation = newValue;
	}
	/**
	 * Setter method for fieldName.
	 * @param newValue - String
	 */
	public void setFieldName(String newValue)
	{
		this.fieldName = newValue;
	}
	/**
	 * Setter method for messageKey.
	 * @param newValue - String
	 */
	public void setMessageKey(String newValue)
	{
		this.messageKey = newValue;
	}
	
    /**
     * Setter method for messageType.
     * @param newValue - String
     */
    public void setMessageType(String newValue)
    {
    	this.messageType = newValue;
    }

	/**
     * Setter method for methodName.
     * @param newValue - String
     */
    public void setMethodName(String newValue)
    {
    	this.methodName = newValue;
    }
	
	/**
	 * Setter method for nature.
	 * @param newValue - String
	 */
	public void setNature(String newValue)
	{
		this.nature = newValue;
	}
	/**
	 * Setter method for packageName.
	 * @param newValue - String
	 */
	public void setPackageName(String newValue)
	{
		this.packageName = newValue;
	}
	/**
	 * Setter method for sourceFileName.
	 * @param newValue - String
	 */
	public void setSourceFileName(String newValue)
	{
		this.sourceFileName = newValue;
	}
	/**
	 * Setter method for type.
	 * @param newValue - String
	 */
	public void setType(String newValue)
	{
		this.type = newValue;
	}

    /**
	 * Getter method for analysisId.
	 * @return String
	 */
	public String getAnalysisId()
	{
		return analysisId;
	}
	/**
	 * Getter method for family.
	 * @return String
	 */
	public String getFamily()
	{
		return family;
	}
	/**
	 * Getter method for lineNumber.
	 * @return String
	 */
	public String getLineNumber()
	{
		return lineNumber;
	}
	/**
	 * Getter method for messageId.
	 * @return String
	 */
	public String getMessageId()
	{
		return messageId;
	}
	/**
	 * Getter method for severity.
	 * @return String
	 */
	public String getSeverity()
	{
		return severity;
	}
    /**
	 * Setter method for analysisId.
	 * @param newValue - String
	 */
	public void setAnalysisId(String newValue)
	{
		this.analysisId = newValue;
	}
	/**
	 * Setter method for family.
	 * @param newValue - String
	 */
	public void setFamily(String newValue)
	{
		this.family = newValue;
	}
	/**
	 * Setter method for lineNumber.
	 * @param newValue - String
	 */
	public void setLineNumber(String newValue)
	{
		this.lineNumber = newValue;
	}
	/**
	 * Setter method for messageId.
	 * @param newValue - String
	 */
	public void setMessageId(String newValue)
	{
		this.messageId = newValue;
	}
	/**
	 * Setter method for severity.
	 * @param newValue - String
	 */
	public void setSeverity(String newValue)
	{
		this.severity = newValue;
	}

	public Reachability getReachability() {

		return reachability;
	}

	public void setReachability(Reachability reachability) {
		this.reachability = reachability;
		
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object rhs) {
		// Null method, field and line values become a single space, so two messages that both lack
		// the value still match. The other compared fields get no such default and throw
		// NullPointerException when null on this side.
		String methodName1 = (this.methodName == null)?" ":this.methodName;
		String fieldName1 = (this.fieldName == null)?" ":this.fieldName;
		String lineNumber1 = (this.lineNumber == null)?" ":this.lineNumber;
		String originatorClassName1 = this.getOriginatorClassName();
		originatorClassName1 = (originatorClassName1 == null)?" ":originatorClassName1;	
		String methodName2 = (((Message) rhs).methodName == null)?" ":((Message) rhs).methodName;
		String fieldName2= (((Message) rhs).fieldName==null)?" ":((Message) rhs).fieldName;
		String lineNumber2 = (((Message) rhs).lineNumber==null)?" ":((Message) rhs).lineNumber;
		String originatorClassName2 = ((Message) rhs).getOriginatorClassName();
		originatorClassName2 = (originatorClassName2 == null)?" ":originatorClassName2;
		// The message id and description take no part in this test, so the same finding matches
		// across two reports whatever id it was given. The argument is cast without a check, so a
		// non-Message throws ClassCastException.
		if(this.family.equals(((Message) rhs).family) 
				&&this.nature.equals(((Message) rhs).nature) 
				&&this.type.equals(((Message) rhs).type) 
				&&this.severity.equals(((Message) rhs).severity)
				&&this.className.equals(((Message) rhs).className) 
				&&this.packageName.equals(((Message) rhs).packageName)
				&&this.messageType.equals(((Message) rhs).messageType) 
				&&this.messageKey.equals(((Message) rhs).messageKey) 
				&&methodName1.equals(methodName2) 
				&&lineNumber1.equals(lineNumber2) 
				&&fieldName1.equals(fieldName2)
				&&originatorClassName1.equals(originatorClassName2)) {
			return true;
		}
		else return false;
	}
	

	/**
	 * Object.hashCode delegates to this, so hash sets such as Report's message set hash by
	 * value. The type field is left out, which stays
	 * consistent with equals because equal messages then still get equal sums.
	 */
	public int hashCode() {
		return hashcode();
	}

	public int hashcode() {
		String methodName1 = (this.methodName == null)?" ":this.methodName;
		String fieldName1 = (this.fieldName == null)?" ":this.fieldName;
		String lineNumber1 = (this.lineNumber == null)?" ":this.lineNumber;
		String originatorClassName1 = this.getOriginatorClassName();
		originatorClassName1 = (originatorClassName1 == null)?" ":originatorClassName1;
		
		return  this.family.hashCode()
				+this.nature.hashCode() 
				+this.severity.hashCode() 
				+this.className.hashCode()
				+this.packageName.hashCode()
				+this.messageType.hashCode() 
				+this.messageKey.hashCode() 
				+methodName1.hashCode() 
				+lineNumber1.hashCode() 
				+fieldName1.hashCode() 
				+originatorClassName1.hashCode();
	}

	public boolean isDiff() {
		return diff;
	}

	public void setDiff(boolean b) {
		diff = b;
	}
	/**
	 * A non-Message is rejected with a localized ClassCastException whose text names the object.
	 */
	public int compareTo(Object o) throws ClassCastException {
		if(!(o instanceof Message)){
			String localizedString = 
			 SaberValidatorPlugin.getPlugin().getString(
				com.ibm.r2a.saber.internal.plugin.MessageConstants.class, 
				"Message.0", new Object[] { o });
				 throw new ClassCastException(localizedString);
		}
		String methodName1 = (this.methodName == null)?" ":this.methodName;
		String fieldName1 = (this.fieldName == null)?" ":this.fieldName;
		String lineNumber1 = (this.lineNumber == null)?" ":this.lineNumber;
		String originatorClassName1 = this.getOriginatorClassName();
		originatorClassName1 = (originatorClassName1 == null)?" ":originatorClassName1;	
		String methodName2 = (((Message) o).methodName == null)?" ":((Message) o).methodName;
		String fieldName2= (((Message) o).fieldName==null)?" ":((Message) o).fieldName;
		String lineNumber2 = (((Message) o).lineNumber==null)?" ":((Message) o).lineNumber;
		String originatorClassName2 = ((Message) o).getOriginatorClassName();
		originatorClassName2 = (originatorClassName2 == null)?" ":originatorClassName2;
		if(this.family.equals(((Message) o).family) 
				&&this.nature.equals(((Message) o).nature) 
				&&this.type.equals(((Message) o).type) 
				&&this.severity.equals(((Message) o).severity)
				&&this.className.equals(((Message) o).className) 
				&&this.packageName.equals(((Message) o).packageName)
				&&this.messageType.equals(((Message) o).messageType) 
				&&this.messageKey.equals(((Message) o).messageKey) 
				&&methodName1.equals(methodName2) 
				&&lineNumber1.equals(lineNumber2) 
				&&fieldName1.equals(fieldName2)
				&&originatorClassName1.equals(originatorClassName2)) {
			// Zero is returned only when every compared field matches, the same rule as equals.
			return 0;
		}	
		else {
			Message other = (Message) o;
			int result = this.family.compareTo(other.family);
			if (result == 0) result = this.nature.compareTo(other.nature);
			if (result == 0) result = this.type.compareTo(other.type);
			if (result == 0) result = this.severity.compareTo(other.severity);
			if (result == 0) result = this.className.compareTo(other.className);
			if (result == 0) result = this.packageName.compareTo(other.packageName);
			if (result == 0) result = this.messageType.compareTo(other.messageType);
			if (result == 0) result = methodName1.compareTo(methodName2);
			if (result == 0) result = lineNumber1.compareTo(lineNumber2);
			if (result == 0) result = fieldName1.compareTo(fieldName2);
			if (result == 0) result = originatorClassName1.compareTo(originatorClassName2);
			if (result == 0) result = this.messageKey.compareTo(other.messageKey);
			return result;
		}
	}
	/**
	 * Returns the class name of the edge with the lowest id.
	 */
	public String getOriginatorClassName() {
		// Throws IndexOutOfBoundsException when no path holds an edge. An empty id, or an edge
		// with a null id, stops the sort in getAllEdges first.
		return ((Edge)this.getAllEdges().get(0)).getClassName();
	}
	/**
	 * Collects the edges of all control flow paths, sorted by edge id.
	 */
	public List getAllEdges()
	{
		// A new list each call, so sorting it leaves the paths' own edge lists untouched.
		List edgeList = new ArrayList();
		ControlFlow controlFlow = this.getReachability().getControlFlow();
		List pathList = controlFlow.getPathList();
		Iterator pathListIterator = pathList.iterator();
		while(pathListIterator.hasNext())
		{
            Path path = (Path)pathListIterator.next();
			List tempEdgeList = path.getEdgeList();
			edgeList.addAll(tempEdgeList);
		}
		class EdgeComparator implements Comparator{

			/**
			 * Compares its two arguments for order. 
			 * <return> a negative integer, 
			 * zero, or a positive integer as the first argument is less than, equal to, 
			 * or greater than the second.
			 * throws - ClassCastException - if the arguments' types prevent them from being compared by this Comparator.
			 */
			public int compare(Object o1, Object o2) {
				return ((Edge)o1).getId().compareTo(((Edge)o2).getId());
			}
		}
		// Sorting by id puts the lowest id first, which getOriginatorClassName relies on. Edges
		// that appear on several paths stay in the list as duplicates.
		Collections.sort(edgeList,new EdgeComparator());
		return edgeList;
	}
}
