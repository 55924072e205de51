package com.ibm.xtools.common.ui.internal.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Turns the user's presets of the show related elements dialog into strings
 * kept in the dialog settings, and back: name, id, direction, levels, the
 * custom data and the relationship kind ids, separated by tabs (ids by
 * commas).
 */
public final class ShowRelatedElementsPresetHelper {

	private static final String FIELD = "\t"; //$NON-NLS-1$

	private static final String ID = ","; //$NON-NLS-1$

	private ShowRelatedElementsPresetHelper() {
		// static members only
	}

	/**
	 * Turns a preset's custom data into a string and back.
	 */
	public interface IConversionMethods {

		/**
		 * @param str the string
		 * @return the custom data
		 */
		public Object convertSerializableStringToCustomData(String str);

		/**
		 * @param value the custom data
		 * @return the string
		 */
		public String convertCustomDataToSerializableString(Object value);
	}

	/**
	 * Reads presets, leaving one out.
	 *
	 * @param deletedName the name of the preset left out, or <code>null</code>
	 * @param serialized the presets' strings, or <code>null</code>
	 * @param converter reads the custom data
	 * @return the presets
	 */
	public static List readPresets(String deletedName, String[] serialized, IConversionMethods converter) {
		List result = new ArrayList();
		for (int i = 0; serialized != null && i < serialized.length; i++) {
			String[] fields = serialized[i].split(FIELD, -1);
			if (fields.length < 6 || fields[0].equals(deletedName)) {
				continue;
			}
			try {
				List ids = fields[5].length() == 0 ? new ArrayList() : new ArrayList(Arrays.asList(fields[5].split(ID)));
				result.add(new ShowRelatedElementsPreset(fields[0], fields[1], false, Integer.parseInt(fields[2]),
					Integer.parseInt(fields[3]), ids, converter.convertSerializableStringToCustomData(fields[4])));
			} catch (NumberFormatException e) {
				// a damaged entry is left out
			}
		}
		return result;
	}

	/**
	 * Writes presets.
	 *
	 * @param presets the presets
	 * @param converter writes the custom data
	 * @return the presets' strings
	 */
	public static String[] convertPresetsToString(List presets, IConversionMethods converter) {
		String[] result = new String[presets.size()];
		int n = 0;
		for (Iterator i = presets.iterator(); i.hasNext();) {
			ShowRelatedElementsPreset preset = (ShowRelatedElementsPreset) i.next();
			StringBuffer buffer = new StringBuffer();
			buffer.append(preset.getName()).append(FIELD).append(preset.getId()).append(FIELD)
				.append(preset.getExpansionType()).append(FIELD).append(preset.getLevels()).append(FIELD)
				.append(converter.convertCustomDataToSerializableString(preset.getCustom())).append(FIELD);
			for (Iterator j = preset.getIds().iterator(); j.hasNext();) {
				buffer.append(j.next());
				if (j.hasNext()) {
					buffer.append(ID);
				}
			}
			result[n++] = buffer.toString();
		}
		return result;
	}
}
