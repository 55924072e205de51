/*
 * Base for every logged value: a kind code chosen by the subclass constructor from the constants
 * below, plus complex, synthetic and comment fields set afterwards, and a helper that quotes
 * strings for display.
 */
package com.ibm.rational.test.ct.execution.runtime.values;

public abstract class AbstractValue {

    public static final int INIT = 0;

    public static final int SIMPLE_CHECK = 1;

    public static final int RANGE_CHECK = 2;

    public static final int SET_CHECK = 3;

    public static final int EMPTY = 4;

    public static final int UNKOWN = 5;

    private boolean complex = false;
    private String comments = null;

	/**
	 * Set only by the constructor; with no setter, a value keeps its kind for life.
	 */
	private int kind = UNKOWN;

    private boolean synthetic;

    public boolean isComplex() {
        return complex;
    }

    public void setComplex(boolean complex) {
        this.complex = complex;
    }

    
    public String getComments() {
        return comments;
    }

    
    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getKind() {
    	return kind;
    }

    public boolean isSynthetic()
    {
    	return synthetic;
    }
    
    public void setSynthetic(boolean synthetic)
    {
    	this.synthetic = synthetic;
    }
    
    public AbstractValue(int kind) {
		this.kind = kind;
	}

	/**
	 * Wraps the text in double quotes, so abc becomes "abc"; a null source yields the bare word
	 * null, unquoted, which keeps it apart from the string "null".
	 */
	protected static String stringImage(String source) {
        if (source == null) {
            return "null";
        }
        StringBuffer result = new StringBuffer();
        result.append("\"").append(source).append("\"");
        return result.toString();
    }

}
