/*
 * Saves a config and one report into a temporary folder, then builds the main frame and checks its
 * start-up state. The config tab's five fields and status label show the saved values, the Run tab
 * is selected, and the report tab lists the saved report. The frame is disposed in finally so that
 * a failed check does not leave the window open.
 */
package pjb.sysapps.sfcfiler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class sfcfilerTest {

    @TempDir
    Path tmp;

    @Test
    void startLoadsTheConfigAndListsTheReports() {
        String rep = tmp + "/rep/";
        // The report folder is made first because saveReport writes into it directly.
        tmp.resolve("rep").toFile().mkdirs();
        ReportPanelHandlerTest.saveReport(rep + "0.rpt", " 05/12/26 at 09:30", new String[] {"a1"}, new String[0], new String[0], new String[0]);
        // The static config path is set before the frame is built so start-up loads this file.
        ConfigPanelHandler.configFile = tmp.resolve("sfcfilercfg.dat").toString();
        ConfigPanelHandler saved = new ConfigPanelHandler();
        saved.cfgRecord.setCfg(tmp + "/bk/", tmp + "/sfclog.txt", rep, tmp + "/win", "26");
        saved.saveConfig();

        sfcfiler frame = new sfcfiler();
        try {
            // The fields are in the order they were added, which matches the setCfg argument
            // order.
            List<JTextField> fields = Components.all(frame.configPanelObject, JTextField.class);
            assertEquals(tmp + "/bk/", fields.get(0).getText());
            assertEquals(tmp + "/sfclog.txt", fields.get(1).getText());
            assertEquals(rep, fields.get(2).getText());
            assertEquals(tmp + "/win", fields.get(3).getText());
            assertEquals("26", fields.get(4).getText());
            assertEquals("Loaded config.", frame.configPanelObject.statusLabel.getText());

            // The first tabbed pane found is taken to be the main tab set.
            JTabbedPane tabs = Components.all(frame.getContentPane(), JTabbedPane.class).get(0);
            assertEquals("Run", tabs.getTitleAt(tabs.getSelectedIndex()));

            JList<?> reports = Components.all(frame.reportPanelObject, JList.class).get(0);
            assertEquals(1, reports.getModel().getSize());
            assertEquals("0> 05/12/26 at 09:30", reports.getModel().getElementAt(0));
        } finally {
            // The frame is released even if an assertion fails.
            frame.dispose();
        }
    }
}
