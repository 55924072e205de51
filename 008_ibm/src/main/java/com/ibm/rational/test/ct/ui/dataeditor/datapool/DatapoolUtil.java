/*
 * Turns NXTData model objects into tree-node column items and reads and writes their values,
 * choosing the behavior by the EMF classifier ID of each object. A row starts with an action item
 * and a type item, then gets two items per data element: the first column holds the input side and
 * the second the output side, with a TreeNodeEmptyItem filling any side that the data kind lacks.
 * getInputValue and getOutputValue read those two sides back. checkDataValues tests whether a
 * proposed input/output pair fits the data kind, and setDataValues applies the same tests before
 * writing the pair into the model. getEditorKind, isRangeAllowed and isDatapoolLinkAllowed pick
 * editors and gate features by value type or type name.
 */
package com.ibm.rational.test.ct.ui.dataeditor.datapool;

import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.core.model.data.NXTExpectedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTInOutData;
import com.ibm.rational.test.ct.core.model.data.NXTInputData;
import com.ibm.rational.test.ct.core.model.data.NXTOutputData;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationData;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue;
import com.ibm.rational.test.ct.core.model.data.NXTTimerData;
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTTypeValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.values.NXTEmptyValue;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import com.ibm.rational.test.ct.ui.dataeditor.core.CoreUtil;

/**
 * Every member is static. The switches tie each classifier ID to the cast its case performs: 2 to
 * NXTTimerData, 3 to NXTInOutData, 4 to NXTInputData, 5 to NXTOutputData, 6 to
 * NXTExpectedExceptionData, 12 to NXTGeneratedExceptionData and 17 to NXTTestInvocationData, while
 * 13 is never cast. An ID and its cast must be changed together in all five switches.
 */
public class DatapoolUtil
{
    

    /**
     * Creates and adds ITreeNodeItems corresponding to a NXTData.
     * @param parentNode The node in which the items will be added.
     * @param list The Java EList containing NXTData.
     */
    public static void createDataItems( ITreeNode parentNode, EList list, boolean isEditable )
    {
        // The action item, which displays and edits the parent node's name, and the type item come
        // first, so the data pairs start at the third column.
        parentNode.addColumnItem( new TreeNodeActionItem() );
        parentNode.addColumnItem( new TreeNodeTypeItem(isEditable) );
        
        // A null list leaves a row with just these two leading items.
        if ( list != null )
        {
	        for ( Iterator iter = list.iterator(); iter.hasNext(); )
	        {
	            NXTData data = (NXTData)iter.next();
	            // Position -1 appends, so the pairs follow list order: for a list [a, b] the row
	            // becomes action, type, a-input, a-output, b-input, b-output.
	            createDataItem( parentNode, -1, data, isEditable );
	        }
        }
    }

    /**
     * Creates and adds ITreeNodeItems corresponding to a NXTData.
     * @param parentNode The node in which the items will be added.
     * @param position is the position to create the item in the parent node.
     *                    If position = -1, the item is created at the last position.
     * @param data is the NXTData.
     */
    public static void createDataItem( ITreeNode parentNode, int position, NXTData data, boolean editable )
    {
        //position of the second item; -1 appends it at the end
        int icPosition = ( position < 0 ? -1 : position + 1 );
        
    	// Null data still adds two empty items, so the row keeps two columns for each data
    	// element.
    	if(data!=null){
	        // switch on the EMF classifier ID of the data
	        switch ( data.eClass().getClassifierID() )
	        {
	            // Each case puts the input-side item at position and the output-side item at
	            // icPosition; for example, position 4 fills columns 4 and 5. An ID with no case
	            // adds nothing. Timer data has only an output side.
	            case 2:
	                parentNode.addColumnItem( position,   new TreeNodeEmptyItem(data, editable) );
	                parentNode.addColumnItem( icPosition, new TreeNodeTimerDataItem( (NXTTimerData)data ) );
	                break;

	            // Each column gets its own TreeNodeInOutDataItem over the same data object.
	            case 3:
	                parentNode.addColumnItem( position,   new TreeNodeInOutDataItem( (NXTInOutData)data, editable ) );              
	                parentNode.addColumnItem( icPosition, new TreeNodeInOutDataItem( (NXTInOutData)data, editable ) );
	                break;

	            case 4:
	                parentNode.addColumnItem( position,   new TreeNodeInputDataItem( (NXTInputData)data, editable ) );
	                parentNode.addColumnItem( icPosition, new TreeNodeEmptyItem(data, editable) );
	                break;

	            case 5:
	                parentNode.addColumnItem( position,   new TreeNodeEmptyItem(data, editable) );
	                parentNode.addColumnItem( icPosition, new TreeNodeOutputDataItem( (NXTOutputData)data, editable ) );
	                break;

	            case 6:
	                parentNode.addColumnItem( position,   new TreeNodeEmptyItem(data, editable) );
	                parentNode.addColumnItem( icPosition, new TreeNodeExpectedExceptionDataItem( (NXTExpectedExceptionData)data ) );
	                break;

	            case 12:
	                parentNode.addColumnItem( position,   new TreeNodeEmptyItem(data, editable) );
	                parentNode.addColumnItem( icPosition, new TreeNodeGeneratedExceptionDataItem( (NXTGeneratedExceptionData)data, editable ) );
	                break;

	            // This kind has neither side, so both columns are empty items.
	            case 13: 
	                parentNode.addColumnItem( position,   new TreeNodeEmptyItem(data, editable) );
	                parentNode.addColumnItem( icPosition, new TreeNodeEmptyItem(data, editable) );
	                break;
	                
	            case 17:
	            	parentNode.addColumnItem( position,   new TreeNodeTestInvocationDataItem( (NXTTestInvocationData)data ) );
	                parentNode.addColumnItem( icPosition, new TreeNodeEmptyItem(data, editable) );
	                break;
	        }
    	} else {
            parentNode.addColumnItem( position,   new TreeNodeEmptyItem(null, editable) );
            parentNode.addColumnItem( icPosition, new TreeNodeEmptyItem(null, editable) );
        }
    }

    /**
     * Builds a placeholder row with no data behind it: the two leading items, then nbOfValue pairs
     * of empty items. For nbOfValue 3 the row has 2 + 3 × 2 = 8 items, while zero or a negative
     * count leaves only the leading two.
     */
    public static void createDataItems( ITreeNode parentNode, int nbOfValue, boolean editable )
    {
        parentNode.addColumnItem( new TreeNodeActionItem() );
        parentNode.addColumnItem( new TreeNodeTypeItem(editable) );
        
        for ( int i=0; i < nbOfValue; i++ )
        {
            parentNode.addColumnItem( new TreeNodeEmptyItem(null, editable) );
            parentNode.addColumnItem( new TreeNodeEmptyItem(null, editable) );
        }        
    }

    /**
     * Reads the model value behind the first column of a pair: the input value for in/out (3) and
     * input (4) data, and the value of test invocation data (17). Null data, IDs whose first
     * column is empty, and any unlisted ID all give null.
     */
    public static NXTValue getInputValue( NXTData data )
    {
        NXTValue value = null;
        
        if ( data != null )
        {
	        switch ( data.eClass().getClassifierID() )
	        {
	            case 3:
	                value = ((NXTInOutData)data).getInputValue();	                
	                break;

	            case 4:
	                value = ((NXTInputData)data).getInputValue();
	                break;

	            case 17:
	                value =  ((NXTTestInvocationData)data).getValue();
	            	break;
	            // Case 13 has no statements and falls through to case 2, so it also yields null.
	            case 13:

	            case 2:
	                value = null;	                
	                break;

	            case 5:
	                value = null;
	                break;

	            case 6:
	                value = null;
	                break;

	            case 12:
	                value = null;
	                break;

	        }
        }
    
        return value;
    }

    /**
     * Reads the value behind the second column: the output value of in/out (3) and output (5)
     * data, the timer value (2), the expected exception's type (6) and the generated exception's
     * value (12). Input data (4), 13, 17, null data and unlisted IDs give null.
     */
    public static NXTValue getOutputValue( NXTData data )
    {
        NXTValue value = null;
        
        if (data!=null) {
	        switch ( data.eClass().getClassifierID() )
	        {
	            case 3:
	                value = ((NXTInOutData)data).getOutputValue();
	                break;
	
	            case 4:
	                value = null;
	                break;
	
	            case 2:
	                value = ((NXTTimerData)data).getValue();
	                break;
	
	            case 5:
	                value = ((NXTOutputData)data).getOutputValue();
	                break;

	            case 6:
                    value = ((NXTExpectedExceptionData)data).getType();
	                break;

	            case 12:
                    value = ((NXTGeneratedExceptionData)data).getValue();
	                break;

	            case 13:
	            case 17:
	                value = null;
	                break;
	        }
	    }
        
        return value;
        
    }

    /**
     * Maps a value's runtime type to a CoreUtil.EditorKind constant. Null, single and type values
     * share SIMPLE, datapool values get NONE, and a type matching none of the checks goes to
     * Log.throwException. The checks run in the order written, so an object matching several types
     * gets the kind of the first match.
     */
    public static byte getEditorKind( NXTValue data )
        throws CoreException
    {
        byte kind = 0;
        
        if ( data == null )
            kind = CoreUtil.EditorKind.SIMPLE;
        
        else if ( data instanceof NXTSingleValue )
            kind = CoreUtil.EditorKind.SIMPLE;
            
        else if ( data instanceof NXTSetValue )
            kind = CoreUtil.EditorKind.SET;
            
        else if ( data instanceof NXTRangeGenerateValue )
            kind = CoreUtil.EditorKind.RANGE_GENERATE;
            
        else if ( data instanceof NXTDatapoolValue )
            kind = CoreUtil.EditorKind.NONE;
            
        else if ( data instanceof NXTRangeCheckValue )
            kind = CoreUtil.EditorKind.RANGE_CHECK;
            
        else if ( data instanceof NXTTimerValue )
            kind = CoreUtil.EditorKind.TIMER;
            
        else if ( data instanceof NXTTypeValue )
            kind = CoreUtil.EditorKind.SIMPLE;
            
        else
            Log.throwException( DataPlugin.getDefault(),
                                "Cannot choose an editor for the value "+data+".");
        
        // If Log.throwException returns instead of throwing, the caller receives the initial 0.
        return kind;
    }

    /**
     * True only for the seven names byte, char, double, float, int, long and short, compared
     * exactly and case-sensitively. Wrapper names such as java.lang.Integer, the name boolean, and
     * null all give false.
     */
    public static boolean isRangeAllowed( String typeName )
    {
        boolean result = false;
        
        if ( typeName != null )
            if (    ( typeName.equals( "byte"  ) )
                 || ( typeName.equals( "char"  ) )
                 || ( typeName.equals( "double") )
                 || ( typeName.equals( "float" ) )
                 || ( typeName.equals( "int" )   )
                 || ( typeName.equals( "long" )  )
                 || ( typeName.equals( "short" ) ) ) result = true;
        
        return result;
    }

    /**
     * Accepts 18 names: the eight primitive type names, the java.lang wrapper class name of each,
     * and both String and java.lang.String. Null and any other name, such as Integer without its
     * package, give false.
     */
    public static boolean isDatapoolLinkAllowed( String typeName )
    {
        boolean result = false;
        
        if ( typeName != null )
            if (    ( typeName.equals( "boolean" ) )
                 || ( typeName.equals( "java.lang.Boolean" ) )
                 || ( typeName.equals( "byte" ) )
                 || ( typeName.equals( "java.lang.Byte" ) )
                 || ( typeName.equals( "char" ) )
                 || ( typeName.equals( "java.lang.Character" ) )
                 || ( typeName.equals( "double") )
                 || ( typeName.equals( "java.lang.Double" ) )
                 || ( typeName.equals( "int" )   )
                 || ( typeName.equals( "java.lang.Integer" ) )
                 || ( typeName.equals( "float" ) )
                 || ( typeName.equals( "java.lang.Float" ) )
                 || ( typeName.equals( "long" )  )
                 || ( typeName.equals( "java.lang.Long" ) )
                 || ( typeName.equals( "short" ) )
                 || ( typeName.equals( "java.lang.Short" ) )
                 || ( typeName.equals( "String" ) )
                 || ( typeName.equals( "java.lang.String" ) ) ) result = true;
        
        return result;
    }

    /**
     * Tests whether input and output fit the data kind without changing data; an NXTEmptyValue
     * marks a side that must stay unused. For input data (4), a non-empty input with an empty
     * output passes, while two non-empty values fail. setDataValues repeats these same conditions
     * case by case, so a rule changed here must change there too.
     */
    public static boolean checkDataValues( NXTData    data,
                                           NXTValue input,
                                           NXTValue output )
        throws CoreException
    {
        boolean result = false;
        
        // data must not be null, since eClass() is called on it directly.
        switch ( data.eClass().getClassifierID() )
        {
            case 3:
                // A null value passes these checks as non-empty, because instanceof is false for
                // null.
                if (    !( input instanceof NXTEmptyValue )
                     && !( output instanceof NXTEmptyValue ) ) result = true;
                break;

            case 4:
                if (    !( input instanceof NXTEmptyValue  )
                     &&  ( output instanceof NXTEmptyValue ) ) result = true;
                break;
                
            // Output must be a timer value or null; an empty output, or a value of any other type,
            // gives false.
            case 2:
                if (    ( input instanceof NXTEmptyValue                         )
                     && !( output instanceof NXTEmptyValue )
                     && ( ( output instanceof NXTTimerValue ) || ( output == null ) ) ) result = true;
                break;

            case 5:
                if (    ( input instanceof NXTEmptyValue                         )
                     && !( output instanceof NXTEmptyValue ) ) result = true;
                break;

            case 13:
                if (    ( input instanceof NXTEmptyValue  )
                     && ( output instanceof NXTEmptyValue ) ) result = true;
                break;

            case 6:
                if (    ( input instanceof NXTEmptyValue                              )
                     && !( output instanceof NXTEmptyValue )
                     && ( ( output instanceof NXTTypeValue ) || ( output == null ) ) ) result = true;
                break;

            case 12:
                if (    ( input instanceof NXTEmptyValue                             )
                     && !( output instanceof NXTEmptyValue )
                     && ( ( output instanceof NXTSingleValue ) || ( output == null ) ) ) result = true;
                break;
                
            
            case 17:
                if (    ( input instanceof NXTEmptyValue                             )
                     && !( output instanceof NXTEmptyValue )
                     && ( ( output instanceof NXTTestInvocationValue ) || ( output == null ) ) ) result = true;
                break;
                
            // Unknown IDs go to Log.throwException; result stays false if that call returns.
            default:
                result = false;
                Log.throwException( DataPlugin.getDefault(), "Unknown NXT data: "+data );
        }
            
        return result;
    }

    /**
     * Accepts the same pairs that checkDataValues accepts. When a pair passes, it stores in data
     * the side or sides that this kind holds and returns true; a rejected pair leaves data
     * untouched and returns false.
     */
    public static boolean setDataValues( NXTData     data,
                                         NXTValue  input,
                                         NXTValue output )
        throws CoreException
    {
        boolean result = false;
        
        switch ( data.eClass().getClassifierID() )
        {
            case 3:
                if (    !( input instanceof NXTEmptyValue  )
                     && !( output instanceof NXTEmptyValue )
                   )
                {
                    result = true;
                    ((NXTInOutData)data).setInputValue( input );
                    ((NXTInOutData)data).setOutputValue( output );
                }
                break;

            case 4:
                if (    !( input instanceof NXTEmptyValue )
                     &&  ( output instanceof NXTEmptyValue )
                     )
                {
                    result = true;
                    ((NXTInputData)data).setInputValue( input );
                }
                break;

            // Case 13 has nothing to store, so an accepted pair only yields true.
            case 13:
                if (    ( input instanceof NXTEmptyValue  )
                     && ( output instanceof NXTEmptyValue )
                   )
                {
                    result = true;
                }
                break;

            case 2:
                if (    ( input instanceof NXTEmptyValue                         )
                     && !( output instanceof NXTEmptyValue )
                     && ( ( output instanceof NXTTimerValue ) || ( output == null ) ) )
                {
                    result = true;
                    ((NXTTimerData)data).setValue( (NXTTimerValue)output );
                }
                break;

            case 5:
                if (    ( input instanceof NXTEmptyValue                         )
                     && !( output instanceof NXTEmptyValue ) )
                {
                    result = true;
                    ((NXTOutputData)data).setOutputValue( output );
                }
                break;

            case 6:
                if (    ( input instanceof NXTEmptyValue                              )
                     && !( output instanceof NXTEmptyValue )
                     && ( ( output instanceof NXTTypeValue ) || ( output == null ) ) )
                {
                    result = true;
                    ((NXTExpectedExceptionData)data).setType( (NXTTypeValue)output );
                }
                break;

            case 12:
                if (    ( input instanceof NXTEmptyValue && !( output instanceof NXTEmptyValue ) )
                     && ( ( output instanceof NXTSingleValue ) || ( output == null ) ) )
                {
                    result = true;
                    ((NXTGeneratedExceptionData)data).setValue( (NXTSingleValue)output );
                }
                break;
            
            // The condition tests the output, and the value stored is the output.
            case 17:
                if ( ( input instanceof NXTEmptyValue )
                     && !( output instanceof NXTEmptyValue )
                     && ( ( output instanceof NXTTestInvocationValue ) || ( output == null ) ) )
                {
                    result = true;
                    ((NXTTestInvocationData)data).setValue( (NXTTestInvocationValue)output );
                }
                break;	
	            
            // As in checkDataValues, unknown IDs reach Log.throwException and nothing is written.
            default:
                result = false;
                Log.throwException( DataPlugin.getDefault(), "Unknown NXT data: "+data );
        }
            
        return result;
    }

}
