package com.ibm.rational.test.ct.execution.runtime.vc.util;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.core.FtReflection;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IManageValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IPersistInNamed;
import com.ibm.rational.test.ct.execution.runtime.vc.manager.RegisteredManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.xsd.util.XSDParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Persistent mechanism to read from XML 
 *
 */
public class XmlPersist extends XSDParser implements IPersistInNamed {

	/**
	 * Name whose extension getAuxiliaryDataFileName replaces; while it is null that method returns
	 * null.
	 */
	private transient String xmlFileName = null;
	/**
	 * Buffer size in bytes (256 KiB) for the byte stream wrapped in persistInFromString.
	 */
	private static final int FILECACHESIZE = 262144;

	/**
	 * Set by startElement when the element's value comes from its text, so endElement builds a
	 * leaf instead of closing a composite.
	 */
	private transient boolean inTypeElement = false;
	/**
	 * Full class name of the pending typed value, e.g. java.lang.Integer for T="I" or T="int".
	 */
	private transient String typeName = null;
	/**
	 * Element name under which the pending typed value is stored by endElement.
	 */
	private transient String typeTag = null;
	/**
	 * Set when startElement has already stored the element's value (a null marker or data carried
	 * in the attribute), so the matching endElement adds nothing.
	 */
	private transient boolean ignoreEndElement = false;

	/**
	 * endElement passes this object to IManageValueClass.persistIn while current is still the
	 * closing composite, so these readers see that composite's children.
	 */
	public int getItemCount() {
		return current.getSize();
	}

	public String getName(int index) {
		return current.getName(index);
	}
	/**
	 * Indexes follow document order; an index past the end surfaces as
	 * RationalTestXmlFormatException, while a RationalTestXmlException passes through unchanged.
	 */
	public Object read(int index) {
		Object returnObb = null;
		try {
			returnObb = current.getChild(index);
		} catch (RationalTestXmlException jund) {
			throw jund;
		} catch (Exception e) {
			throw new RationalTestXmlFormatException(
					"Exception reading XML data x");//$NON-NLS-1$
		}
		return returnObb;
	}
	/**
	 * Children stored as text (untagged or String-typed elements) are parsed here; any other child
	 * is cast to the matching wrapper. Every typed reader follows this pattern.
	 */
	public int readInt(int index) {
		Object obb = read(index);
		if (obb instanceof String) {

			return Integer.parseInt((String) obb);
		}
		return ((Integer) obb).intValue();
	}
	public long readLong(int index) {
		Object obb = read(index);
		if (obb instanceof String) {

			return Long.parseLong((String) obb);
		}
		return ((Long) obb).longValue();
	}
	public short readShort(int index) {
		Object obb = read(index);
		if (obb instanceof String) {

			return Short.parseShort((String) obb);
		}
		return ((Short) obb).shortValue();
	}
	public byte readByte(int index) {
		Object obb = read(index);
		if (obb instanceof String) {

			return Byte.parseByte((String) obb);
		}
		return ((Byte) obb).byteValue();
	}
	/**
	 * An empty text value reads as a space (0x20), matching how startElement and endElement build
	 * Character values.
	 */
	public char readChar(int index) {
		Object obb = read(index);
		if (obb instanceof String) {
			String str = (String) obb;
			if (str == null || str.length() == 0)
				return (char) 0x20;
			return str.charAt(0);
		}
		return ((Character) obb).charValue();
	}
	/**
	 * Text counts as true only for "true" in any letter case; "yes" or "1" read as false.
	 */
	public boolean readBoolean(int index) {
		Object obb = read(index);
		if (obb instanceof String) {

			return getBoolean((String) obb);
		}
		return ((Boolean) obb).booleanValue();
	}

	public float readFloat(int index) {
		Object obb = read(index);
		if (obb instanceof String) {

			return Float.valueOf((String) obb).floatValue();
		}
		return ((Float) obb).floatValue();
	}
	public double readDouble(int index) {
		Object obb = read(index);
		if (obb instanceof String) {

			return Double.valueOf((String) obb).doubleValue();
		}
		return ((Double) obb).doubleValue();
	}

	/**
	 * Linear scan by element name; with duplicate names the first match wins, and an absent name
	 * yields null.
	 */
	public Object read(String name) {
		int count = current.getSize();
		for (int i = 0; i < count; i++) {
			if (name.equals(current.getName(i)))
				return read(i);
		}
		return null;
	}
	public int readInt(String name) {
		Object obb = read(name);
		if (obb instanceof String) {

			return Integer.parseInt((String) obb);
		}
		return ((Integer) obb).intValue();
	}
	public long readLong(String name) {
		Object obb = read(name);
		if (obb instanceof String) {

			return Long.parseLong((String) obb);
		}
		return ((Long) obb).longValue();
	}
	public short readShort(String name) {
		Object obb = read(name);
		if (obb instanceof String) {

			return Short.parseShort((String) obb);
		}
		return ((Short) obb).shortValue();
	}
	public byte readByte(String name) {
		Object obb = read(name);
		if (obb instanceof String) {

			return Byte.parseByte((String) obb);
		}
		return ((Byte) obb).byteValue();
	}
	public char readChar(String name) {
		Object obb = read(name);
		if (obb instanceof String) {
			String str = (String) obb;
			if (str == null || str.length() == 0)
				return (char) 0x20;
			return str.charAt(0);
		}
		return ((Character) obb).charValue();
	}
	public boolean readBoolean(String name) {
		Object obb = read(name);
		if (obb instanceof String) {

			return getBoolean((String) obb);
		}
		return ((Boolean) obb).booleanValue();
	}

	public float readFloat(String name) {
		Object obb = read(name);
		if (obb instanceof String) {

			return Float.valueOf((String) obb).floatValue();
		}
		return ((Float) obb).floatValue();
	}
	public double readDouble(String name) {
		Object obb = read(name);
		if (obb instanceof String) {

			return Double.valueOf((String) obb).doubleValue();
		}
		return ((Double) obb).doubleValue();
	}

	private boolean getBoolean(String str) {
		return (str != null && "true".equals(str.toLowerCase())); //$NON-NLS-1$
	}

	/**
	 * returns null if there is no suffix
	 * @param sxx
	 * @return null if there is not suffix else the xmlfilename with suffix
	 */
	public String getAuxiliaryDataFileName(String sxx) {
		String retStr = null;
		if (xmlFileName != null) {
			// Keeps everything up to and including the last dot and appends sxx: "run.xml" with
			// "dat" gives "run.dat". No dot, or a dot only at index 0, yields null.
			int idx = xmlFileName.lastIndexOf('.');
			if (idx > 0) {
				retStr = xmlFileName.substring(0, idx + 1) + sxx;
			}
		}
		return retStr;
	}

	private static final String tagComposite = "L";//$NON-NLS-1$
	private static final String tagBoolean = "Z";//$NON-NLS-1$
	private static final String tagByte = "B";//$NON-NLS-1$
	private static final String tagChar = "C";//$NON-NLS-1$
	private static final String tagShort = "S";//$NON-NLS-1$
	private static final String tagInt = "I";//$NON-NLS-1$
	private static final String tagLong = "J";//$NON-NLS-1$
	private static final String tagFloat = "F";//$NON-NLS-1$
	private static final String tagDouble = "D";//$NON-NLS-1$

	private static final String tagString = "U";//$NON-NLS-1$
	private static final String tagType = "Type";//$NON-NLS-1$
	private static final String tagTypeBrief = "T";//$NON-NLS-1$

	private static final String tagUByte = "U8";//$NON-NLS-1$
	private static final String tagUInt32 = "U32";//$NON-NLS-1$
	private static final String tagUInt64 = "U64";//$NON-NLS-1$

	private NXTLog log;

	/**
	 * Optional per-instance entries that managerForCanonicalName consults before
	 * RegisteredManager.
	 */
	private transient Hashtable canonicalNameToValueManagerMap = null;

	/******************************************************************
	 *  Data type conversion (log) tables
	 ******************************************************************/

	private static transient Hashtable fullToSimpleClassNames = null;
	/**
	 * Maps short codes back to class names. Only entries added with vice set appear here, so "I"
	 * maps to java.lang.Integer and never to int.
	 */
	private static transient Hashtable simpleToFullClassNames = null;

	static {
		// The initial capacity of 20 matches the 20 full names registered below.
		fullToSimpleClassNames = new Hashtable(20);
		simpleToFullClassNames = new Hashtable(20);

		addClassName("boolean", tagBoolean, false); //$NON-NLS-1$
		addClassName("java.lang.Boolean", tagBoolean, true); //$NON-NLS-1$
		addClassName("byte", tagByte, false); //$NON-NLS-1$
		addClassName("java.lang.Byte", tagByte, true); //$NON-NLS-1$
		addClassName("char", tagChar, false); //$NON-NLS-1$
		addClassName("java.lang.Character", tagChar, true); //$NON-NLS-1$
		addClassName("short", tagShort, false); //$NON-NLS-1$
		addClassName("java.lang.Short", tagShort, true); //$NON-NLS-1$
		addClassName("int", tagInt, false); //$NON-NLS-1$
		addClassName("java.lang.Integer", tagInt, true); //$NON-NLS-1$
		addClassName("long", tagLong, false); //$NON-NLS-1$
		addClassName("java.lang.Long", tagLong, true); //$NON-NLS-1$
		addClassName("float", tagFloat, false); //$NON-NLS-1$
		addClassName("java.lang.Float", tagFloat, true); //$NON-NLS-1$
		addClassName("double", tagDouble, false); //$NON-NLS-1$
		addClassName("java.lang.Double", tagDouble, true); //$NON-NLS-1$

		addClassName("java.lang.String", tagString, true); //$NON-NLS-1$
		addClassName("com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.UByte", tagUByte, true);   //$NON-NLS-1$
		addClassName("com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.UInt32", tagUInt32, true); //$NON-NLS-1$
		addClassName("com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.UInt64", tagUInt64, true); //$NON-NLS-1$
	}
	/**
	 * Every full name maps to its code; vice also adds the reverse, done only for class names so
	 * that a reverse lookup yields a loadable class name rather than a primitive keyword.
	 */
	private static void addClassName(String fullName, String simpleName, boolean vice) {
		fullToSimpleClassNames.put(fullName, simpleName);
		if (vice) {
			simpleToFullClassNames.put(simpleName, fullName);
		}
	}

	/******************************************************************
	 *  CONSTRUCTORS AND OVERRIDES
	 ******************************************************************/

	public XmlPersist(NXTLog log) {
		// The log supplies the class getter used to load types and is passed on to value managers.
		this.log = log;
	}

	/******************************************************************
	 *  Reading It All In
	 ******************************************************************/
	public Object persistInFromString(String xmlStrData) {
		Object newObject = null;

		// The parser is given the characters of xmlStrData directly, so no charset decoding
		// applies to the text.
		ByteArrayInputStream baInputstream = new ByteArrayInputStream(xmlStrData.getBytes());

		BufferedInputStream is = new BufferedInputStream(baInputstream, FILECACHESIZE);
		if (is == null) {
			raiseInvalidFormat("Could not locate the data file[]");//$NON-NLS-1$
		}

		/* SAX handler processes the stream of XML data. */

		try {
			// Each call gets a fresh stack and a #base sentinel; the top-level element becomes the
			// sentinel's first child, which is what this method returns.
			compositeObjects = new Stack();
			current = new CompositeObject("#base", "#baseClass"); //$NON-NLS-1$ //$NON-NLS-2$
			InputSource in = new InputSource(is);
			in.setCharacterStream(new StringReader(xmlStrData));
			parse(in);
		} catch (Exception e) {
			e.printStackTrace();

			raiseInvalidFormat("Exception parsing data : " + xmlStrData);//$NON-NLS-1$
		}
		// Problems that XSDParser records as diagnostics instead of throwing also become a format
		// exception; clearing them first keeps them from being counted again if the same
		// collection is returned later.
		Collection errors = getDiagnostics();
		if (errors != null && errors.size() > 0) {
			errors.clear();
			raiseInvalidFormat("Exception parsing data : " + xmlStrData); //$NON-NLS-1$
		}
		return current.getChild(0);
	}
	//util functions

	private void raiseInvalidFormat(String description) throws RationalTestXmlFormatException {
		throw new RationalTestXmlFormatException(description);
	}

	
	/**
	 * Turns a code into a class name, e.g. "J" into java.lang.Long; gives null for an unknown code
	 * or a primitive keyword.
	 */
	private String getFullName(String simple) {
		return (String) simpleToFullClassNames.get(simple);
	}

	private String getSimpleName(String full) {
		return (String) fullToSimpleClassNames.get(full);
	}

	/**
	 * Resolves a code through the runtime class getter; any Throwable, including one from an
	 * unknown code, gives null.
	 */
	private Class getClass(String simple) {
		Class clazz = null;
		try {
			clazz = log.getClassGetter().getRuntimeClass(getFullName(simple));
		}
		catch (Throwable ty) {
		}
		return clazz;
	}

	private Class getClassFromName(String name) {
		Class clazz = null;

		try {
			clazz = log.getClassGetter().getRuntimeClass(name);
		}
		catch (Throwable ty) {
		}
		return clazz;
	}
	
	/******************************************************************
	 *  SAX PARSER
	 ******************************************************************/

	private transient Stack compositeObjects = null;
	/**
	 * Node for one open composite element. names and children are parallel vectors kept in step by
	 * addElement in document order, and duplicate names are kept.
	 */
	protected class CompositeObject {
		private Vector names = new Vector(20);
		private Vector children = new Vector(20);
		private String name = null;
		private String canonicalName = null;

		protected CompositeObject(String objName, String cn) {
			name = objName;
			canonicalName = cn;
		}
		public String getName() {
			return name;
		}

		public String getCanonicalName() {
			return canonicalName;
		}

		public void addElement(String name, Object obj) {
			names.addElement(name);
			children.addElement(obj);
		}
		public String getName(int idx) {
			return (String) names.elementAt(idx);
		}
		public Object getChild(int idx) {
			return children.elementAt(idx);
		}
		public int getSize() {
			return children.size();
		}
	}

	public void startElement(String namespaceURI, String lName, // local name
			String qName, // qualified name
			Attributes attrs) throws SAXException {

		
		// Drops text seen before this tag, such as whitespace between siblings, so only the
		// element's own content reaches endElement.
		cdata = null;
		
		String xmlname = lName;
		String type = null;
		String attrstr = null;
		int l = attrs.getLength();
		// More than one attribute is rejected here, outside the try below, so this message is not
		// wrapped.
		if(l > 1){
			raiseInvalidFormat("Invalid attributes on element " + lName);
		}else if(l == 1){
			type = attrs.getLocalName(0);
			attrstr = attrs.getValue(0);
		}else{
			// With no attribute the element is treated as T="U", a String read from its text.
			type = tagTypeBrief;
			attrstr = tagString;
		}
		
		// Format exceptions raised inside this block are caught below and rethrown with "Exception
		// parsing XML " prepended to the caught exception's text.
		try {
			Object child = null;

			//
			// handle different element types
			//
			if (type.equals(tagComposite)) {
				// The parent is saved before current is replaced and endElement pops it back, so
				// the stack depth equals the number of open composites under #base.
				compositeObjects.push(current);
				current = new CompositeObject(xmlname, attrstr);
				inTypeElement = false;
				ignoreEndElement = false;
			}
			// typed primitives
			else if (type.equals(tagType) || type.equals(tagTypeBrief)) {
				// The value "null" stores a null child at once and turns the end tag into a no-op.
				if (attrstr.equals("null")) { //$NON-NLS-1$
					current.addElement(xmlname, null);
					ignoreEndElement = true;
				} else {
					typeTag = xmlname;
					// Accepts a code or a full name. "I" resolves directly, while "int" misses,
					// maps to "I" through fullToSimpleClassNames, and then resolves to
					// java.lang.Integer.
					typeName = getFullName(attrstr);
					if (typeName == null) {
						typeName = getSimpleName(attrstr);
						if (typeName == null) {
							raiseInvalidFormat("Unknown Data Type[" + attrstr + "]");//$NON-NLS-1$ //$NON-NLS-2$
						}
						typeName = getFullName(typeName);
					}
					inTypeElement = true;
					ignoreEndElement = false;
				}
			} else {
				// Any other attribute name is itself a code whose value holds the data, e.g.
				// I="42": the class is loaded and built through its String constructor.
				Class clazz = getClass(type);
				if (clazz == null) {
					raiseInvalidFormat("Unsupported data type " + xmlname);//$NON-NLS-1$
				}
				String value = attrstr;
				if (value != null) {
					if (type.equals(tagChar)) {
						// Character has no String constructor, so it is built from the first
						// character, or from a space when the value is empty.
						child = new Character((value.length() > 0) ? value.charAt(0) : '\u0020');
					} else {
						child = FtReflection.invokeConstructor(
								clazz,
								new Object[] { value},
								new Class[] { value.getClass() });
						if (child == null) {
							raiseInvalidFormat( "Cannot reconstruct object from data "  //$NON-NLS-1$
									+ value.getClass().getName());
						}
					}
					current.addElement(xmlname, child);
					cdata = null;
					inTypeElement = false;
					ignoreEndElement = true;
				} else {
					// Without an attribute value, the element is read as a String from its text.
					inTypeElement = true;
					typeName = "java.lang.String"; //$NON-NLS-1$
					ignoreEndElement = false;
				}
			}
		} catch (Exception bad_day) {
			raiseInvalidFormat( "Exception parsing XML "+bad_day); //$NON-NLS-1$
		}
	}

	public void endElement(String namespaceURI, String lName, String qName)
			throws SAXException {

		// Skipped when startElement already stored the value; the flags and cdata are reset either
		// way.
		if (!ignoreEndElement) {
			//
			// handle different element types
			//
			if (inTypeElement) {
				// A String value takes cdata as is; an element with no text gives an empty string.
				if (typeName.equals("java.lang.String")) { //$NON-NLS-1$
					current.addElement(lName, (cdata != null) ? cdata : ""); //$NON-NLS-1$
				} else {
					Object value = null;
					if (typeName.equals("java.lang.Character")) {//$NON-NLS-1$
						value =
							new Character((cdata != null && cdata.length() > 0) ? cdata.charAt(0) : '\u0020');
					} else {
						// Other types are built through a one-String constructor of the class
						// loaded by full name, e.g. java.lang.Double from "2.5".
						value =
							FtReflection.invokeConstructor(
									getClassFromName(typeName),
									new Object[] { cdata },
									new Class[] { cdata.getClass()});
						if (value == null) {
							raiseInvalidFormat("xml.typemsimatch" //$NON-NLS-1$
									+ typeName
									+ cdata.getClass().getName());
						}
					}
					current.addElement(typeTag, value);
				}
				typeTag = null;
				typeName = null;
			} else {
				// Closing a composite: the manager for its canonical name is given this object
				// while current still points at that composite.
				IManageValueClass imvc = managerForCanonicalName(current.getCanonicalName());
				if (imvc == null) {
					raiseInvalidFormat("Value class is not registered "//$NON-NLS-1$
							+ current.getCanonicalName());
				}
				Object value = null;
				try {
					value = imvc.persistIn(this, null, log);
				} catch (Exception e) {
					// Any manager failure is rethrown as RationalTestXmlException carrying the
					// original class name and message.
					throw new RationalTestXmlException(e.getClass().getName() + ": " + e.getMessage());//$NON-NLS-1$
				}
				// The pop restores the parent, which receives the rebuilt object under the end
				// tag's name.
				current = (CompositeObject) compositeObjects.pop();
				current.addElement(lName, value);
			}
		}
		inTypeElement = false;
		ignoreEndElement = false;
		cdata = null;
	}

	/**
	 * An entry in the local map takes precedence; otherwise the lookup falls through to
	 * RegisteredManager.
	 */
	private IManageValueClass managerForCanonicalName(String canonicalName) {
		if (canonicalNameToValueManagerMap != null) {
			IManageValueClass imvc =
				(IManageValueClass)
				canonicalNameToValueManagerMap.get(canonicalName);
			if (imvc != null) {
				return imvc;
			}
		}
		return RegisteredManager.getValueManagerForSpyValueClass(canonicalName, log);
	}

	private transient CompositeObject current = null;
	/**
	 * SAX may split one text run over several calls, so the pieces are appended until startElement
	 * or endElement clears cdata.
	 */
	public void characters(char ch[], int start, int length) throws SAXException {
		if (cdata == null) 
			cdata = new String(ch, start, length);
		else
			cdata = cdata + new String(ch, start, length);
	}
	/**
	 * Ignorable whitespace is dropped and never reaches cdata.
	 */
	public void ignorableWhitespace(char ch[], int start, int length) throws SAXException {
	}
	// character data collected across characters() calls
	private transient String cdata = null;

    
    /**
     * Raised for failures inside value managers.
     */
    public static class RationalTestXmlException extends RuntimeException{
        public RationalTestXmlException(){}
        public RationalTestXmlException(String ex){
            super(ex);
        }
    }
    /**
     * Raised for malformed or unsupported data. Both exception types are unchecked, so they pass
     * out of the SAX callbacks without being declared.
     */
    public static class RationalTestXmlFormatException extends RuntimeException{
        public RationalTestXmlFormatException(){}
        public RationalTestXmlFormatException(String ex){
            super(ex);
        }
    }
}
