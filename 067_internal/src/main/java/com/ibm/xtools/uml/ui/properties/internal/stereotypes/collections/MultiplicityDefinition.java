package com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections;

import com.ibm.xtools.uml.core.internal.providers.parser.ParserUtil;

import org.eclipse.uml2.ValueSpecification;

/**
 * Wrapper for the multiplicity range of a UML2 attribute, as provided
 * for a collection in UML2
 */
public class MultiplicityDefinition {

	/**
	 * Private fields to hold the upper/lower value of the multiplicity 
	 * definition, in the way they are used (unbounded as MAX_INT)
	 */
	private int lowerValue = 1;
	private int upperValue = 1;
	
	/**
	 * Create a new object from the specified multiplicity values
	 * @param lowerValueSpec The value specification for the lower
	 * value of the multiplicity
	 * @param upperValueSpec The value specification for the upper
	 * value of the multiplicity
	 */
	public MultiplicityDefinition(ValueSpecification lowerValueSpec,
								   ValueSpecification upperValueSpec){
		
		// Any unparsable bound resets both bounds to 1, even if the other bound parsed.
		try {
			// set the lower value
			if(lowerValueSpec != null){
				String cardinalityStr = ParserUtil.getValueString(lowerValueSpec, true);
				if (cardinalityStr.equals("*")){ //$NON-NLS-1$
					// "*" becomes Integer.MAX_VALUE, meaning unbounded.
					this.lowerValue = Integer.MAX_VALUE;
				} else {
					this.lowerValue = Integer.parseInt(cardinalityStr);
				}
			}
			// set the upper value
			if(upperValueSpec != null){
				String cardinalityStr = ParserUtil.getValueString(upperValueSpec, true);
				if (cardinalityStr.equals("*")){ //$NON-NLS-1$
					this.upperValue = Integer.MAX_VALUE;
				} else {
					this.upperValue = Integer.parseInt(cardinalityStr);
				}
			}
		} catch (NumberFormatException e) {
			this.lowerValue = 1;
			this.upperValue = 1;
		}
		// Clamps so lower never exceeds upper; lower 5 and upper 2 give 2..2, while lower "*" with
		// an unset upper gives 1..1.
		if (this.lowerValue > this.upperValue){
			this.lowerValue = this.upperValue;
		}
	}
	
	public int getLowerValue(){
		return this.lowerValue;
	}
	
	public int getUpperValue(){
		return this.upperValue;
	}
}
