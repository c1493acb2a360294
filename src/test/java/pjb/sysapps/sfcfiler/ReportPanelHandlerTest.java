/*
 * Tests how the report tab's handler lists, reads and deletes report files. saveReport writes real
 * reports through ReportMaker. A ReportPanelHandler is then pointed at the folder through its
 * config record's report-dir slot, and getReportList fills the parallel arrays reportFilename,
 * fTotal and the per-kind counts, which are indexed the same way as the returned list. Files that
 * are not reports are also listed, with placeholder values, instead of making the listing fail.
 */
package pjb.sysapps.sfcfiler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportPanelHandlerTest {

    @TempDir
    Path tmp;

    /**
     * Builds a report as a run would: reset, add each file under its kind, set the date line, then
     * set fTotal to the sum of the four list lengths before saving.
     */
    static void saveReport(String file, String date, String[] added, String[] updated, String[] deleted, String[] failed) {
        ReportMaker maker = new ReportMaker();
        maker.resetReport();
        for (String f : added) maker.addAdded(f);
        for (String f : updated) maker.addUpdated(f);
        for (String f : deleted) maker.addDeleted(f);
        for (String f : failed) maker.addFailed(f);
        maker.rDate = date;
        // For 0.rpt this is 1 + 0 + 0 + 1 = 2, the fTotal the listing later reads back.
        maker.fTotal = added.length + updated.length + deleted.length + failed.length;
        maker.saveReport(file);
    }

    @Test
    void listsFiltersAndDeletesReports() {
        // The trailing slash is needed because report paths are built by appending file names.
        String rep = tmp + "/";
        String[] none = {};
        saveReport(rep + "0.rpt", " 01/12/26 at 10:00", new String[] {"a1"}, none, none, new String[] {"f1"});
        saveReport(rep + "1.rpt", " 05/12/26 at 09:30", none, new String[] {"u1", "u2"}, new String[] {"d1"}, none);

        ReportPanelHandler handler = new ReportPanelHandler();
        // Only the third slot, the report dir, matters here; the others are backup dir, log,
        // Windows dir and year.
        handler.cfgRecord.setCfg("", "", rep, "", "");
        String[] list = handler.getReportList();

        assertEquals(2, list.length);
        // The listing order is not assumed, so the index of 0.rpt is found first; with two entries
        // the other index is 1 - first.
        int first = Arrays.asList(handler.reportFilename).indexOf("0.rpt");
        int second = 1 - first;
        // Each entry is its index, ">", then the stored date, which keeps its leading space.
        assertEquals(first + "> 01/12/26 at 10:00", list[first]);
        assertEquals(second + "> 05/12/26 at 09:30", list[second]);
        // Each count holds one empty trailing slot, which the Report tab takes off.
        assertArrayEquals(new int[] {2, 2, 1, 1, 2}, new int[] {handler.fTotal[first], handler.aCount[first],
                handler.uCount[first], handler.dCount[first], handler.fCount[first]});
        // For 1.rpt: fTotal is 0 + 2 + 1 + 0 = 3, and each count is the list length plus one:
        // added 1, updated 3, deleted 2, failed 1.
        assertArrayEquals(new int[] {3, 1, 3, 2, 1}, new int[] {handler.fTotal[second], handler.aCount[second],
                handler.uCount[second], handler.dCount[second], handler.fCount[second]});

        // Each file list ends with a null slot, which is the trailing slot the counts include.
        assertArrayEquals(new String[] {"a1", null}, handler.getFileList(first, "added"));
        assertArrayEquals(new String[] {"f1", null}, handler.getFileList(first, "failed"));
        assertArrayEquals(new String[] {"u1", "u2", null}, handler.getFileList(second, "updated"));
        assertArrayEquals(new String[] {"d1", null}, handler.getFileList(second, "deleted"));
        // A kind other than the four known ones gives null.
        assertNull(handler.getFileList(second, "other"));

        // After a delete the list is rebuilt and renumbered from 0, so 1.rpt moves to index 0.
        handler.deleteReport(first);
        list = handler.getReportList();
        assertArrayEquals(new String[] {"0> 05/12/26 at 09:30"}, list);
        assertEquals("1.rpt", handler.reportFilename[0]);
    }

    @Test
    void missingDirectoryAndFilesThatAreNoReportsAreListedWithoutFailing() throws Exception {
        ReportPanelHandler handler = new ReportPanelHandler();
        // A report dir that does not exist gives an empty list rather than an error.
        handler.cfgRecord.setCfg("", "", tmp + "/missing/", "", "");
        assertEquals(0, handler.getReportList().length);

        String rep = tmp + "/";
        saveReport(rep + "0.rpt", " 05/12/26 at 09:30", new String[] {"a1"}, new String[0], new String[0], new String[0]);
        new File(rep, "sub").mkdir();
        Files.writeString(tmp.resolve("notes.txt"), "notes");
        // The config file is saved inside the report folder, so it appears in the listing as a
        // non-report.
        ConfigPanelHandler.configFile = rep + "sfcfilercfg.dat";
        new ConfigPanelHandler().saveConfig();
        handler.cfgRecord.setCfg("", "", rep, "", "");
        String[] list = handler.getReportList();

        // There are four entries: the report, the subfolder, notes.txt and the config file.
        assertEquals(4, list.length);
        List<String> names = Arrays.asList(handler.reportFilename);
        int report = names.indexOf("0.rpt");
        assertEquals(report + "> 05/12/26 at 09:30", list[report]);
        assertEquals(2, handler.aCount[report]);
        for (String other : new String[] {"sub", "notes.txt", "sfcfilercfg.dat"}) {
            int i = names.indexOf(other);
            // A non-report gets a placeholder date with no space after ">", a total of 0, and 1 in
            // each count for the empty trailing slot.
            assertEquals(i + ">00/00/00 00:00", list[i]);
            assertArrayEquals(new int[] {0, 1, 1, 1, 1}, new int[] {handler.fTotal[i], handler.aCount[i],
                    handler.uCount[i], handler.dCount[i], handler.fCount[i]});
            // A real report's list is read first, so the next check shows that a non-report still
            // gives a lone null slot after another list has been read.
            handler.getFileList(report, "added");
            assertArrayEquals(new String[] {null}, handler.getFileList(i, "added"));
        }
    }
}
