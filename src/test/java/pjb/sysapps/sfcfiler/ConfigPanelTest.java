/*
 * Tests the config tab through its Swing controls. Each test points the static
 * ConfigPanelHandler.configFile at a file in its own temporary folder and builds a fresh
 * ConfigPanel. It then types into the panel's text fields in the order they were added, clicks its
 * buttons by label, and checks the status label, the handler's messages and what a separate
 * handler loads back from disk.
 */
package pjb.sysapps.sfcfiler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigPanelTest {

    @TempDir
    Path tmp;

    ConfigPanel panel;
    List<JTextField> fields;

    @BeforeEach
    void setUp() {
        // configFile is a static field, so it is set before the panel is built and every handler
        // made later in the test uses this temporary file.
        ConfigPanelHandler.configFile = tmp.resolve("sfcfilercfg.dat").toString();
        panel = new ConfigPanel();
        // The fields come in the order they were added: backup dir, SFC log, report dir, Windows
        // dir, then year, as the first test's assertions show.
        fields = Components.all(panel, JTextField.class);
    }

    /**
     * Sets only the first values.length fields and leaves the rest alone, so type("/y/bk/")
     * changes just the backup dir.
     */
    private void type(String... values) {
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
    }

    /**
     * A new handler reads the file itself, so these checks see only what was written to disk and
     * not the panel's in-memory state.
     */
    private ConfigRecord reload() {
        ConfigPanelHandler handler = new ConfigPanelHandler();
        handler.loadConfig();
        return handler.cfgRecord;
    }

    @Test
    void saveWritesTheFiveValuesThatLoadReadsBack() {
        type("/x/bk/", "/x/sfclog.txt", "/x/rep/", "/x/win", "26");
        Components.button(panel, "Save").doClick();

        assertEquals("Saved config.", panel.statusLabel.getText());
        ConfigRecord loaded = reload();
        assertEquals("/x/bk/", loaded.getBackupDir());
        assertEquals("/x/sfclog.txt", loaded.getSfcLog());
        assertEquals("/x/rep/", loaded.getReportDir());
        assertEquals("/x/win", loaded.getWinDir());
        assertEquals("26", loaded.getYear());

        // A later save replaces the record rather than following it in the file.
        type("/y/bk/");
        Components.button(panel, "Save").doClick();
        assertEquals("/y/bk/", reload().getBackupDir());
    }

    @Test
    void saveThatCannotWriteIsToldAsNotSaved() {
        // The parent folder "missing" is never created, so writing to this path fails.
        String missing = tmp.resolve("missing/sfcfilercfg.dat").toString();
        type("/x/bk/", "/x/sfclog.txt", "/x/rep/", "/x/win", "26");
        ConfigPanelHandler.configFile = missing;
        Components.button(panel, "Save").doClick();
        assertEquals("Config not saved, see messages.", panel.statusLabel.getText());
        // The failure shows in the status label and also in the handler's message text, which
        // carries CONFIG_ERROR.
        assertTrue(panel.configHandler.messages.contains("CONFIG_ERROR"));

        // After a save that went through, a later one that fails is not told as saved.
        ConfigPanelHandler.configFile = tmp.resolve("sfcfilercfg.dat").toString();
        // Pointing back at a writable path shows that the earlier failure leaves no state that
        // blocks the next save.
        Components.button(panel, "Save").doClick();
        assertEquals("Saved config.", panel.statusLabel.getText());
        ConfigPanelHandler.configFile = missing;
        Components.button(panel, "Save").doClick();
        assertEquals("Config not saved, see messages.", panel.statusLabel.getText());
        // No "successfully" text may remain from the save just before, so the messages reflect
        // only the failed save.
        assertFalse(panel.configHandler.messages.contains("successfully"));
    }

    @Test
    void defaultFillsTheDefaultPathsWithoutSaving() {
        type("a", "b", "c", "d", "26");
        // Default replaces the typed values without saving.
        Components.button(panel, "Default").doClick();

        assertEquals("c:\\sfc\\", panel.backupDirTxt.getText());
        assertEquals("c:\\windows\\sfclog.txt", panel.sfcLogTxt.getText());
        assertEquals("c:\\sfcfiler\\reports\\", panel.reportDirTxt.getText());
        assertEquals("c:\\windows\\", panel.winDirTxt.getText());
        // The year field is cleared rather than given a default value.
        assertEquals("", fields.get(4).getText());
        assertEquals("Defaults Chosen", panel.statusLabel.getText());
        // The file is never created, so Default writes nothing.
        assertFalse(new File(ConfigPanelHandler.configFile).exists());
    }
}
