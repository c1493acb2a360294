/*
 * Drives the Run tab's handler against a temporary folder that holds the backup folder, report
 * folder, SFC log and a Windows folder. The log has an older and a newer section, each headed "Log
 * file generated on", then a folder line and file lines marked Added, Updated or Deleted. execute
 * makes the calls Execute makes, in the same order, and returns the ExecutionThread. Tests join or
 * poll that thread before checking backup copies, numbered .rpt files and the messages. The tests
 * cover choosing a section by date, failures reading the log or saving a report, and the config
 * check making the backup folder.
 */
package pjb.sysapps.sfcfiler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunPanelHandlerTest {

    @TempDir
    Path tmp;

    String bk, rep, log, win;
    String older, newer;
    RunPanelHandler handler;

    @BeforeEach
    void setUp() {
        bk = tmp + "/bk/";
        rep = tmp + "/rep/";
        log = tmp + "/sfclog.txt";
        win = tmp + "/win";
        new File(win).mkdirs();
        // The older section lists only OLD.DLL, so a backup of OLD.DLL shows that section was
        // chosen.
        older = "Log file generated on 01/12/26 at 10:00\n[" + win + "]\nOLD.DLL      Added\n   12 folders examined\n";
        // GONE.DLL is marked Added but never given a source file, so it becomes the run's one
        // failure.
        newer = "Log file generated on 05/12/26 at 09:30\n[" + win + "]\nNEW.DLL      Added\nUPD.DLL      Updated\n"
                + "DEL.DLL      Deleted\nGONE.DLL     Added\n   12 folders examined\n";
        handler = new RunPanelHandler();
        // A fresh record set in code means the handler does not depend on any saved config file.
        handler.cfgRecord = new ConfigRecord();
        handler.cfgRecord.setCfg(bk, log, rep, win, "26");
    }

    // The log names a folder as written, so NAME is read from "<folder>\NAME" and mirrored under
    // the folder less its first three characters (the drive on Windows).
    File source(String name) { return new File(win + "\\" + name); }

    File backup(String name) { return new File(bk + win.substring(3) + "\\" + name); }

    static void write(File file, String text) throws IOException {
        // Makes parent folders so that sources and backups can be laid down under nested paths.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    /** Runs the calls that Execute on the Run tab makes, and returns the started thread. */
    ExecutionThread execute(String dd, String mm, String yy, String hr, String min) {
        // check config, check date and time, create, set, then start; the thread exists only after
        // startExecute.
        handler.checkCfgIsValid();
        handler.chkDateTime(dd, mm, yy, hr, min);
        handler.newExecute();
        handler.setExecute();
        handler.startExecute();
        return handler.executionThread;
    }

    @Test
    void runMirrorsTheNewestSectionAndSavesNumberedReports() throws Exception {
        // With only the year typed, the newest section is used: NEW.DLL is backed up and OLD.DLL
        // is not.
        write(new File(log), older + newer);
        // UPD.DLL must already exist to count as Updated, and DEL.DLL exists only as a backup so
        // it can be deleted.
        for (String name : new String[] {"OLD.DLL", "NEW.DLL", "UPD.DLL"}) {
            write(source(name), name.toLowerCase());
        }
        write(backup("DEL.DLL"), "del");

        ExecutionThread thread = execute("", "", "26", "", "");
        // The Run tab takes the run as done, and reads its messages, as soon as executionDone is set.
        while (!thread.executionDone) {
            // Polls on executionDone rather than joining, to check what the Run tab sees when that
            // flag is set.
            Thread.yield();
        }
        // The report must already be saved by the time executionDone is set, before the thread
        // ends.
        assertTrue(new File(rep, "0.rpt").exists());
        // Joining before reading messages and counts ensures the thread has finished writing them.
        thread.join();
        assertTrue(thread.messages.contains("REPORT>Saved report. [0.rpt]"));

        assertEquals("new.dll", Files.readString(backup("NEW.DLL").toPath()));
        assertEquals("upd.dll", Files.readString(backup("UPD.DLL").toPath()));
        // An updated copy keeps the source's modification time.
        assertEquals(source("UPD.DLL").lastModified(), backup("UPD.DLL").lastModified());
        assertFalse(backup("DEL.DLL").exists());
        assertFalse(backup("OLD.DLL").exists());
        // Each kind counts one file; the failure is GONE.DLL, which has no source.
        assertArrayEquals(new int[] {1, 1, 1, 1}, new int[] {thread.addedCount, thread.updatedCount,
                thread.deletedCount, thread.failsCount});

        ReportPanelHandler reports = new ReportPanelHandler();
        reports.cfgRecord = handler.cfgRecord;
        assertArrayEquals(new String[] {"0> 05/12/26 at 09:30"}, reports.getReportList());
        // Read back from the report, each count includes the trailing slot: 1 + 1 = 2 per kind,
        // and the total is 4.
        assertArrayEquals(new int[] {4, 2, 2, 2, 2}, new int[] {reports.fTotal[0], reports.aCount[0],
                reports.uCount[0], reports.dCount[0], reports.fCount[0]});

        // A second run numbers its report after the existing one, making 1.rpt.
        execute("", "", "26", "", "").join();
        assertTrue(new File(rep, "1.rpt").exists());
        assertEquals(2, reports.getReportList().length);
    }

    @Test
    void typedDateSelectsItsSectionEvenOnTheFirstLine() throws Exception {
        write(new File(log), older + newer);
        write(source("OLD.DLL"), "old");
        write(source("NEW.DLL"), "new");

        // 01/12/26 at 10:00 matches the older header, which is the log's first line, so only
        // OLD.DLL is backed up.
        execute("01", "12", "26", "10", "00").join();

        assertTrue(backup("OLD.DLL").exists());
        assertFalse(backup("NEW.DLL").exists());
        assertTrue(new File(rep, "0.rpt").exists());
    }

    @Test
    void dateInNoHeaderEndsWithNoReport() throws Exception {
        write(new File(log), older + newer);
        write(source("NEW.DLL"), "new");

        // No header carries 09/09/26 09:09, so the run still ends but backs up nothing and never
        // creates the report folder.
        ExecutionThread thread = execute("09", "09", "26", "09", "09");
        thread.join();

        assertFalse(thread.dateFound);
        assertTrue(thread.executionDone);
        assertFalse(backup("NEW.DLL").exists());
        assertFalse(new File(rep).exists());
    }

    @Test
    void headerOnTheFirstLineIsFound() throws Exception {
        write(new File(log), newer);
        write(source("NEW.DLL"), "new");

        ExecutionThread thread = execute("", "", "26", "", "");
        thread.join();

        assertTrue(thread.dateFound);
        assertTrue(backup("NEW.DLL").exists());
        assertTrue(new File(rep, "0.rpt").exists());
    }

    @Test
    void runThatCannotReadTheLogOrSaveTheReportEndsAndTellsWhy() throws Exception {
        // Making the log path a folder makes reading it into memory fail.
        new File(log).mkdirs();
        ExecutionThread thread = execute("", "", "26", "", "");
        thread.join();
        assertTrue(thread.executionDone);
        assertTrue(thread.messages.contains("into memory:Failed"));
        assertFalse(new File(rep).exists());

        // The folder is empty, so delete succeeds and a normal log file can take its place.
        new File(log).delete();
        write(new File(log), newer);
        write(source("NEW.DLL"), "new");
        write(new File(tmp + "/afile"), "not a folder");
        // The report dir sits under a regular file, so it cannot be created and saving the report
        // fails with REPORT_ERROR.
        handler.cfgRecord.setCfg(bk, log, tmp + "/afile/rep/", win, "26");
        thread = execute("", "", "26", "", "");
        thread.join();
        assertTrue(thread.executionDone);
        assertTrue(thread.messages.contains("REPORT_ERROR"));
        assertFalse(thread.messages.contains("Saved report"));
    }

    @Test
    void failedCheckHoldsOnlyUntilTheLogExists() throws Exception {
        RunPanel panel = new RunPanel();
        JButton executeButton = Components.button(panel, "Execute");
        // With no config saved, Execute is refused and can be pressed again.
        ConfigPanelHandler.configFile = tmp.resolve("sfcfilercfg.dat").toString();
        executeButton.doClick();
        assertTrue(panel.runHandler.cfgError);
        assertTrue(executeButton.isEnabled());

        // setUp's record names a log that has not been written yet, so the check fails for a new
        // reason.
        panel.runHandler.cfgRecord = handler.cfgRecord;
        executeButton.doClick();

        assertTrue(panel.runHandler.cfgError);
        assertTrue(panel.runHandler.messages.contains("RUN_INFO:No SFC log file."));
        assertTrue(executeButton.isEnabled());

        // Once the log exists, the same record passes the check and cfgError is cleared.
        write(new File(log), newer);
        panel.runHandler.checkCfgIsValid();
        assertFalse(panel.runHandler.cfgError);
    }

    @Test
    void missingBackupFolderIsMadeWhereTheConfigSays() throws Exception {
        write(new File(log), newer);
        // A listing of the working directory before the check, used to show the check creates
        // nothing there.
        String[] workingDir = new File(".").list();

        // A missing backup folder is made at the configured path.
        handler.checkCfgIsValid();
        assertTrue(new File(bk).isDirectory());
        assertTrue(handler.messages.contains("RUN_INFO:Made backup directory."));

        // With the folder now present, a second check reports the config as correct.
        handler.checkCfgIsValid();
        assertTrue(handler.messages.contains("RUN_INFO:Config is correct"));
        assertFalse(handler.messages.contains("invalid"));
        assertEquals(Arrays.asList(workingDir), Arrays.asList(new File(".").list()));
    }
}
