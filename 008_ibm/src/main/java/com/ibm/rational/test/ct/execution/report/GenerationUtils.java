/*
 * Builds report documents for test execution files, using the jscrib document model. A single
 * shared instance holds a map from icon names to paths and a style registry, and generate fills
 * both at the start of every run. The builder methods turn verdicts, counters, timestamps and
 * valued elements into tables, rows, cells, titles and paragraphs, with styles taken from that
 * registry. generate walks the list of files and hands each file and a fresh section to
 * ParseResults. It reads back each file's counters and headers, then builds an index section with
 * links to the files, the generation date and the summed verdict statistics. Several builders
 * insert new items after an anchor item and return the last item they added, so callers can keep
 * chaining rows.
 */
package com.ibm.rational.test.ct.execution.report;

import com.ibm.rational.jscrib.core.DCell;
import com.ibm.rational.jscrib.core.DCellText;
import com.ibm.rational.jscrib.core.DDocument;
import com.ibm.rational.jscrib.core.DImage;
import com.ibm.rational.jscrib.core.DItem;
import com.ibm.rational.jscrib.core.DLink;
import com.ibm.rational.jscrib.core.DParagraph;
import com.ibm.rational.jscrib.core.DRow;
import com.ibm.rational.jscrib.core.DSection;
import com.ibm.rational.jscrib.core.DStyleRegistry;
import com.ibm.rational.jscrib.core.DTable;
import com.ibm.rational.jscrib.core.DTag;
import com.ibm.rational.jscrib.core.DText;
import com.ibm.rational.jscrib.core.DTitle;
import com.ibm.rational.jscrib.core.IDItem;
import com.ibm.rational.jscrib.core.IDStyle;
import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo;
import com.ibm.rational.test.ct.core.facade.values.ValuesFacade;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.report.preferences.PreferencesInitializer;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.osgi.framework.Bundle;

/**
 * Shared builder reached through instance(); getStyle and getImage read state that only update and
 * createImages set, so builders depend on generate having initialised the instance first.
 */
public class GenerationUtils {

    /**
     * Maps each icon file name, such as "eq_obj.gif", to its absolute OS path under the plug-in's
     * icons/obj16 folder; each createImages call rebuilds it, and it stays empty if the plug-in
     * root cannot be resolved.
     */
    private HashMap icon;
    /**
     * Registry read from the report preferences by createStyles; it is null until update has run,
     * and getStyle dereferences it without a check.
     */
    private DStyleRegistry styleRegistry;


    /**
     * Construct a GenerationUtils.
     */
    private GenerationUtils() {
        // Only instance() calls this private constructor, and both fields stay null until generate
        // runs update and createImages.
        super();
    }

    /**
     * Generate calls this on every run, so each report uses the registry the preferences hold at
     * that moment.
     */
    private void update() {
        createStyles();
    }
    /**
     * Fills the icon map with paths resolved from the plug-in's installation folder.
     */
    private void createImages(String iconsPath) {
        icon = new HashMap();
        if (iconsPath.charAt(iconsPath.length() - 1) != '/' &&
        iconsPath.charAt(iconsPath.length() - 1) != '\\' &&
        iconsPath.charAt(iconsPath.length() - 1) != (Path.SEPARATOR)){
            iconsPath += '/';
        }
        iconsPath = "";
        // Platform.resolve turns the bundle's root entry into a local file URL, so the icon paths
        // point into the file system; on IOException the map stays empty and getImage then passes
        // a null path to DImage.
        try {
            Bundle bundle = NXTExecutionCore.getDefault().getBundle();
            IPath ep1 = new Path(Platform.resolve(bundle.getEntry("/")).getPath());
            // Produces the plug-in root followed by icons/obj16 and a trailing separator, in OS
            // form, so an icon file name can be appended directly.
            iconsPath = ep1.append("icons").addTrailingSeparator().append("obj16").addTrailingSeparator().toOSString();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Every icon name that getImage is asked for in this class is listed here; a name missing
        // from this list would reach DImage as a null path.
        String[] iconFiles = {"action_obj.gif", "type_obj.gif", "eq_obj.gif", "in_obj.gif", "out_obj.gif", "goto_obj.gif", "actual_obj.gif",
                "negate_obj.gif",
                "verdict_error_obj.gif", "verdict_failed_obj.gif", "verdict_inc_obj.gif", "verdict_passed_obj.gif",};
        for (int i = 0; i < iconFiles.length; i++) {
            icon.put(iconFiles[i], iconsPath + iconFiles[i]);
        }
    }

    /**
     * Returns an image for the path that createImages recorded; an unknown id passes null to
     * DImage rather than failing here.
     */
    public DImage getImage(String id) {
        String path = (String) icon.get(id);
        return new DImage(path);
    }

    private void createStyles() {
        styleRegistry = PreferencesInitializer.getStyleRegistry();
    }

    /**
     * Created on first use; generate always goes through instance(), so this is the object whose
     * styles and icons generate initialises.
     */
    private static GenerationUtils instance;
    public static GenerationUtils instance() {
        if (instance == null) {
            instance = new GenerationUtils();
        }
        return instance;
    }

    /**
     * Unstyled filler of two spaces, used to pad rows to five cells and to stand in for absent
     * values.
     */
    private DCell createVoidCell() {
        return new DCellText("  ");
    }

    /**
     * Builds the per-file summary as label/value rows: suite name, verdict, description, file
     * location and file time. With a non-null container the table is inserted after it in the
     * container's parent; with null it is only returned, unattached. The verdict cell uses the
     * passed style only for a PASS verdict, and the failed style for any other verdict or none.
     */
    public DItem createSummary(DItem container, IFile file, TPFExecutionResult firstResult) {
        DTable summaryTable = new DTable();

        if (container != null) {
            container.getParent().insertChild(summaryTable, container);
        }

        /*
         * Styles
         */
        IDStyle labelStyle = null;
        IDStyle valuedStyle = null;
        IDStyle cellStyle2 = getStyle("REPORTS.PREFERENCES.CELL_STYLE_PASSED_ID");
        if (isFailed(firstResult.getVerdict())) {
            cellStyle2 = getStyle("REPORTS.PREFERENCES.CELL_STYLE_FAILED_ID");
        }

        labelStyle = getStyle("REPORTS.PREFERENCES.CELL_STYLE_HEADER_ID");
        valuedStyle = getStyle("REPORTS.PREFERENCES.CELL_STYLE_NORMAL_ID");

        /*
         * Models
         */
        float[] modelWidth = {0.25f, 0.75f};
        // Labels take a quarter of the width and values three quarters.
        summaryTable.setColumnWidth(modelWidth);

        /*
         * Data
         */
        DRow row = null;
        DCell cell1 = null;
        DCell cell2 = null;

        // The test may be absent or unnamed; the suite row is then skipped, while the verdict,
        // file and date rows are always written.
        TPFTest test = firstResult.getTest();

        // Test suite
        if (test != null && !isNull(test.getName())) {
            row = new DRow();
            summaryTable.addChild(row);

            cell1 = createStyledCell(labelStyle, 1, NXTExecutionCore.getString("EXPORT_LBL_TEST_SUITE"));
            row.addChild(cell1);

            cell2 = createStyledCell(valuedStyle, 1, test.getName());
            cell2.setColSpan(2);
            // Each value cell is inserted after its label cell, so every row reads label, then
            // value.
            row.insertChild(cell2, cell1);
        }

        // Verdict
        row = new DRow();
        summaryTable.addChild(row);
        cell1 = createStyledCell(labelStyle, 1, NXTExecutionCore.getString("EXPORT_LBL_VERDICT"));
        row.addChild(cell1);
        cell2 = createStyledCell(cellStyle2, 1, firstResult.getVerdict().getLabel());
        cell2.setColSpan(2);
        row.insertChild(cell2, cell1);

        // Description
        if (!isNull(firstResult.getDescription())) {
            // The description row appears only when the description is neither null nor empty.
            row = new DRow();
            summaryTable.addChild(row);
            cell1 = createStyledCell(labelStyle, 1, NXTExecutionCore.getString("EXPORT_LBL_DESC"));
            row.addChild(cell1);
            cell2 = createStyledCell(valuedStyle, 1, firstResult.getDescription());
            cell2.setColSpan(2);
            row.insertChild(cell2, cell1);
        }

        // File
        row = new DRow();
        summaryTable.addChild(row);
        cell1 = createStyledCell(labelStyle, 1, NXTExecutionCore.getString("EXPORT_LBL_FILE"));
        // The raw location is the file-system path of the workspace file, shown in OS-specific
        // form.
        cell2 = createStyledCell(valuedStyle, 1, file.getRawLocation().toOSString());
        cell2.setColSpan(2);
        row.addChild(cell1);
        row.insertChild(cell2, cell1);

        // Date
        SimpleDateFormat formatter = new SimpleDateFormat(NXTExecutionCore.getString("EXPORT_DATE_FORMAT"));
        // The date shown is the file's local modification time, in the localized
        // EXPORT_DATE_FORMAT pattern; the index uses the generation time instead.
        String date = formatter.format(new Date(file.getLocalTimeStamp()));
        row = new DRow();
        summaryTable.addChild(row);
        cell1 = createStyledCell(labelStyle, 1, NXTExecutionCore.getString("EXPORT_LBL_DATE"));
        cell2 = createStyledCell(valuedStyle, 1, date);
        cell2.setColSpan(2);
        row.addChild(cell1);
        row.insertChild(cell2, cell1);

        return summaryTable;
    }

    // Adds the current date row to the index table
    private DTable createIndexHeader(DItem container, IDStyle generalStyle) {
        // Accepts a DRow, after which a fresh table is inserted in the row's parent, or a DTable,
        // which is extended in place; null or any other item type returns null and adds nothing. A
        // non-null generalStyle is used for both label and value; otherwise the header and normal
        // styles are looked up.
        DTable table = null;
        DRow dateRow = null;

        if (container == null) {
            return null;
        }
        if (container instanceof DRow) {
            table = new DTable();
            container.getParent().insertChild(table, container);
        } else {
            if (container instanceof DTable) {
                table = (DTable) container;
            } else {
                return null;
            }
        }
        IDStyle headerStyle = generalStyle;
        IDStyle valuedStyle = generalStyle;
        if (generalStyle == null) {
            headerStyle = getStyle("REPORTS.PREFERENCES.CELL_STYLE_HEADER_ID");
            valuedStyle = getStyle("REPORTS.PREFERENCES.CELL_STYLE_NORMAL_ID");
        }
        DCell cellLabel = null;
        DCell cellDate = null;
        DItem lastInserted = null;

        // date and time
        SimpleDateFormat formatter = new SimpleDateFormat(NXTExecutionCore.getString("EXPORT_DATE_FORMAT"));
        // Formats the moment of generation, not any file's timestamp.
        String date = formatter.format(new Date());

        // Date and time
        dateRow = new DRow();
        // lastInserted is still null here, so the row is always appended at the end of the table;
        // in the index this places it after the files row.
        if (lastInserted == null) {
            table.addChild(dateRow);
        } else {
            table.insertChild(dateRow, lastInserted);
        }
        lastInserted = dateRow;

        cellLabel = createStyledCell(headerStyle, 1, NXTExecutionCore.getString("EXPORT_LBL_DATE"));
        cellDate = createStyledCell(valuedStyle, 1, date);
        cellDate.setColSpan(2);
        dateRow.addChild(cellLabel);
        dateRow.insertChild(cellDate, cellLabel);

        return table;
    }

    /**
     * Returns a free-standing paragraph of three newline-terminated lines (verdict, start time,
     * stop time), styled by the verdict. It is not attached to container, which is only checked
     * for null.
     */
    public DItem createIndivTestSummary(DItem container, NXTIndividualTestEventInfo firstResult, long start, long stop) {
        if (container == null) {
            return null;
        }

        // Verdict
        TPFVerdict verdict = firstResult.getVerdict();
        // PASS, a null verdict or an unrecognised one gives the passed text style; error, fail and
        // inconclusive give the failed text style.
        IDStyle cellStyle = getTextStyleFromVerdict(verdict);

        DParagraph p = new DParagraph(1);
        p.setStyle(cellStyle);
        DText verdictText = null;
        DText startText = null;
        DText stopText = null;
        // MessageFormat substitutes the verdict label as argument 0 of the localized pattern.
        String localizedVerdict = MessageFormat.format(NXTExecutionCore.getString("EXPORT_LBL_VERDICT_TXT"), verdict.getLabel());
        verdictText = new DText(localizedVerdict + "\n");
        p.addChild(verdictText);
        DText lastInserted = verdictText;

        // start and stop are epoch milliseconds; each is wrapped in a Date and formatted with the
        // same localized pattern.
        SimpleDateFormat formatter = new SimpleDateFormat(NXTExecutionCore.getString("EXPORT_DATE_FORMAT"));
        Date date = new Date(start);
        String startDate = formatter.format(date);
        String localizedStart = MessageFormat.format(NXTExecutionCore.getString("EXPORT_LBL_START_TXT"), startDate);
        startText = new DText(localizedStart + "\n");
        p.insertChild(startText, lastInserted);
        lastInserted = startText;

        formatter = new SimpleDateFormat(NXTExecutionCore.getString("EXPORT_DATE_FORMAT"));
        date = new Date(stop);
        String stopDate = formatter.format(date);
        String localizedStop = MessageFormat.format(NXTExecutionCore.getString("EXPORT_LBL_STOP_TXT"), stopDate);
        stopText = new DText(localizedStop + "\n");
        p.insertChild(stopText, lastInserted);
        lastInserted = stopText;

        return p;
    }

    /**
     * Builds one paragraph with a line per file. Each line is a hyperlink to that file's section,
     * except when skipNotFailed is set and the file holds no non-PASS result; such a line is plain
     * text. index counts every file in the list, as generate's section numbering does for skipped
     * files too, so link targets stay aligned with the "tag_section" tags that generate creates.
     */
    private DCell createReportLinksCell(List files, boolean singleDocument, boolean skipNotFailed) {
        DCell cell = new DCell();
        DParagraph p = new DParagraph(1);
        cell.addChild(p);
        DItem previous = null;
        int index = 1;
        String rawFilePath = null;
        DItem hyperLink = null;
        IDStyle hyperLinkStyle = null;
        DText text = null;

        for (Iterator iter = files.iterator(); iter.hasNext();) {
            IFile file = (IFile) iter.next();
            rawFilePath = file.getRawLocation().toOSString();

            text = new DText(rawFilePath + "\n");
            if (skipNotFailed && !isFailed(file)) {
                hyperLink = text;
            } else {
                // A single-document link targets a local tag: the second file links to
                // "tag_section2", the DTag generate adds to section2.
                if (singleDocument) {
                    hyperLink = new DLink("tag_section" + index);
                } else {
                    // A multi-document link prefixes the tag with the target document's tag, which
                    // is the file name without its extension: a second file named "run.execution"
                    // gives "/run/tag_section2".
                    int pos = file.getName().lastIndexOf('.');
                    String docTag = file.getName().substring(0, pos);
                    hyperLink = new DLink("/" + docTag + "/tag_section" + index);
                }
                hyperLink.addChild(text);
            }

            // The same pass/fail test picks the style: the hyperlink style for links, the normal
            // cell style for plain entries.
            hyperLinkStyle = getStyle("REPORTS.PREFERENCES.CELL_STYLE_HLINK_ID");
            if (skipNotFailed && !isFailed(file)) {
                hyperLinkStyle = getStyle("REPORTS.PREFERENCES.CELL_STYLE_NORMAL_ID");
            }
            hyperLink.setStyle(hyperLinkStyle);

            // The first entry is appended; each later one is inserted after the previous entry, so
            // the lines keep the order of the files list.
            if (previous == null) {
                p.addChild(hyperLink);
            } else {
                p.insertChild(hyperLink, previous);
            }
            previous = hyperLink;
            index++;
        }
        return cell;
    }

    /**
     * Builds the index row whose label cell names the file list and whose second cell holds the
     * links from createReportLinksCell; a null generalStyle falls back to the header style for the
     * label.
     */
    private DRow createReportsRow(IDStyle generalStyle, List files, boolean singleDocument, boolean skipNotFailed) {
        DRow row = new DRow();
        IDStyle headerStyle = generalStyle;
        if (headerStyle == null) {
            headerStyle = getStyle("REPORTS.PREFERENCES.CELL_STYLE_HEADER_ID");
        }
        DCell cell1 = null;
        DCell cell2 = null;

        // File names
        String fileName = NXTExecutionCore.getString("EXPORT_LBL_FILES");

        cell1 = instance().createStyledCell(headerStyle, 33, fileName);
        cell2 = createReportLinksCell(files, singleDocument, skipNotFailed);
        cell2.setColSpan(2);
        row.addChild(cell1);
        row.insertChild(cell2, cell1);

        return row;
    }

    /**
     * Fills a statistics table from counters ordered inconclusive, pass, fail, error. The rows
     * are, in order: optional start and stop rows, then Pass/count/Inconclusive/count,
     * Fail/count/Error/count, and Total/sum/Ratio/percent. A DRow container gets a new table after
     * it, a DTable container is extended, and other item types return null.
     */
    public DTable createStatsSummary(DItem container, IDStyle generalStyle, int[] counters, long[] timeRange) {
        DTable statsTable = null;
        DRow row = null;

        if (container != null) {
            if (container instanceof DRow) {
                statsTable = new DTable();
                container.getParent().insertChild(statsTable, container);
            } else {
                if (container instanceof DTable) {
                    statsTable = (DTable) container;
                } else {
                    return null;
                }
            }
        }

        /*
         * Styles
         */
        IDStyle headerStyle = generalStyle;
        IDStyle valuedStyle = generalStyle;
        if (generalStyle == null) {
            headerStyle = getStyle("REPORTS.PREFERENCES.CELL_STYLE_HEADER_ID");
            valuedStyle = getStyle("REPORTS.PREFERENCES.CELL_STYLE_NORMAL_ID");
        }

        /*
         * Models
         */
        float[] model20 = {0.25f, 0.25f, 0.25f, 0.25f};

        // Four equal columns hold the label and count pairs of the verdict and total rows.
        statsTable.setColumnWidth(model20);

        /*
         * Data
         */
        DCell cell1 = null;
        DCell cell2 = null;
        DItem lastInsertedRow = null;

        // Time stamps
        if (timeRange != null) {

            // start
            SimpleDateFormat formatter = new SimpleDateFormat(NXTExecutionCore.getString("EXPORT_DATE_FORMAT"));
            // timeRange[0] is the start and timeRange[1] the stop, both epoch milliseconds;
            // generate passes null, so the index has no time rows.
            Date date = new Date(timeRange[0]);
            String start = formatter.format(date);

            row = new DRow();
            statsTable.addChild(row);

            cell1 = createStyledCell(headerStyle, 1, NXTExecutionCore.getString("EXPORT_LBL_START"));
            cell2 = createStyledCell(valuedStyle, 1, start);
            cell2.setColSpan(2);
            row.addChild(cell1);
            row.insertChild(cell2, cell1);
            lastInsertedRow = row;

            formatter = new SimpleDateFormat(NXTExecutionCore.getString("EXPORT_DATE_FORMAT"));
            date = new Date(timeRange[1]);
            String stop = formatter.format(date);

            // stop
            row = new DRow();
            statsTable.insertChild(row, lastInsertedRow);

            cell1 = createStyledCell(headerStyle, 1, NXTExecutionCore.getString("EXPORT_LBL_STOP"));
            cell2 = createStyledCell(valuedStyle, 1, stop);
            cell2.setColSpan(2);
            row.addChild(cell1);
            row.insertChild(cell2, cell1);
            lastInsertedRow = row;

        }

        // Verdicts
        row = new DRow();
        // Without time rows there is no anchor yet, so the first verdict row is appended after
        // whatever the table already holds, such as the files and date rows of the index.
        if (lastInsertedRow == null) {
            statsTable.addChild(row);
        } else {
            statsTable.insertChild(row, lastInsertedRow);
        }
        lastInsertedRow = row;
        // Verdict-specific value styles apply only when no generalStyle is forced and the count is
        // above zero; a zero count keeps the normal value style.
        IDStyle cellStyle2 = null;

        // Pass range
        if (generalStyle == null && counters[1] > 0) {
            cellStyle2 = getStyle("REPORTS.PREFERENCES.CELL_STYLE_PASSED_ID");
        } else {
            cellStyle2 = valuedStyle;
        }
        String verdictPassedStr = TPFVerdict.PASS_LITERAL.getLabel();
        // Capitalises the first letter of the verdict label, so a label "pass" becomes "Pass".
        verdictPassedStr = verdictPassedStr.substring(0, 1).toUpperCase() + verdictPassedStr.substring(1);
        cell1 = createStyledCell(headerStyle, 1, verdictPassedStr);
        row.addChild(cell1);
        cell2 = createStyledCell(cellStyle2, 1, counters[1] + "");
        row.insertChild(cell2, cell1);

        // Inc range
        if (generalStyle == null && counters[0] > 0) {
            cellStyle2 = getStyle("REPORTS.PREFERENCES.CELL_STYLE_INCONCLUSIVE_ID");
        } else {
            cellStyle2 = valuedStyle;
        }
        String verdictIncStr = TPFVerdict.INCONCLUSIVE_LITERAL.getLabel();
        verdictIncStr = verdictIncStr.substring(0, 1).toUpperCase() + verdictIncStr.substring(1);
        cell1 = createStyledCell(headerStyle, 1, verdictIncStr);
        // Inserting after the pass count cell gives the row Pass, n, Inconclusive, n across the
        // four columns.
        row.insertChild(cell1, cell2);
        cell2 = createStyledCell(cellStyle2, 1, counters[0] + "");
        row.insertChild(cell2, cell1);

        // Verdicts
        row = new DRow();
        statsTable.insertChild(row, lastInsertedRow);
        lastInsertedRow = row;

        // Fail range
        if (generalStyle == null && counters[2] > 0) {
            cellStyle2 = getStyle("REPORTS.PREFERENCES.CELL_STYLE_FAILED_ID");
        } else {
            cellStyle2 = valuedStyle;
        }
        String verdictFailedStr = TPFVerdict.FAIL_LITERAL.getLabel();
        verdictFailedStr = verdictFailedStr.substring(0, 1).toUpperCase() + verdictFailedStr.substring(1);
        cell1 = createStyledCell(headerStyle, 1, verdictFailedStr);
        row.addChild(cell1);
        cell2 = createStyledCell(cellStyle2, 1, counters[2] + "");
        row.insertChild(cell2, cell1);

        // Error range
        if (generalStyle == null && counters[3] > 0) {
            cellStyle2 = getStyle("REPORTS.PREFERENCES.CELL_STYLE_ERROR_ID");
        } else {
            cellStyle2 = valuedStyle;
        }
        String verdictErrorStr = TPFVerdict.ERROR_LITERAL.getLabel();
        verdictErrorStr = verdictErrorStr.substring(0, 1).toUpperCase() + verdictErrorStr.substring(1);
        cell1 = createStyledCell(headerStyle, 1, verdictErrorStr);
        row.insertChild(cell1, cell2);
        cell2 = createStyledCell(cellStyle2, 1, counters[3] + "");
        row.insertChild(cell2, cell1);

        // Counters
        int total = 0;
        // The total sums every entry of counters, so the ratio is the share of passes among all
        // verdicts.
        for (int i = 0; i < counters.length; i++) {
            total += counters[i];
        }
        int ratio = 0;
        // This is an integer percentage, truncated. Counters {1, 3, 0, 0} give a total of 4 and a
        // ratio of 100 * 3 / 4 = 75, and {1, 1, 1, 0} give 33. A zero total keeps the ratio at 0
        // and avoids a division by zero.
        if (total != 0) {
            ratio = 100 * counters[1] / total;
        }

        // Summary
        row = new DRow();
        statsTable.insertChild(row, lastInsertedRow);
        lastInsertedRow = row;
        cell1 = createStyledCell(headerStyle, 1, NXTExecutionCore.getString("EXPORT_LBL_TOTAL"));
        row.addChild(cell1);
        cell2 = createStyledCell(valuedStyle, 1, total + "");
        row.insertChild(cell2, cell1);
        cell1 = createStyledCell(headerStyle, 1, NXTExecutionCore.getString("EXPORT_LBL_RATIO"));
        row.insertChild(cell1, cell2);
        cell2 = createStyledCell(valuedStyle, 1, ratio + " %");
        row.insertChild(cell2, cell1);

        return statsTable;
    }

    /**
     * Appends two header rows to the table. The first holds the localized action and type labels
     * plus a cell labelled with fourthTCHeader; the second holds the in, out and actual value
     * labels. Each header cell shows an icon, then a space and its label. The second row is
     * returned so that the caller can insert the first data row after it.
     */
    public DRow createHeader(DTable container, String fourthTCHeader) {
        DRow firstRow = new DRow();
        DRow secondRow = new DRow();
        container.addChild(firstRow);
        container.insertChild(secondRow, firstRow);

        DCell cell;
        DCell previous;

        DParagraph p;
        IDStyle headerStyle = getStyle("REPORTS.PREFERENCES.CELL_STYLE_HEADER_ID");
        /*
         * First row
         */
        cell = new DCell();
        cell.setRowSpan(1);
        p = new DParagraph(36);
        DImage action_obj = getImage("action_obj.gif");
        p.addChild(action_obj);
        p.insertChild(new DText(" " + NXTExecutionCore.getString("TDC_ACTION_COLUMN_NAME")), action_obj);
        cell.setStyle(headerStyle);
        firstRow.addChild(cell);
        cell.addChild(p);
        previous = cell;

        cell = new DCell();
        cell.setRowSpan(1);
        p = new DParagraph(36);
        DImage type_obj = getImage("type_obj.gif");
        p.addChild(type_obj);
        p.insertChild(new DText(" " + NXTExecutionCore.getString("TDC_TYPE_COLUMN_NAME")), type_obj);
        cell.setStyle(headerStyle);
        firstRow.insertChild(cell, previous);
        cell.addChild(p);

        cell = new DCell();
        // This cell spans two columns, so the first row covers four columns with three cells.
        cell.setColSpan(2);
        p = new DParagraph(36);
        DImage eq_obj = getImage("eq_obj.gif");
        p.addChild(eq_obj);
        p.insertChild(new DText(" " + fourthTCHeader), eq_obj);
        cell.setStyle(headerStyle);
        firstRow.addChild(cell);
        cell.addChild(p);

        /*
         * Second row
         */

        cell = new DCell();
        p = new DParagraph(36);
        DImage in_obj = getImage("in_obj.gif");
        p.addChild(in_obj);
        p.insertChild(new DText(" " + NXTExecutionCore.getString("TDC_IN_VALUE_COLUMN_NAME")), in_obj);
        cell.setStyle(headerStyle);
        secondRow.addChild(cell);
        cell.addChild(p);
        previous = cell;

        cell = new DCell();
        p = new DParagraph(36);
        DImage out_obj = getImage("out_obj.gif");
        p.addChild(out_obj);
        p.insertChild(new DText(" " + NXTExecutionCore.getString("TDC_OUT_VALUE_COLUMN_NAME")), out_obj);
        cell.setStyle(headerStyle);
        // Second-row cells are chained after the previous cell, keeping the order in, out, actual.
        secondRow.insertChild(cell, previous);
        cell.addChild(p);
        previous = cell;

        cell = new DCell();
        p = new DParagraph(36);
        DImage actual_obj = getImage("actual_obj.gif");
        p.addChild(actual_obj);
        p.insertChild(new DText(" " + NXTExecutionCore.getString("TDC_ACTUAL_VALUE_COLUMN_NAME")), actual_obj);
        cell.setStyle(headerStyle);
        secondRow.insertChild(cell, previous);
        cell.addChild(p);

        return secondRow;
    }

    /**
     * Inserts after lastInserted a row holding the title in the normal cell style followed by four
     * blank cells, the same five cells as a valued element row. The new row is returned as the
     * anchor for the next insertion.
     */
    public DRow createActionFirstRow(DTable table, DRow lastInserted, String title) {
        DRow firstRow = new DRow();
        table.insertChild(firstRow, lastInserted);

        DCell cell;
        IDStyle style = getStyle("REPORTS.PREFERENCES.CELL_STYLE_NORMAL_ID");

        cell = createStyledCell(style, 1, title);

        firstRow.addChild(cell);

        // Each blank cell goes right after the title, pushing earlier blanks to the right; since
        // the blanks are identical, their order does not matter.
        for (int i = 0; i < 4; ++i) {
            DCell voidCell = instance().createVoidCell();
            firstRow.insertChild(voidCell, cell);
        }
        return firstRow;
    }


    /**
     * Wraps one text in a paragraph inside a cell; alignment is handed unchanged to DParagraph.
     */
    private DCell createStyledCell(IDStyle style, int alignment, String value) {
        DCell cell = null;
        DParagraph p = null;
        DText t = null;
        cell = new DCell();
        cell.setStyle(style);
        p = new DParagraph(alignment);
        t = new DText(value);
        p.addChild(t);
        cell.addChild(p);
        return cell;
    }

    /**
     * Inserts the row for one valued element after lastInserted, then one row per non-null
     * attribute, recursively and depth-first, each one level deeper. It returns the last row of
     * the whole subtree so callers can continue after it. For example, element A with attributes B
     * (which has attribute C) and D yields rows A, B, C, D and returns D.
     */
    public DRow createValuedElementRow(DTable container, DRow lastInserted, NXTValuedElementEventInfo valuedElementInfo, int level) {
        DRow firstRow = new DRow();
        container.insertChild(firstRow, lastInserted);
        DCell cell;
        DCell previous;
        DText text;
        DParagraph p;

        cell = new DCell();
        cell.setStyle(getStyle("REPORTS.PREFERENCES.CELL_STYLE_NORMAL_ID"));
        firstRow.addChild(cell);
        p = new DParagraph(1);
        String offset = "";
        // Indentation is five spaces per level: level 0 has none, and level 2 has ten.
        for (int i = 0; i < level; ++i) {
            offset += "     ";
        }
        text = new DText(offset + valuedElementInfo.getName());
        p.addChild(text);
        cell.addChild(p);
        previous = cell;

        cell = new DCell();
        cell.setStyle(getStyle("REPORTS.PREFERENCES.CELL_STYLE_NORMAL_ID"));
        firstRow.insertChild(cell, previous);
        p = new DParagraph(2);
        text = new DText(valuedElementInfo.getType());
        p.addChild(text);
        cell.addChild(p);
        previous = cell;

        cell = createValuedElementCell(valuedElementInfo.getInputValue(),
                getStyle("REPORTS.PREFERENCES.CELL_STYLE_NORMAL_ID"));
        firstRow.insertChild(cell, previous);
        previous = cell;

        cell = createValuedElementCell(valuedElementInfo.getExpectedValue(),
                getStyle("REPORTS.PREFERENCES.CELL_STYLE_NORMAL_ID"));
        firstRow.insertChild(cell, previous);
        previous = cell;

        // Only the actual value is styled by the element's verdict: the passed style for PASS, the
        // failed style for error, fail or inconclusive, and the normal style otherwise. The input
        // and expected cells stay in the normal style.
        cell = createValuedElementCell(valuedElementInfo.getActualValue(),
                getStyleFromVerdict(valuedElementInfo.getVerdict()));
        firstRow.insertChild(cell, previous);

        // add one row per attribute, recursively
        Iterator it = valuedElementInfo.getAttributes().iterator();
        while (it.hasNext()) {
            NXTValuedElementEventInfo child = (NXTValuedElementEventInfo) it.next();
            if (child != null) {
                // The child goes after firstRow, which by now is the last row of the previous
                // sibling's subtree, so each sibling follows all of the earlier sibling's
                // descendants.
                DRow childRow = instance().createValuedElementRow(container, firstRow, child, level + 1);
                if (childRow != null) {
                    firstRow = childRow;
                }
            }
        }

        return firstRow;
    }

    /**
     * A null value gives an unstyled blank cell. Otherwise the cell shows the string from
     * ValuesFacade.getValue, preceded by the negate icon when the value is negated.
     */
    private DCell createValuedElementCell(NXTValue value, IDStyle style) {
        DCell cell = null;

        if (value == null) {
            cell = createVoidCell();
        } else {
            cell = new DCell();
            cell.setStyle(style);
            DParagraph par = new DParagraph(36);
            String valueString = ValuesFacade.getValue(value);
            if (value.isNegated()) {
                DImage image = getImage("negate_obj.gif");
                par.addChild(image);
            }
            par.addChild(new DText(valueString));
            cell.addChild(par);
        }
        return cell;
    }

    /**
     * Looks the id up in the registry set by update and falls back to the normal cell style when
     * no style has that id; the result can still be null if the registry lacks the normal style
     * too.
     */
    public IDStyle getStyle(String id) {
        IDStyle style = styleRegistry.getFirstStyleById(id);
        if (style == null) {
            style = styleRegistry.getFirstStyleById("REPORTS.PREFERENCES.CELL_STYLE_NORMAL_ID");
        }
        return style;
    }

    /**
     * Levels 1 to 3 give a DTitle with the label, the verdict icon when one exists for the
     * verdict, and a closing newline, styled with the matching title style. Any other level,
     * including 0 or a negative level, gives plain text in the fourth title style with no icon,
     * and verdict is then ignored.
     */
    public DItem createTitle(String label, int level, TPFVerdict verdict) {
        DItem item = null;
        switch (level) {
            case 1:
            case 2:
            case 3:
                item = new DTitle(level);
                // The trailing space separates the label from the verdict icon added below.
                item.addChild(new DText(label + " "));
                IDStyle style = null;
                if (level == 1) {
                    style = getStyle("REPORTS.PREFERENCES.TEXT_STYLE_TITLE1_ID");
                } else if (level == 2) {
                    style = getStyle("REPORTS.PREFERENCES.TEXT_STYLE_TITLE2_ID");
                } else if (level == 3) {
                    style = getStyle("REPORTS.PREFERENCES.TEXT_STYLE_TITLE3_ID");
                }
                ((DTitle) item).setStyle(style);

                DImage image = getVerdictImage(verdict);
                if (image != null) {
                    item.addChild(image);
                }
                item.addChild(new DText("\n"));
                break;
            default:
                item = new DText(label + "\n");
                ((DText) item).setStyle(getStyle("REPORTS.PREFERENCES.TEXT_STYLE_TITLE4_ID"));
                break;
        }
        return item;
    }

    /**
     * Maps a verdict to a text style, with the passed style as the starting value; only error,
     * fail and inconclusive replace it with the failed text style.
     */
    private IDStyle getTextStyleFromVerdict(TPFVerdict verdict) {
        IDStyle style = null;
        String styleID = "REPORTS.PREFERENCES.TEXT_STYLE_PASSED_ID";

        if (verdict != null) {
            switch (verdict.getValue()) {
                case TPFVerdict.ERROR :
                    styleID = "REPORTS.PREFERENCES.TEXT_STYLE_FAILED_ID";
                    break;
                case TPFVerdict.FAIL :
                    styleID = "REPORTS.PREFERENCES.TEXT_STYLE_FAILED_ID";
                    break;
                case TPFVerdict.INCONCLUSIVE :
                    styleID = "REPORTS.PREFERENCES.TEXT_STYLE_FAILED_ID";
                    break;
                case TPFVerdict.PASS :
                    styleID = "REPORTS.PREFERENCES.TEXT_STYLE_PASSED_ID";
                    break;

                default :
                    break;
            }
        }
        style = getStyle(styleID);
        return style;
    }

    /**
     * Cell-style counterpart of getTextStyleFromVerdict, except that null and unrecognised
     * verdicts give the normal cell style rather than the passed one.
     */
    private IDStyle getStyleFromVerdict(TPFVerdict verdict) {
        IDStyle style = null;
        String styleID = "REPORTS.PREFERENCES.CELL_STYLE_NORMAL_ID";

        if (verdict != null) {
            switch (verdict.getValue()) {
                case TPFVerdict.ERROR :
                    styleID = "REPORTS.PREFERENCES.CELL_STYLE_FAILED_ID";
                    break;
                case TPFVerdict.FAIL :
                    styleID = "REPORTS.PREFERENCES.CELL_STYLE_FAILED_ID";
                    break;
                case TPFVerdict.INCONCLUSIVE :
                    styleID = "REPORTS.PREFERENCES.CELL_STYLE_FAILED_ID";
                    break;
                case TPFVerdict.PASS :
                    styleID = "REPORTS.PREFERENCES.CELL_STYLE_PASSED_ID";
                    break;

                default :
                    break;
            }
        }
        style = getStyle(styleID);
        return style;
    }

    /**
     * Only PASS counts as not failed: error, fail, inconclusive, an unknown value and a null
     * verdict all return true.
     */
    private boolean isFailed(TPFVerdict verdict) {
        boolean isFailed = true;

        if (verdict != null) {
            switch (verdict.getValue()) {
                case TPFVerdict.ERROR :
                    break;
                case TPFVerdict.FAIL :
                    break;
                case TPFVerdict.INCONCLUSIVE :
                    break;
                case TPFVerdict.PASS :
                    isFailed = false;
                    break;
                default :
                    break;
            }
        }
        return isFailed;
    }

    /**
     * Loads the file as an EMF resource only when its extension is exactly "execution", and
     * returns its top-level TPFExecutionResult objects in content order; any other extension gives
     * an empty array. Each call builds a new ResourceSet, so the file is read again every time.
     */
    public Object[] getExecutionResults(IFile file) {
        Object[] results;
        if (file.getFileExtension().equals("execution")) {
            URI uri = URI.createPlatformResourceURI(file.getFullPath().toString());
            ResourceSet resourceSet = new ResourceSetImpl();
            // Passing true asks EMF to load the resource on demand, and EMF reports a load failure
            // as a runtime exception from getResource.
            Resource resource = resourceSet.getResource(uri, true);
            EObject[] contents = (EObject[]) resource.getContents().toArray(new EObject[resource.getContents().size()]);

            // The first pass counts the matching objects so that the array can be sized exactly;
            // the second pass copies them in.
            int count = 0;
            int i;
            for (i = 0; i < contents.length; i++) {
                if (contents[i] instanceof TPFExecutionResult) {
                    count++;
                }
            }

            results = new Object[count];
            int index = 0;
            if (count != 0) {
                for (i = 0; i < contents.length; i++) {
                    if (contents[i] instanceof TPFExecutionResult) {
                        results[index++] = (TPFExecutionResult) contents[i];
                    }
                }
            }
        } else {
            results = new Object[0];
        }
        return results;
    }

    /**
     * Returns true as soon as one execution result in the file has a verdict other than PASS; a
     * file with no results, or a file that is not an execution file, counts as not failed.
     */
    private boolean isFailed(IFile file) {
        boolean isFailed = false;
        Object[] results = getExecutionResults(file);
        for (int i = 0; i < results.length; i++) {
            if (results[i] instanceof TPFExecutionResult) {
                TPFExecutionResult result = (TPFExecutionResult) results[i];
                if (isFailed(result.getVerdict())) {
                    isFailed = true;
                    break;
                }
            }
        }
        return isFailed;
    }

    /**
     * Null and the empty string are treated alike; a string of spaces does not count as null here.
     */
    private boolean isNull(String data) {
        if (data == null || data.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Picks the verdict icon; null and unrecognised verdicts give null, which createTitle takes as
     * a reason to leave the icon out.
     */
    private DImage getVerdictImage(TPFVerdict verdict) {
        DImage image = null;
        if (verdict == null) {
            return null;
        }
        switch (verdict.getValue()) {
            case TPFVerdict.ERROR :
                image = getImage("verdict_error_obj.gif");
                break;
            case TPFVerdict.FAIL :
                image = getImage("verdict_failed_obj.gif");
                break;
            case TPFVerdict.INCONCLUSIVE :
                image = getImage("verdict_inc_obj.gif");
                break;
            case TPFVerdict.PASS :
                image = getImage("verdict_passed_obj.gif");
                break;
            default :
                break;
        }

        return image;
    }

    /**
     * Runs the export for a list of IFile execution files and returns the documents. The index
     * document comes first, followed in multi-document mode by one document per exported file, in
     * list order and chained with setNext. The index statistics include counters from every file,
     * even files skipped because they did not fail. exportRoot is handed to createImages.
     */
    public DDocument[] generate(IProgressMonitor monitor, List files, String exportRoot, boolean skipNonFailed, boolean singleDocument) { // list of
        // IFile
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }
        // The task total equals the number of files; one unit is reported after initialisation and
        // one unit per file.
        monitor.beginTask("", files.size()); //$NON-NLS-1$

        // Styles and icons must be loaded before any builder below calls getStyle or getImage.
        GenerationUtils.instance().update();
        GenerationUtils.instance().createImages(exportRoot);
        monitor.worked(1);

        List documents = new ArrayList();
        DDocument document = new DDocument();
        documents.add(document);
        DSection indexSection = new DSection("index"); //$NON-NLS-1$
        document.addChild(indexSection);
        // The index tag and title join "index_" with the generation time to the second, in
        // yyyyMMdd_HHmmss form.
        String tag = "index_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()); //$NON-NLS-1$ //$NON-NLS-2$
        document.setTag(tag);
        document.setTitle(tag);
        int[] global_temp_counts = {0,0,0,0}; // {inc, pass, fail, error}
        int index = 1;
        DDocument lastInserted = document;
        List globalHeaders = new ArrayList();
        for (Iterator iter = files.iterator(); iter.hasNext();) {
            IFile file = (IFile) iter.next();
            monitor.setTaskName(file.getFullPath().toString());
            // The section name and its tag use the running file index, which matches the link
            // targets that createReportLinksCell builds.
            String name = "section" + index; //$NON-NLS-1$
            DSection section = new DSection(name);
            section.addChild(new DTag("tag_" + name)); //$NON-NLS-1$
            ParseResults parse = new ParseResults(file, section, skipNonFailed);
            parse.run();
            int[] localCounters = parse.getResults();
            int localCountersTotal = 0;
            // Counters are added to the global totals before the skip check, so the index
            // statistics cover files that are never exported.
            for (int i = 0; i < localCounters.length; i++) {
                global_temp_counts[i] += localCounters[i];
                localCountersTotal += localCounters[i];
            }
            // A file whose counters sum to zero produced no results; it is logged, counted as work
            // and never added to any document.
            if (localCountersTotal == 0) {
                Log.error(NXTExecutionCore.getDefault(), 1300, "Unable to export results (maybe corrupted execution file)");
                monitor.worked(1);
            } else {
                monitor.worked(1);
                // With skipNonFailed set, only files holding at least one non-PASS result are
                // exported, and the file is loaded again for this check.
                if (!skipNonFailed || GenerationUtils.instance().isFailed(file)) {
                    if (singleDocument) {
                        document.addChild(section);
                    } else {
                        DDocument newDocument = null;
                        newDocument = new DDocument();
                        // Update document name/title with filename (no extension)
                        int tmpIndex = file.getName().lastIndexOf('.');
                        // The per-file document tag is the file name without its extension, the
                        // same string the multi-document links use as prefix.
                        String docTag = file.getName().substring(0, tmpIndex);
                        newDocument.setTag(docTag);
                        newDocument.setTitle(docTag);
                        documents.add(newDocument);
                        // The documents form a chain that starts at the index document; each
                        // setNext points to the document of the next exported file.
                        lastInserted.setNext(newDocument);
                        lastInserted = newDocument;
                        newDocument.addChild(section);

                        // Headers from ParseResults are kept only for separate documents and are
                        // later copied into the index.
                        List headers = parse.getHeaders();
                        if (headers != null) {
                            globalHeaders.addAll(headers);
                        }
                    }
                }
            }
            index++;
        } // end of dealing with one execution file
        // The index section holds a summary title with no verdict icon, then one table with the
        // files row, the generation-date row and the verdict statistics rows, in that order.
        indexSection.addChild(GenerationUtils.instance().createTitle(NXTExecutionCore.getString("EXPORT_LBL_SUMMARY"), 1, null));
        DTable table = new DTable();
        indexSection.addChild(table);
        table.addChild(GenerationUtils.instance().createReportsRow(null, files, singleDocument, skipNonFailed));
        GenerationUtils.instance().createIndexHeader(table, null);
        // Passing the table as container makes createStatsSummary extend it, and the null
        // timeRange leaves out the start and stop rows; its four equal column widths then apply to
        // the whole table.
        GenerationUtils.instance().createStatsSummary(table, null, global_temp_counts, null);
        // The table is the section's last child at this point, so the collected headers are
        // inserted after it, in the order they were gathered.
        IDItem lastInserted2 = indexSection.getLastChild();

        if (!singleDocument) {
            Iterator it = globalHeaders.iterator();
            while (it.hasNext()) {
                IDItem title = (IDItem) it.next();
                indexSection.insertChild(title, lastInserted2);
                lastInserted2 = title;
            }
        }
        return (DDocument[]) documents.toArray(new DDocument[documents.size()]);
    }

}
