package com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion;

/**
 * Represente a code delta : putting txt in replacement of oldStatement from offset Begin.
 * <pre>
 * note :
 *  when txt is null : statement suppression expected.
 * </pre>
 * 
 */
public class CodeDelta {
	private int _beginInsert = 0;
	private int _lenghOldStatement = 0;
	private StringBuffer _newCode = null;
	private String _oldCode = null;

	public CodeDelta(int begin, StringBuffer txt, String old) {
		super();
		_beginInsert = begin;
		// Length is taken from old, so old must not be null in any constructor.
		_lenghOldStatement = old.length();
		// The caller's buffer is kept, not copied; later addTxt calls append into it.
		_newCode = txt;
		_oldCode = old;
	}

	public CodeDelta(int begin, String txt, String old) {
		super();
		_beginInsert = begin;
		_lenghOldStatement = old.length();
		_newCode = new StringBuffer(txt);
		_oldCode = old;
	}

	public CodeDelta(int begin, String old) {
		super();
		_beginInsert = begin;
		_lenghOldStatement = old.length();
		_newCode = null; // i.e suppression
		_oldCode = old;
	}

	/**
	 * @return insertion position.
	 */
	public int getBegin() {
		return _beginInsert;
	}

	/**
	 * @return lengh of removed statement.
	 */
	public int getLengh() {
		return _lenghOldStatement;
	}

	public String getOldCode() {
		return _oldCode;
	}

	/**
	 * @return the new code expanding the Part, or an empty string when there is none.
	 */
	public String getTxt() {
		if (_newCode != null) {
			return _newCode.toString();
		} else {
			return "";
		}
	}

	/**
	 * add txt at the end of the added code.
	 */
	public void addTxt(StringBuffer txt) {
		if (_newCode == null) {
			_newCode = txt;
		} else {
			_newCode.append(txt);
		}
	}

	/**
	 * add txt at the end of the added code.
	 * 
	 * @param txt
	 */
	public void addTxt(String txt) {
		if (_newCode == null) {
			_newCode = new StringBuffer(txt);
		} else {
			_newCode.append(txt);
		}
	}
}
