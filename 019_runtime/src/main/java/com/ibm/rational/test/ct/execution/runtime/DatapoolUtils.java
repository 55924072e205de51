/*
 * Reads typed values out of datapool files and turns them into logged pass/fail check values for a
 * test run. Each datapool is loaded once through the library's datapool factory, keyed by the file
 * name exactly as given, and cached in DPMap. Every read goes through one bounds-checked lookup of
 * equivalence class, record and cell. For each of boolean, byte, char, double, float, int, long,
 * Object, short and String, a public getter throws on a conversion error, while the AssertDP and
 * AssertDPNEG overloads either scan all records or test one record and write a SimpleCheckValue
 * into the runtime log. unloadAllDP nulls the cache and the factory, so it has to come after all
 * reads.
 */
package com.ibm.rational.test.ct.execution.runtime;

import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.values.Stringizer;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.execution.runtime.datapool.IDatapool;
import org.eclipse.hyades.execution.runtime.datapool.IDatapoolCell;
import org.eclipse.hyades.models.common.datapool.impl.Common_DatapoolFactoryImpl;
import org.eclipse.hyades.models.common.datapool.impl.Common_DatapoolPackageImpl;
import org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl;

/**
 * All state is per instance: the logging runtime, the name-keyed cache and the lazily created
 * factory. Two instances therefore load separate copies of the same file.
 */
public class DatapoolUtils {
	/**
	 * Receives every error message, and owns the check log that all assertions write into.
	 */
	private RuntimeUtility _runtime = null;
	/**
	 * Maps a datapool file name, as passed in DPName, to its loaded IDatapool. Because the key is
	 * the raw string, two different spellings of one path are cached twice. Only successful loads
	 * are stored, and unloadAllDP empties the map and then sets it to null.
	 */
	private HashMap DPMap = new HashMap();
	/**
	 * Created on the first open and reused afterwards, so that unloadAllDP can release every
	 * cached datapool through the same factory that loaded it.
	 */
	private Common_DatapoolFactoryImpl readFactory = null;
	/**
	 * Logged by the typed readers whenever getDatapoolValue returns null, which also covers a
	 * missing file, an out-of-range index and an unknown class or cell.
	 */
	private static final String BAD_DATAPOOL_TYPE_MSG = "Bad Datapool type";
	private static final String CANT_OPEN_DATAPOOL_FILE_MSG = "can't open datapool file : ";
	private static final String NO_DATAPOOL_FILE_MSG = "datapool file doesn't exists : ";
	/**
	 * Logged by getDatapoolValue both for an index outside the record range and for a class,
	 * record or cell that can't be resolved.
	 */
	private static final String BAD_DATAPOOL_ACCESS = "bad access to datapool value";

	/*
	 * Initializes the datapool package and registers the resource factory for ".datapool" files
	 */
	public DatapoolUtils(RuntimeUtility runtime) {
		// Package initialisation runs before any datapool model can be loaded. The extension
		// mapping goes into the global registry instance, so it is process-wide, and each new
		// instance simply puts the same mapping again.
		Common_DatapoolPackageImpl.init ();
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap ().put("datapool", new FacadeResourceFactoryImpl());
		_runtime = runtime;
    }
	
	/**
	 * Builds the text that the typed readers append to their shared buffer when a conversion
	 * fails. For example, value "abc", type "int" and index 2 give "format error in datapool at
	 * index 2 : abc is not a int".
	 */
	private String inputErrorMessageFormat(String actualValue, String type, int index){
		return new StringBuffer().append("format error in datapool at index ").append(index)
		   .append(" : ").append(actualValue).append(" is not a ").append(type).toString();		
	}

	/**
	 * Formats a value's location as "[DP|cell|class]"; for example ("a.datapool", "age", "valid")
	 * gives "[a.datapool|age|valid]". The assertions report it as the actual value for record
	 * scans, and also when an indexed check reads nothing.
	 */
	private String toString (String DP, String cell, String className) {
		return new StringBuffer().append("[").append(DP).append("|").append(cell).append("|")
		                         .append(className).append("]").toString();
	}

	/**
	 * Returns the cached model for DPName, or loads and caches it on first use. It returns null,
	 * after logging, when the file is absent or the load throws.
	 */
	private IDatapool openDatapool (String DPName) {
		// The factory is created here instead of in the constructor, so nothing is built until a
		// datapool is actually needed.
		if (readFactory == null) {
			readFactory = new Common_DatapoolFactoryImpl();
		}
		
		// A cache hit returns the loaded model without touching the file system again.
		IDatapool retVal = (IDatapool) DPMap.get (DPName);
		
		if (retVal == null) {
			// DPName is used directly as a file path, so a relative name resolves against the
			// process working directory.
			File f = new File (DPName);
			if (f.exists()) {
				try {
					// A load that throws is only logged. retVal stays null and the caller gets no
					// datapool.
					retVal = readFactory.load (f, false);
				} catch (Exception ex) {		
					_runtime.logError (new StringBuffer().append(CANT_OPEN_DATAPOOL_FILE_MSG).append(DPName).toString());
				}					
				// Only a successful load is cached, so a missing or broken file is checked again,
				// and logged again, on every later call.
				if (retVal != null) DPMap.put (DPName, retVal);
			} else {
				_runtime.logError (new StringBuffer().append(NO_DATAPOOL_FILE_MSG).append(DPName).toString());
			}
		}
		// Null here means there is no data; every caller turns it into a count of -1 or a null
		// cell.
		return retVal;
	}
	
	/**
	 * Resolves one cell in four steps: datapool by file name, equivalence class by name, record by
	 * index, and cell by name. Any failure is logged and answered with null, so nothing propagates
	 * from this method.
	 */
	private IDatapoolCell getDatapoolValue (String DPName, String cell, String classe, int index) {
		IDatapool datapool = openDatapool(DPName);
		IDatapoolCell val = null;
		if (datapool == null) return null;
		// Getting the count opens the same datapool again, which is a cache hit. For an unknown
		// class the count is -1, so every index is rejected here. With 3 records, indexes 0..2
		// pass, while 3 or -1 log BAD_DATAPOOL_ACCESS.
		int max = getDatapoolCount(DPName, classe);
		if ((index < 0) || (index >= max)) {
			_runtime.logError(BAD_DATAPOOL_ACCESS); 
			return null;
		}
		try {
			// Catching Throwable also swallows Errors raised by the library during the lookup
			// chain, so this call only ever ends in a value or null.
			val = datapool.getEquivalenceClass (datapool.getEquivalenceClassIndex (classe)).getRecord (index).getCell (cell);
		} catch (Throwable error) { // the class, record or cell may not exist
			_runtime.logError(BAD_DATAPOOL_ACCESS); 
			return null;
		}
		return val;
	}

	/**
	 * Releases each cached datapool through readFactory and then drops both the cache and the
	 * factory. The map is set to null rather than only emptied, so this has to be the instance's
	 * last datapool call. If nothing was ever opened, the loop has no entries and the null factory
	 * is never touched.
	 */
	public void unloadAllDP(){
		for (Iterator iterator = DPMap.keySet().iterator(); iterator
		.hasNext();) {
			// The keys iterated here are datapool file names, the same strings that openDatapool
			// stored.
			String className = (String) iterator.next();
			IDatapool datapool = (IDatapool) DPMap.get(className);
			// it works only if the same readFactory has loaded the datapools
			readFactory.unload(datapool);
		}
		DPMap.clear();
		DPMap = null;
		readFactory = null;
	}
	
	/**
	 * Gives the record count of the named equivalence class. It returns -1 when the datapool can't
	 * be opened or the class lookup throws, and 0 for an existing but empty class. Every read and
	 * assertion uses this value as its upper bound, so both -1 and 0 mean that no record is read.
	 */
	public int getDatapoolCount (String DPName, String className) {
		IDatapool val = openDatapool(DPName);
		int retCount = -1;
		if (val != null) {
			try {
				retCount = val.getEquivalenceClass (val.getEquivalenceClassIndex (className)).getRecordCount ();        
			} catch (Throwable error) {
				// unknown class: the count stays -1
			}
		}
		return retCount;
	}
	
/* -------  datapool boolean type ------*/

	public boolean getBooleanDatapoolValue (String DPName, String cell, String className, int index) {
		// The buffer is filled by the internal reader only on a conversion failure. The
		// replacement exception carries that text as its message and does not chain the original
		// cause. A failure that appends nothing, such as a null DPName making File throw, ends up
		// with an empty message.
		StringBuffer input = new StringBuffer();
		try {
			return getBooleanDatapoolValueInternal(DPName, cell, className, index, input);
		} catch (RuntimeException e) {
			throw new RuntimeException (input.toString()); // set the description (format error, etc..)
		}
	}

	/**
	 * Shared by the getter and by both boolean assertion forms. A missing cell is logged and
	 * answered with false, which callers can't tell apart from a stored false. Only a conversion
	 * failure throws, and its message is appended to input before the rethrow.
	 */
	private boolean getBooleanDatapoolValueInternal (String DPName, String cell, String className, int index, StringBuffer input) {
		IDatapoolCell val = getDatapoolValue(DPName, cell, className, index);
		if (val != null) {
		   try{
		      return val.getBooleanValue ();	
		   } catch(RuntimeException e){
		   	  // The raw text from getStringValue is put into the message, so the log shows the
		   	  // exact cell content that failed to convert.
		   	  input.append(inputErrorMessageFormat(val.getStringValue(), "boolean", index));
		   	  throw e;
		   }
	    } else {
	      _runtime.logError(BAD_DATAPOOL_TYPE_MSG);
	    }
		return false;
  	}

	/**
	 * Scans every record of the class for a cell equal to baseValue. The four non-indexed
	 * overloads differ only in the optional detailed comment and in the negation flag they pass
	 * on.
	 */
	public void AssertDP (boolean baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (boolean baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, detailledText);
	}

	/**
	 * The NEG variants pass inverse = true, which is combined with the match result by
	 * _runtime.XOR and recorded on the check value through setNegated.
	 */
	public void AssertDPNEG (boolean baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (boolean baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen (true, baseValue, DPName, cell, className, text, detailledText);
	}

	/**
	 * Expected is the stringized baseValue, and actual is the location text, because a scan
	 * reports no single record. The loop stops at the first matching record; when max is -1 or 0
	 * it never runs, and find stays false.
	 */
	private void AssertDPGen (boolean inverse, boolean baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), toString (DPName, cell, className));
		boolean find = false;
		int max;
		max = getDatapoolCount(DPName, className);
		// input is only appended to when a conversion fails, and that failure returns at once, so
		// the buffer never holds more than one message.
		StringBuffer input = new StringBuffer();
		for (int index = 0; (index < max) && (!find); index++) {
		   try{ 
		      // A record whose cell can't be read yields the false sentinel, so a search for false
		      // can match such a record.
		      find = (baseValue == getBooleanDatapoolValueInternal (DPName, cell, className, index, input));
		   } catch(RuntimeException e){
		   	  // A conversion error logs a failed check, whatever the value of inverse, with the
		   	  // error text as the actual value, and the scan ends without looking at later
		   	  // records.
		   	  SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
		   	  sCheckVal.setPassed(false);
		   	  sCheckVal.setComments(detailledComment);
		   	  sCheckVal.setNegated(inverse);
		   	  _runtime.getLog().logValuedElement(text, sCheckVal);
		   	  return;
		   }
	    }
		// The outcome is _runtime.XOR of the negation flag and whether any record matched.
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
		_runtime.getLog().logValuedElement(text, mcVal);
    }

	/**
	 * The indexed forms test a single record instead of scanning; the record index is always the
	 * last argument.
	 */
	public void AssertDP (boolean baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (boolean baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (boolean baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (boolean baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen (index, true, baseValue, DPName, cell, className, text, detailledText);
	}
	
	/**
	 * Picks one record. An indexDP in 0..max-1 is read as given, an index at or past max falls
	 * back to the last record, and a negative index or an empty or unknown class reads nothing.
	 * With max = 3, index 1 reads record 1, index 7 reads record 2, and -1 reads none.
	 */
	private void AssertDPGen (int indexDP, boolean inverse, boolean baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		boolean find = false;
		String value;
		
		int max = getDatapoolCount(DPName, className);
		boolean stringValue = false;
		StringBuffer input = new StringBuffer();
		if (indexDP >= 0) { // negative values are error cases
			if (indexDP < max) {
				try{
			      // Here find only records that a value was read; further down it is overwritten
			      // with the comparison result.
			      stringValue = getBooleanDatapoolValueInternal (DPName, cell, className, indexDP, input); // get the value
			      find = true;
				}
				catch(RuntimeException ex){
					SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
				   	sCheckVal.setPassed(false);
				   	sCheckVal.setComments(detailledComment);
				   	sCheckVal.setNegated(inverse);
				   	_runtime.getLog().logValuedElement(text, sCheckVal);
				   	return;
				}
			}
			else
				if (max > 0) { // the index is out of (0..max-1)
					try{
				      // The clamped read of the last record logs a conversion error exactly like
				      // the direct read above.
				      stringValue = getBooleanDatapoolValueInternal (DPName, cell, className, (max - 1), input);
				      find = true;
					}
					catch(RuntimeException ex){
						SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
						sCheckVal.setPassed(false);
					   	sCheckVal.setComments(detailledComment);
					   	sCheckVal.setNegated(inverse);
					   	_runtime.getLog().logValuedElement(text, sCheckVal);
					   	return;
					}
				}					
		}
		// When a value was read, actual shows it and find becomes the equality test. Otherwise
		// actual is the location text and find stays false, so only the negation flag decides the
		// outcome through _runtime.XOR.
		if (find){
			find = (baseValue == stringValue); // compare the values
			value = Stringizer.asString(stringValue);
		}
		else
			value = toString(DPName, cell, className);
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), value);		
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
	    _runtime.getLog().logValuedElement(text, mcVal);
    }
	
/* -------------------- datapool byte type --------------------*/
	
	public byte getByteDatapoolValue (String DPName, String cell, String className, int index) {
		// Wraps the byte reader the same way as the boolean getter. A missing cell does not throw;
		// it comes back as the sentinel -1.
		StringBuffer input = new StringBuffer();
		try{
			return getByteDatapoolValueInternal(DPName, cell, className, index, input);
		} catch(RuntimeException e){
			throw new RuntimeException (input.toString()); // set the description (format error, etc..)
		}
	}

	/**
	 * The sentinel (byte) -1 is a legal byte value, so callers see a missing cell and a stored -1
	 * identically.
	 */
	private byte getByteDatapoolValueInternal (String DPName, String cell, String className, int index, StringBuffer input) {
		IDatapoolCell val = getDatapoolValue (DPName, cell, className, index);
		if (val != null) {
			try{
				return val.getByteValue ();
			} catch(RuntimeException e){
				// If getByteValue throws for the raw text "x" at index 4, the message reads
				// "format error in datapool at index 4 : x is not a byte".
				input.append(inputErrorMessageFormat(val.getStringValue(), "byte", index));
				throw e;
			}
        } else {
			_runtime.logError(BAD_DATAPOOL_TYPE_MSG);
        }
		return ((byte) -1);
	}

	/**
	 * The byte overloads mirror the boolean ones, and comparison is a primitive == between bytes.
	 */
	public void AssertDP (byte baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (byte baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (byte baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (byte baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen (true, baseValue, DPName, cell, className, text, detailledText);
	}

	/**
	 * Same scan as the boolean form, with the expected text taken from Stringizer.asString on the
	 * byte.
	 */
	private void AssertDPGen (boolean inverse, byte baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString(baseValue), toString (DPName, cell, className));
		boolean find = false;
		int max = getDatapoolCount (DPName, className);
		StringBuffer input = new StringBuffer();
		for (int index = 0; (index < max) && (!find); index++) {
			try{
		      // Each step rereads through getDatapoolValue, which reopens the datapool (a cache
		      // hit) and recounts. A full scan over n records therefore costs n + 1 count lookups.
		      find = (baseValue == getByteDatapoolValueInternal (DPName, cell, className, index, input));
			}
			catch(RuntimeException ex){
				SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			   	return;
			}
		}
		// A scan that ends without a match or a conversion error reaches this point with find
		// false.
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
		_runtime.getLog().logValuedElement(text, mcVal);
    }

	public void AssertDP (byte baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (byte baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (byte baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (byte baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen (index, true, baseValue, DPName, cell, className, text, detailledText);
	}
	
	/**
	 * Unlike the boolean form, isInDatapool marks a successful read, and find is set only by the
	 * comparison.
	 */
	private void AssertDPGen (int indexDP, boolean inverse, byte baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		boolean find = false;
		String value;

		int max = getDatapoolCount (DPName, className);
		byte stringValue = 0;
		boolean isInDatapool = false;
		StringBuffer input = new StringBuffer();
		if (indexDP >= 0) { // negative values are not allowed
		   if (indexDP < max) { 
		      try{
		      	// Reading the requested record directly is allowed only after the index has passed
		      	// both bounds above.
		      	stringValue = getByteDatapoolValueInternal (DPName, cell, className, indexDP, input);
		      	isInDatapool = true;
		      }
		      catch(RuntimeException ex){
		      	SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			   	return;
		      }
		   }
		   else
			   if (max > 0) { // the index is out of (0..max-1)
				   try{
				      // Fallback to the last record: index 10 against 4 records reads record 3.
				      stringValue = getByteDatapoolValueInternal (DPName, cell, className, (max - 1), input);
				      isInDatapool = true;
				   }
				   catch(RuntimeException ex){
				   	  SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
					  sCheckVal.setPassed(false);
					  sCheckVal.setComments(detailledComment);
				 	  sCheckVal.setNegated(inverse);
					  _runtime.getLog().logValuedElement(text, sCheckVal);
					  return;
				   }
			   }
		}
		// With no read, stringValue keeps its initial 0 and is neither compared nor shown.
		if (isInDatapool) {
			find = (baseValue == stringValue);	// compare the values	
			value = Stringizer.asString(stringValue);
		}
		else {
			value = toString(DPName, cell, className);
		}
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), value);
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
		_runtime.getLog().logValuedElement(text, mcVal);
		return;
    }
	
/* ---------- datapool char type -----------*/
	
	public char getCharDatapoolValue (String DPName, String cell, String className, int index) {
		// Wraps the char reader the same way as the other getters; a conversion failure surfaces
		// with the formatted text as its message.
		StringBuffer input = new StringBuffer();
		try{
			return getCharDatapoolValueInternal(DPName, cell, className, index, input);
		} catch(RuntimeException e){
			throw new RuntimeException (input.toString()); // set the description (format error, etc..)
		}
	}

	/**
	 * A missing cell is logged and answered with a space character, which is indistinguishable
	 * from a stored space.
	 */
	private char getCharDatapoolValueInternal (String DPName, String cell, String className, int index, StringBuffer input) {
		IDatapoolCell val = getDatapoolValue (DPName, cell, className, index);
		if (val != null) {
			try{
				return val.getCharValue ();
			} catch(RuntimeException e){
				// The message names the type as "char" and carries the raw string that failed to
				// convert.
				input.append(inputErrorMessageFormat(val.getStringValue(), "char", index));
				throw e;
			}
		} else {
			_runtime.logError(BAD_DATAPOOL_TYPE_MSG);
		}
		return (' ');
	}

	/**
	 * Char overloads: non-indexed forms scan the class, and the NEG forms flip the expectation
	 * through inverse.
	 */
	public void AssertDP (char baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (char baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (char baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (char baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, detailledText);
	}

	/**
	 * Chars compare by exact UTF-16 code unit, so 'a' never matches a stored 'A'.
	 */
	private void AssertDPGen (boolean inverse, char baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), toString(DPName, cell, className));
		boolean find = false;
		int max = getDatapoolCount (DPName, className);
		StringBuffer input = new StringBuffer();
		for (int index = 0; (index < max) && (!find); index++) {
			try{
		      // A missing cell here compares baseValue against the space sentinel, so a search for
		      // ' ' can match such a record.
		      find = (baseValue == getCharDatapoolValueInternal (DPName, cell, className, index, input));
			}catch(RuntimeException e){
				SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			   	return;
			}
		}
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
		_runtime.getLog().logValuedElement(text, mcVal);
    }

	/**
	 * The indexed char forms delegate to the single-record check below, with the index passed
	 * first.
	 */
	public void AssertDP (char baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (char baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (char baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (char baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen (index, true, baseValue, DPName, cell, className, text, detailledText);
	}
	
	/**
	 * stringValue starts as a space and is only compared and shown when find says a record was
	 * read.
	 */
	private void AssertDPGen (int indexDP, boolean inverse, char baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		boolean find = false;
		String value;

		int max = getDatapoolCount (DPName, className);
		char stringValue = ' ';
		StringBuffer input = new StringBuffer();
		if (indexDP >= 0) {
		  if (indexDP < max) {
		     try{
		     	stringValue = getCharDatapoolValueInternal (DPName, cell, className, indexDP, input);
		     	find = true;
		     }
		     catch(RuntimeException ex){
		     	SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			   	return;
		     }
		  }
		  else
			  if (max > 0) {
				  try{
				      // A request beyond the end of a non-empty class reads record max - 1
				      // instead.
				      stringValue = getCharDatapoolValueInternal (DPName, cell, className, (max - 1), input);
				      find = true;
				  }
				  catch(RuntimeException ex){
					SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
				   	sCheckVal.setPassed(false);
				   	sCheckVal.setComments(detailledComment);
				   	sCheckVal.setNegated(inverse);
				   	_runtime.getLog().logValuedElement(text, sCheckVal);
				   	return;
				  }
			  }						
		}
		// The value text is taken before find is reassigned, and the two use separate variables,
		// so the order of these two lines does not change the result.
		if (find){
			value = Stringizer.asString(stringValue);
			find = (baseValue == stringValue);	
		}	
		else
			value = toString(DPName, cell, className);
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), value);
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
	    _runtime.getLog().logValuedElement(text, mcVal);
    }
	
/* ---------- datapool double type ------- */	
	
	public double getDoubleDatapoolValue (String DPName, String cell, String className, int index) {
		// Wraps the double reader; a conversion failure is rethrown with the formatted message,
		// and a missing cell returns the sentinel.
		StringBuffer input = new StringBuffer();
		try{
			return getDoubleDatapoolValueInternal(DPName, cell, className, index, input);
		} catch(RuntimeException e){
			throw new RuntimeException (input.toString()); // set the description (format error, etc..)
		}	
	}

	/**
	 * A missing cell returns -1f, which is widened to the double -1.0.
	 */
	private double getDoubleDatapoolValueInternal (String DPName, String cell, String className, int index, StringBuffer input) {
		IDatapoolCell val = getDatapoolValue (DPName, cell, className, index);
		if (val != null) {
			try{
				return val.getDoubleValue ();
			} catch(RuntimeException e){
				input.append(inputErrorMessageFormat(val.getStringValue(), "double", index));
				throw e;
			}
		} else {
			_runtime.logError(BAD_DATAPOOL_TYPE_MSG);
		}
		return -1f;
	}
	
	/**
	 * Double overloads: matching uses exact == on the double read from the cell.
	 */
	public void AssertDP (double baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (double baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (double baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (double baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, detailledText);
	}

	/**
	 * Matching is exact ==, so a cell matches only a baseValue with the same double value, and NaN
	 * never matches anything, not even NaN.
	 */
	private void AssertDPGen (boolean inverse, double baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), toString(DPName, cell, className));
		boolean find = false;
		int max = getDatapoolCount (DPName, className);
		StringBuffer input = new StringBuffer();
		for (int index = 0; (index < max) && (!find); index++) {
			try{
		      // Each record is converted separately, so a bad cell after a match is never reached,
		      // because the loop stops at the first match.
		      find = (baseValue == getDoubleDatapoolValueInternal (DPName, cell, className, index, input));
			}catch(RuntimeException e){
				SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			   	return;
			}
		}
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
		_runtime.getLog().logValuedElement(text, mcVal);
    }

	/**
	 * Indexed double forms check one record, with out-of-range indexes handled as in the other
	 * types.
	 */
	public void AssertDP (double baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (double baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (double baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (double baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen (index, true, baseValue, DPName, cell, className, text, detailledText);
	}
	
	/**
	 * stringValueFound marks a successful read, and find is decided only by the exact comparison
	 * afterwards.
	 */
	private void AssertDPGen (int indexDP, boolean inverse, double baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		boolean find = false;
		double stringValue = 0;
		String value;

		int max = getDatapoolCount(DPName, className);
		boolean stringValueFound = false;
		StringBuffer input = new StringBuffer();
		if (indexDP >= 0) {
		   if (indexDP < max) {
		      try{
		      	stringValue = getDoubleDatapoolValueInternal (DPName, cell, className, indexDP, input);
		      	stringValueFound = true;
		      }
		      catch(RuntimeException e){
		      	SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			    return;
		      }
			}
		   else
			   if (max > 0) {
				   try{
				      // max - 1 is the last record; with 5 records that is index 4.
				      stringValue = getDoubleDatapoolValueInternal (DPName, cell, className, max - 1, input);
				      stringValueFound = true;
				   }
				   catch(RuntimeException e){
					  SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
				   	  sCheckVal.setPassed(false);
				   	  sCheckVal.setComments(detailledComment);
				   	  sCheckVal.setNegated(inverse);
				   	  _runtime.getLog().logValuedElement(text, sCheckVal);
					  return;
				   }
			   }
		}
		// Without a successful read, find stays false and actual is the location text.
		if (stringValueFound) {
			find = (baseValue == stringValue);	
			value = Stringizer.asString(stringValue);
		}
		else
			value = toString(DPName, cell, className);
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), value);
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
	    _runtime.getLog().logValuedElement(text, mcVal);
		return;
    }

/* -------- datapool float type --------*/
	
	public float getFloatDatapoolValue (String DPName, String cell, String className, int index) {
		// Wraps the float reader; the thrown exception's message is whatever the internal reader
		// appended.
		StringBuffer input = new StringBuffer();
		try{
			return getFloatDatapoolValueInternal(DPName, cell, className, index, input);
		}catch(RuntimeException e){
			throw new RuntimeException (input.toString()); // set the description (format error, etc..)
		}	
	}

	/**
	 * A missing cell is logged and answered with -1f; a conversion failure appends the "float"
	 * message and rethrows.
	 */
	private float getFloatDatapoolValueInternal (String DPName, String cell, String className, int index, StringBuffer input) {
		IDatapoolCell val = getDatapoolValue (DPName, cell, className, index);
		if (val != null){
			try{
				return val.getFloatValue ();
			} catch(RuntimeException e){
				input.append(inputErrorMessageFormat(val.getStringValue(), "float", index));
				throw e;
			}
		}
		else _runtime.logError(BAD_DATAPOOL_TYPE_MSG);
		return -1f;
	}

	/**
	 * Float overloads compare float with float, so baseValue is never widened here.
	 */
	public void AssertDP (float baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (float baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (float baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (float baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, detailledText);
	}

	/**
	 * Same scan as the other types, using exact float == for the match.
	 */
	private void AssertDPGen (boolean inverse, float baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), toString(DPName, cell, className));
		boolean find = false;
		int max = getDatapoolCount (DPName, className);
		StringBuffer input = new StringBuffer();
		for (int index = 0; (index < max) && (!find); index++) {
			try{
		      // The loop condition ends the scan at the first equal record, so later records are
		      // never converted.
		      find = (baseValue == getFloatDatapoolValueInternal (DPName, cell, className, index, input));
			}
			catch(RuntimeException e){
				SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			   	return;
			}
		}
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
		_runtime.getLog().logValuedElement(text, mcVal);
    }

	/**
	 * Indexed float forms read one record, clamped to the last record when the index is too large.
	 */
	public void AssertDP (float baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (float baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (float baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (float baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen (index, true, baseValue, DPName, cell, className, text, detailledText);
	}
	
	/**
	 * A negative indexDP skips every read, and then the check rests on the negation flag alone.
	 */
	private void AssertDPGen (int indexDP, boolean inverse, float baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		boolean find = false;
		float stringValue = 0;
		String value;

		int max = getDatapoolCount (DPName, className);
		boolean stringValueFound = false;
		StringBuffer input = new StringBuffer();
		if (indexDP >= 0) {
		   if (indexDP < max) {
		      try{
		      	stringValue = getFloatDatapoolValueInternal (DPName, cell, className, indexDP, input);
		      	stringValueFound = true;
		      }
		      catch(RuntimeException e){
		      	SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
		        _runtime.getLog().logValuedElement(text, sCheckVal);
			    return;
		      }
		   }
		   else
			   if (max > 0) {
				   try{
				      // The clamped read follows the same success flag and error logging as the
				      // direct read.
				      stringValue = getFloatDatapoolValueInternal (DPName, cell, className, max - 1, input);
				   	  stringValueFound = true;
				   }
				   catch(RuntimeException e){
					  SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
				   	  sCheckVal.setPassed(false);
				   	  sCheckVal.setComments(detailledComment);
				   	  sCheckVal.setNegated(inverse);
				   	  _runtime.getLog().logValuedElement(text, sCheckVal);
					  return;
				   }
			   }
		}
		// The actual text is Stringizer's form of the float that was read.
		if (stringValueFound) {
			find = (baseValue == stringValue);
			value = Stringizer.asString(stringValue);
		}
		else
			value = toString(DPName, cell, className);
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), value);
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
	    _runtime.getLog().logValuedElement(text, mcVal);
		return;
    }
	
/* ---------- datapool int type ---------- */	
	
	public int getIntDatapoolValue (String DPName, String cell, String className, int index) {
		// Wraps the int reader; a caller gets either the value, the -1 sentinel, or a
		// RuntimeException carrying the format message.
		StringBuffer input = new StringBuffer();
		try{
			return getIntDatapoolValueInternal(DPName, cell, className, index, input);
		}catch(RuntimeException e){
			throw new RuntimeException (input.toString()); // set the description (format error, etc..)
		}	
	}
	
	/**
	 * The -1 sentinel is a legal int, so it is compared like any stored value.
	 */
	private int getIntDatapoolValueInternal (String DPName, String cell, String className, int index, StringBuffer input) {
		IDatapoolCell val = getDatapoolValue (DPName, cell, className, index);
		if (val != null){
			try{
				return val.getIntValue ();
			} catch(RuntimeException e){
				// For example, if reading "12a" at index 0 fails, the message is "format error in
				// datapool at index 0 : 12a is not a int".
				input.append(inputErrorMessageFormat(val.getStringValue(), "int", index));
				throw e;
			}
		}else{
			_runtime.logError(BAD_DATAPOOL_TYPE_MSG);
		}
		return -1;
	}

	/**
	 * Int overloads follow the shared pattern: scanning forms without an index and single-record
	 * forms with one.
	 */
	public void AssertDP (int baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (int baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (int baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (int baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, detailledText);
	}

	/**
	 * Expected is Stringizer's text of baseValue, and actual is the location, because a scan names
	 * no record.
	 */
	private void AssertDPGen (boolean inverse, int baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString(baseValue), toString(DPName, cell, className));
		boolean find = false;
		int max = getDatapoolCount (DPName, className);
		StringBuffer input = new StringBuffer();
		// With records 5, 7, 7 and baseValue 7, the loop reads index 0 and then index 1, where
		// find becomes true; record 2 is never read.
		for (int index = 0; (index < max) && (!find); index++) {
			try{
		      find = (baseValue == getIntDatapoolValueInternal (DPName, cell, className, index, input)); 
			} catch(RuntimeException e){
				SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			   	return;
			}
		}
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
		_runtime.getLog().logValuedElement(text, mcVal);
    }

	/**
	 * Indexed int forms pass the index first to the single-record check.
	 */
	public void AssertDP (int baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (int baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (int baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (int baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen (index, true, baseValue, DPName, cell, className, text, detailledText);
	}
	
	/**
	 * With records 5, 7, 9, index 2 compares 9 against baseValue and reports Stringizer's text of
	 * 9 as the actual value.
	 */
	private void AssertDPGen (int indexDP, boolean inverse, int baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		boolean find = false;
		int stringValue = 0;
		String value;

		int max = getDatapoolCount (DPName, className);
		boolean stringValueFound = false;
		StringBuffer input = new StringBuffer();
		if (indexDP >= 0) {
		  if (indexDP < max) {
		     try{
		     	stringValue = getIntDatapoolValueInternal (DPName, cell, className, indexDP, input);
		     	stringValueFound = true;
		     }catch(RuntimeException e){
		     	SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			    return;
		     }
		  }
		  else
			  if (max > 0) {
				  try{
				      // An index at or past the count reads the last record, so index 3 against
				      // records 5, 7, 9 also reads 9.
				      stringValue = getIntDatapoolValueInternal (DPName, cell, className, max - 1, input);
				      stringValueFound = true;
				  }
				  catch(RuntimeException e){
					SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
				   	sCheckVal.setPassed(false);
				   	sCheckVal.setComments(detailledComment);
				   	sCheckVal.setNegated(inverse);
				   	_runtime.getLog().logValuedElement(text, sCheckVal);
					return;
				  }
			  }
		}
		if (stringValueFound) {
			find = (baseValue == stringValue);
			value = Stringizer.asString(stringValue);
		}
		else
			value = toString(DPName, cell, className);
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), value);
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
	    _runtime.getLog().logValuedElement(text, mcVal);
		return;
    }

/* ---------- datapool long type ----------*/	
	
	public long getLongDatapoolValue (String DPName, String cell, String className, int index) {
		// Wraps the long reader with the same rethrow of the buffered format message.
		StringBuffer input = new StringBuffer();
		try{
			return getLongDatapoolValueInternal(DPName, cell, className, index, input);
		}catch(RuntimeException e){
			throw new RuntimeException (input.toString()); // set the description (format error, etc..)
		}	
	}
	
	/**
	 * A missing cell is logged and answered with -1, which can't be told apart from a stored -1.
	 */
	private long getLongDatapoolValueInternal (String DPName, String cell, String className, int index, StringBuffer input) {
		IDatapoolCell val = getDatapoolValue (DPName, cell, className, index);
		if (val != null) {
			try{
			return val.getLongValue ();
			}catch(RuntimeException e){
				input.append(inputErrorMessageFormat(val.getStringValue(), "long", index));
				throw e;
			}
		} else {
			_runtime.logError(BAD_DATAPOOL_TYPE_MSG);
		}
		return -1;
	}

	/**
	 * Long overloads compare baseValue with the long read from the cell using primitive ==.
	 */
	public void AssertDP (long baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (long baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (long baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (long baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, detailledText);
	}

	/**
	 * Same first-match scan as the other types, reporting the location as the actual value.
	 */
	private void AssertDPGen (boolean inverse, long baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), toString(DPName, cell, className));
		boolean find = false;
		int max = getDatapoolCount (DPName, className);
		StringBuffer input = new StringBuffer();
		for (int index = 0; (index < max) && (!find); index++) {
			try{
	          find = (baseValue == getLongDatapoolValueInternal (DPName, cell, className, index, input));
			} catch(RuntimeException e){
				SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			   	return;
			}
		}
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
		_runtime.getLog().logValuedElement(text, mcVal);
    }

	public void AssertDP (long baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (long baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (long baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (long baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen (index, true, baseValue, DPName, cell, className, text, detailledText);
	}
	
	/**
	 * The single-record long check reports the value read, or the location text when no read
	 * happened.
	 */
	private void AssertDPGen (int indexDP, boolean inverse, long baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		boolean find = false;
		long stringValue = 0;
		String value;

		int max = getDatapoolCount (DPName, className);
		boolean stringValueFound = false;
		StringBuffer input = new StringBuffer();
		if (indexDP >= 0) {
		   if (indexDP < max) {
		      try{
		      	stringValue = getLongDatapoolValueInternal (DPName, cell, className, indexDP, input);
		      	stringValueFound = true;
		      }
		      catch(RuntimeException e){
		      	SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			    return;
		      }
		   }
		   else
			   if (max > 0) {
				   try{
				      // Clamped read of record max - 1 when indexDP is not below max.
				      stringValue = getLongDatapoolValueInternal (DPName, cell, className, max - 1, input);
				      stringValueFound = true;
				   }
				   catch(RuntimeException e){
				    SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
				   	sCheckVal.setPassed(false);
				   	sCheckVal.setComments(detailledComment);
				   	sCheckVal.setNegated(inverse);
				   	_runtime.getLog().logValuedElement(text, sCheckVal);
					return;
				   }
			   }
		}
		if (stringValueFound) {
			find = (baseValue == stringValue);
			value = Stringizer.asString(stringValue);
		}
		else
			value = toString(DPName, cell, className);
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), value);
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
	    _runtime.getLog().logValuedElement(text, mcVal);
		return;
    }
	
/* ------- datapool object type ------- */	
	
	public Object getObjectDatapoolValue (String DPName, String cell, String className, int index) {
		// Wraps the object reader; only a RuntimeException from getCellValue reaches this catch
		// with a message in the buffer.
		StringBuffer input = new StringBuffer();
		try{
			return getObjectDatapoolValueInternal(DPName, cell, className, index, input);
		}catch(RuntimeException e){
			throw new RuntimeException (input.toString()); // set the description (format error, etc..)
		}	
	}
	
	/**
	 * getCellValue returns the cell's stored object. A missing cell yields null, which is the same
	 * value a stored null gives.
	 */
	private Object getObjectDatapoolValueInternal (String DPName, String cell, String className, int index, StringBuffer input) {
		IDatapoolCell val = getDatapoolValue (DPName, cell, className, index);
		if (val != null) {
			try{
			   return val.getCellValue ();	
			}catch(RuntimeException e){
				// Even for the Object type the message quotes the cell's string form.
				input.append(inputErrorMessageFormat(val.getStringValue(), "Object", index));
				throw e;
			}
        } else {
			   _runtime.logError(BAD_DATAPOOL_TYPE_MSG);
        }
		return null;
	}

	/**
	 * Object overloads match by null-safe equals rather than ==.
	 */
	public void AssertDP (Object baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (Object baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (Object baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (Object baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, detailledText);
	}

	/**
	 * A null baseValue matches a record whose value is null. Otherwise baseValue.equals decides,
	 * so the argument's class defines equality: an Integer 5 won't equal a stored Long 5.
	 */
	private void AssertDPGen (boolean inverse, Object baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), toString (DPName, cell, className));
		boolean find = false;
		int max = getDatapoolCount (DPName, className);
		StringBuffer input = new StringBuffer();
		for (int index = 0; (index < max) && (!find); index++) {
			try{
			// The null test keeps baseValue.equals from being called on null; each branch reads
			// the record exactly once.
			if (baseValue == null)
				find = (getObjectDatapoolValueInternal (DPName, cell, className, index, input) == null);
			else
				find = baseValue.equals (getObjectDatapoolValueInternal (DPName, cell, className, index, input));
			}catch(RuntimeException e){
				SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			   	return;
			}
		}
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
		_runtime.getLog().logValuedElement(text, mcVal);
    }

	/**
	 * Indexed Object forms check one record using the same null-safe equality.
	 */
	public void AssertDP (Object baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (Object baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (Object baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (Object baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen (index, true, baseValue, DPName, cell, className, text, detailledText);
	}
	
	/**
	 * stringValue may legitimately be null after a successful read, so success is tracked
	 * separately in stringValueFound.
	 */
	private void AssertDPGen (int indexDP, boolean inverse, Object baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		boolean find = false;
		Object stringValue = null;
		String value;

		int max = getDatapoolCount (DPName, className);
		boolean stringValueFound = false;
		StringBuffer input = new StringBuffer();
		if (indexDP >= 0) {
		   if (indexDP < max) {
		      try{
		      	stringValue = getObjectDatapoolValueInternal (DPName, cell, className, indexDP, input);
		      	stringValueFound = true;
		      }
		      catch(RuntimeException e){
		      	SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			    return;
		      }
		   }
		   else
			   if (max > 0) {
				   try{
				      stringValue = getObjectDatapoolValueInternal (DPName, cell, className, max - 1, input);
				      stringValueFound = true;
				   }
				   catch(RuntimeException e){
					SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
					sCheckVal.setPassed(false);
					sCheckVal.setComments(detailledComment);
					sCheckVal.setNegated(inverse);
					_runtime.getLog().logValuedElement(text, sCheckVal);
					return;
				   }
			   }
		}
		// The same null-safe comparison as in the scan, applied to the single value read.
		if (stringValueFound) {
			if (baseValue == null)
				find = (stringValue == null);
			else
			   	find = baseValue.equals(stringValue);
			value = Stringizer.asString(stringValue);
		}
		else
			value = toString(DPName, cell, className);
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), value);
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
	    _runtime.getLog().logValuedElement(text, mcVal);
		return;
    }
	
/* ------- datapool short type ------- */
	
	public short getShortDatapoolValue (String DPName, String cell, String className, int index) {
		// Wraps the short reader; the replacement exception's message is the buffered format text.
		StringBuffer input = new StringBuffer();
		try{
			return getShortDatapoolValueInternal(DPName, cell, className, index, input);
		} catch(RuntimeException e){
			throw new RuntimeException (input.toString()); // set the description (format error, etc..)
		}	
	}
	
	/**
	 * A missing cell is logged and answered with -1, a legal short value.
	 */
	private short getShortDatapoolValueInternal (String DPName, String cell, String className, int index, StringBuffer input) {
		IDatapoolCell val = getDatapoolValue (DPName, cell, className, index);
		if (val != null) {
			try{
			    return val.getShortValue ();	
			}catch(RuntimeException e){
				input.append(inputErrorMessageFormat(val.getStringValue(), "short", index));
				throw e;
			}
        } else {
			_runtime.logError(BAD_DATAPOOL_TYPE_MSG);
        }
		return -1;
	}

	/**
	 * Short overloads compare with primitive == between shorts.
	 */
	public void AssertDP (short baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (short baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (short baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (short baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, detailledText);
	}

	/**
	 * Same scan as the other types; a conversion error anywhere in the scan logs a failed check
	 * and stops.
	 */
	private void AssertDPGen (boolean inverse, short baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), toString(DPName, cell, className));
		boolean find = false;
		int max = getDatapoolCount (DPName, className);
		StringBuffer input = new StringBuffer();
		for (int index = 0; (index < max) && (!find); index++) {
			try{
		      find = (baseValue == getShortDatapoolValueInternal (DPName, cell, className, index, input));
			}catch(RuntimeException e){
				SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			   	return;
			}
		}
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
		_runtime.getLog().logValuedElement(text, mcVal);
    }

	public void AssertDP (short baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (short baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (short baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (short baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen (index, true, baseValue, DPName, cell, className, text, detailledText);
	}
	
	/**
	 * The single-record short check uses the same fallback rules as the other types.
	 */
	private void AssertDPGen (int indexDP, boolean inverse, short baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		boolean find = false;
		short stringValue = 0;
		String value;

		int max = getDatapoolCount (DPName, className);
		boolean stringValueFound = false;
		StringBuffer input = new StringBuffer();
		if (indexDP >= 0) {
		  if (indexDP < max) {
		     try{
		     	stringValue = getShortDatapoolValueInternal (DPName, cell, className, indexDP, input);
		      	stringValueFound = true;
		     }
		     catch(RuntimeException e){
		      	SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			    return;
		      }
		  }
		  else
			  if (max > 0) {
				  try{
				      // For example, index 6 against 2 records reads record 1.
				      stringValue = getShortDatapoolValueInternal (DPName, cell, className, max - 1, input);
				      stringValueFound = true;
				  }
				  catch(RuntimeException e){
					SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
					sCheckVal.setPassed(false);
					sCheckVal.setComments(detailledComment);
					sCheckVal.setNegated(inverse);
					_runtime.getLog().logValuedElement(text, sCheckVal);
					return;
				  }
			  }
		}
		if (stringValueFound) {
			find = (baseValue == stringValue);
			value = Stringizer.asString(stringValue);
		}
		else
			value = toString(DPName, cell, className);
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), value);
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
	    _runtime.getLog().logValuedElement(text, mcVal);
		return;
    }

/* ----------- datapool string -----------*/	
	
	public String getStringDatapoolValue (String DPName, String cell, String className, int index) {
		// Wraps the string reader; the text read is returned as it is, with no trimming.
		StringBuffer input = new StringBuffer();
		try{
			return getStringDatapoolValueInternal(DPName, cell, className, index, input);
		}catch(RuntimeException e){
			throw new RuntimeException (input.toString()); // set the description (format error, etc..)
		}	
	}

	/**
	 * A missing cell is logged and answered with the empty-string sentinel instead of null.
	 */
	private String getStringDatapoolValueInternal (String DPName, String cell, String className, int index, StringBuffer input) {
		IDatapoolCell val = getDatapoolValue (DPName, cell, className, index);		
		if (val != null) {
			try{
			    return val.getStringValue();
			}catch(RuntimeException e){
			    // The message uses the same layout as the other types, with the type given as
			    // "String".
			    input.append(inputErrorMessageFormat(val.getStringValue(), "String", index));
			    throw e;
			}
		}else{
			_runtime.logError(BAD_DATAPOOL_TYPE_MSG);
		}
		return "";
	}

	/**
	 * String overloads compare with equals, not reference identity.
	 */
	public void AssertDP (String baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (String baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (String baseValue, String DPName, String cell, String className, String text) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (String baseValue, String DPName, String cell, String className, String text, String detailledText) {
		AssertDPGen(true, baseValue, DPName, cell, className, text, detailledText);
	}

	/**
	 * A null baseValue matches only a record that returns a null string. Otherwise equals decides,
	 * so the match is case-sensitive, and "Abc" never matches "abc".
	 */
	private void AssertDPGen (boolean inverse, String baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), toString(DPName, cell, className));
		boolean find = false;
		int max = getDatapoolCount(DPName, className);
		StringBuffer input = new StringBuffer();
		for (int index = 0; (index < max) && (!find); index++) {
			try{
			    // Each branch reads the record once; a null baseValue never reaches the equals
			    // call.
			    if (baseValue == null)
				    find = (getStringDatapoolValueInternal (DPName, cell, className, index, input) == null);
			    else
				    find = baseValue.equals (getStringDatapoolValueInternal (DPName, cell, className, index, input));
			}catch(RuntimeException e){
				SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			   	return;
			}
		}
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
		_runtime.getLog().logValuedElement(text, mcVal);
    }

	/**
	 * Indexed String forms check one record, clamped to the last record when the index is at or
	 * past the count.
	 */
	public void AssertDP (String baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDP (String baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen(index, false, baseValue, DPName, cell, className, text, detailledText);
	}

	public void AssertDPNEG (String baseValue, String DPName, String cell, String className, String text, int index) {
		AssertDPGen(index, true, baseValue, DPName, cell, className, text, null);
	}

	public void AssertDPNEG (String baseValue, String DPName, String cell, String className, String text, String detailledText, int index) {
		AssertDPGen (index, true, baseValue, DPName, cell, className, text, detailledText);
	}
	
	/**
	 * stringValueFound tracks the read separately, because a successful read may itself return
	 * null.
	 */
	private void AssertDPGen (int indexDP, boolean inverse, String baseValue, String DPName, String cell, String className, String text, String detailledComment) {
		boolean find = false;
		String stringValue = null;
		String value;

		int max = getDatapoolCount (DPName, className);
		boolean stringValueFound = false;
		StringBuffer input = new StringBuffer();
		if (indexDP >= 0) {
		  if (indexDP < max) {
		     try{
		      	stringValue = getStringDatapoolValueInternal (DPName, cell, className, indexDP, input);
		      	stringValueFound = true;
		     }
		     catch(RuntimeException e){
		      	SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
			   	sCheckVal.setPassed(false);
			   	sCheckVal.setComments(detailledComment);
			   	sCheckVal.setNegated(inverse);
			   	_runtime.getLog().logValuedElement(text, sCheckVal);
			    return;
		      }
		  }
		  else
			  if (max > 0) {
				  try{
				      stringValue = getStringDatapoolValueInternal (DPName, cell, className, max - 1, input);
					  stringValueFound = true;
				  }
				  catch(RuntimeException e){
				    SimpleCheckValue sCheckVal = new SimpleCheckValue (Stringizer.asString (baseValue), input.toString());
				   	sCheckVal.setPassed(false);
				   	sCheckVal.setComments(detailledComment);
				   	sCheckVal.setNegated(inverse);
				   	_runtime.getLog().logValuedElement(text, sCheckVal);
					return;
				  }
			  }
		}
		// The same null-safe, case-sensitive comparison as the scan, applied to the single value
		// read.
		if (stringValueFound) {
			if (baseValue == null)
				find = (stringValue == null);
			else
				find = baseValue.equals(stringValue);
			value = Stringizer.asString(stringValue);
		}
		else
			value = toString(DPName, cell, className);
		SimpleCheckValue mcVal = new SimpleCheckValue (Stringizer.asString (baseValue), value);
		mcVal.setPassed(_runtime.XOR (inverse, find));
		mcVal.setComments(detailledComment);
		mcVal.setNegated(inverse);
	    // The check is logged with the expected text, the actual value or location, the detailed
	    // comment, and the negation flag.
	    _runtime.getLog().logValuedElement(text, mcVal);
		return;
    }

}
