package pjb.sysapps.sfcfiler;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *<p>
 * This class is automatically generated to hold the GUI forms.
 *</p>
 *
 *<p>
 * sfcfiler
 *</p>
 *
 * @see pjb.sysapps.sfcfiler
 */
public class sfcfiler extends JFrame {
  // ********** INITIALIZE ********** //
  /**
   * The constructor for the SFC Filer.
   */
  public sfcfiler() {
    // Field initializers run after super() and before the rest of this body, so the three panel
    // objects already exist when they are added to the tabs below.
    super();
    
    // Draw form.
    initComponents();
    
    // Setup window size and title.
    setTitle("SFC Filer [1.0.0] beta2");
    // Overrides the size that pack() chose at the end of initComponents, so this call must stay
    // after it.
    setSize(470, 530);
    
    // Set focus to window.
    requestFocus();
    
    // Instantiate GUI panels.
    // Add the config panel.
    configPanelTab.add(configPanelObject);
    // Add the run panel.
    runPanelTab.add(runPanelObject);
    // Add the report panel.
    reportPanelTab.add(reportPanelObject);
    // Only the config tab is revalidated here; the other tabs lay out their new children when
    // they are first shown.
    configPanelTab.validate();
    
    // ********** INITIALIZE CONFIG ********** //
    try {
      // Only the path is checked; no config file means the window opens on the Config tab with
      // nothing loaded and the other panels get no cfgRecord.
      File cfgFile = new File(configPanelObject.configHandler.configFile);
        // Any exception from loading or displaying the config leaves later steps of this block
        // undone; the catch below tells of it.
        if (cfgFile.exists()) {
          // Read in config file.
          configPanelObject.configHandler.loadConfig();
          
          // Show loaded config values.
          configPanelObject.loadedFields();
          
          // Switch to run panel tab.
          jTabbedPane1.setSelectedIndex(1);
          
          // Set config info for other panels.
          runPanelObject.runHandler.cfgRecord = configPanelObject.configHandler.cfgRecord;
          // Both panels get the same record the config handler holds, not separate copies, so
          // handler changes to it are seen by all three.
          reportPanelObject.reportHandler.cfgRecord = configPanelObject.configHandler.cfgRecord;
          // Needs reportHandler.cfgRecord set on the line above before the list is built.
          reportPanelObject.initReportList();
          
          // Show messages in panels.
          configPanelObject.statusLabel.setText(configPanelObject.configHandler.statusMessage);
          
        }// end if
      } catch (Exception exe) {
        // Catch all other errors, and tell of them on the Config tab.
        configPanelObject.configHandler.messages += "CONFIG_ERROR:Unable to load config ["+exe+"].\n";
        configPanelObject.statusLabel.setText("Config not loaded, see messages.");
        jTabbedPane1.setSelectedIndex(0);
      } // end catch
  }// end constructor
  
  // ********** PROPERTIES ********** //
  // Class variables.
  /**
   * Object for the Config Panel GUI.
   */
  ConfigPanel configPanelObject = new ConfigPanel();
  /**
   * Object for the Run Panel GUI.
   */
  RunPanel runPanelObject = new RunPanel();
  /**
   * Object for the Report Panel GUI.
   */
  ReportPanel reportPanelObject = new ReportPanel();
  
  /**
   * Message popup dialog.
   */
  MessageDialog messageDialog;
  
  // Program generated variables.
  /**
   * Tabbed panel for program functionality.
   */
  private JTabbedPane jTabbedPane1;
  /**
   * Panel for configuration functionality.
   */
  private JPanel configPanelTab;
  /**
   * Panel for running the program.
   */
  private JPanel runPanelTab;
  /**
   * Panel for running reports.
   */
  private JPanel reportPanelTab;
  /**
   * Panel for holding program status info.
   */
  private JPanel jPanel1;
  /**
   * Program copyright.
   */
  private JLabel jLabel1;
  /**
   * Program menu bar.
   */
  private JMenuBar jMenuBar1;
  /**
   * File menu.
   */
  private JMenu fileMenu;
  /**
   * File menu item for quiting the program.
   */
  private JMenuItem quitMenuItem;
  /**
   * Help menu.
   */
  private JMenu helpMenu;
  /**
   * Help menu item for the apout dialog.
   */
  private JMenuItem aboutMenuItem;
  
  // Generated variables.
  /**
   * Message popup button.
   */
  private JButton jButton1;
  
  
  // ********** METHODS ********** //
  
  /**
   * <p>
   * Knocks the form together.
   * </p>
   */
  @SuppressWarnings("deprecation")
private void initComponents() {
    // Generated code.
    jTabbedPane1 = new JTabbedPane();
    configPanelTab = new JPanel();
    runPanelTab = new JPanel();
    reportPanelTab = new JPanel();
    jPanel1 = new JPanel();
    jLabel1 = new JLabel();
    jButton1 = new JButton();
    jMenuBar1 = new JMenuBar();
    fileMenu = new JMenu();
    quitMenuItem = new JMenuItem();
    helpMenu = new JMenu();
    aboutMenuItem = new JMenuItem();
    
    // Closing the window goes through exitForm, which ends the whole JVM, not just this frame.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        exitForm(evt);
      }
    });
    
    
    jTabbedPane1.setTabPlacement(JTabbedPane.BOTTOM);
    
    // Tab change listener.
    jTabbedPane1.addFocusListener(new FocusAdapter() {
      // Fires when the tab strip itself takes focus, as it does when the window first opens.
      public void focusGained(FocusEvent evt) {
        jTabbedPane1FocusGained(evt);
      }
    });
    // Fires on every tab change, by click or by setSelectedIndex.
    jTabbedPane1.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        jTabbedPane1FocusGained(evt);
      }
    });
    
    
    configPanelTab.setLayout(new GridLayout(1, 1));
    
    jTabbedPane1.addTab("Config", configPanelTab);
    
    
    runPanelTab.setLayout(new GridLayout(1, 1));
    
    jTabbedPane1.addTab("Run", runPanelTab);
    
    
    reportPanelTab.setLayout(new GridLayout(1, 1));
    
    // Refreshes the report list each time the Report tab becomes visible, in addition to the tab
    // change and focus handlers.
    reportPanelTab.addComponentListener(new ComponentAdapter() {
      public void componentShown(ComponentEvent evt) {
        reportPanelTabComponentShown(evt);
      }
    });
    
    
    jTabbedPane1.addTab("Report", reportPanelTab);
    
    
    getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
    
    
    jPanel1.setLayout(new GridLayout(2, 0));
    
    
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 10));
    
    jLabel1.setText("SFC Filer by Alex Sample, copyright 2004");
    
    jPanel1.add(jLabel1);
    
    
    jButton1.setText("Messages");
    
    // Button listener.
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });
    
    
    jPanel1.add(jButton1);
    
    
    getContentPane().add(jPanel1, BorderLayout.SOUTH);
    
    fileMenu.setText("File");
    
    quitMenuItem.setText("Quit");
    
    // Menu listener.
    quitMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        quitMenuItemActionPerformed(evt);
      }
    });
    
    fileMenu.add(quitMenuItem);
    
    jMenuBar1.add(fileMenu);
    
    helpMenu.setText("Help");
    
    aboutMenuItem.setText("About");
    
    // Menu listener.
    aboutMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        aboutMenuItemActionPerformed(evt);
      }
    });
    
    helpMenu.add(aboutMenuItem);
    
    jMenuBar1.add(helpMenu);
    
    setJMenuBar(jMenuBar1);
    
    // Sizes the frame from its children; the constructor then replaces this size with a fixed one.
    pack();
  }// end initComponents
  
  // Call about dialog.
  private void aboutMenuItemActionPerformed(ActionEvent evt) {
    // Display custom popup.
    AboutDialog aboutDialog = new AboutDialog(this, true);
    aboutDialog.show();
  }// End aboutMenuItemActionPerformed
  
  // Update the report list when tab gets focus.
  final void reportPanelTabComponentShown(ComponentEvent evt) {
    // Refresh report list.
    reportPanelObject.initReportList();
  }// end reportPanelTabComponentShown
  
  // Change tab event handler.
  final void jTabbedPane1FocusGained(EventObject evt) {
    // Handle tab change events.
    switch (jTabbedPane1.getSelectedIndex()) {
      // Tab indexes follow the addTab order in initComponents: 0 Config, 1 Run, 2 Report;
      // reordering the tabs means updating this switch and the Messages handler.
      case 0: // Config Tab
        break;
      case 1: // Run Tab
        runPanelObject.clearSfcDateTime();
        break;
      case 2: // Report Tab
        reportPanelObject.initReportList();
        break;
      default:
        break;
    }// end switch
  }// end jTabbedPane1FocusGained
  
  // Message button event handler.
  private void jButton1ActionPerformed(ActionEvent evt) {
    // Handle messages based on which tab is active.
    switch (jTabbedPane1.getSelectedIndex()) {
      // Each press builds a new modal dialog that blocks until closed; the field holds only the
      // latest one.
      case 0: // Config Tab
        // Change window name.
        messageDialog = new MessageDialog(this,true);
        messageDialog.windowName.setText("Config Messages");
        // Append messages to message area.
        messageDialog.detailsTextArea.setText(configPanelObject.configHandler.messages);
        // Display custom popup.
        messageDialog.show();
        break;
      case 1: // Run Tab
        // Change window name.
        messageDialog = new MessageDialog(this,true);
        messageDialog.windowName.setText("Run Messages");
        // Append messages to message area.
        messageDialog.detailsTextArea.setText(runPanelObject.runHandler.messages);
        // Display custom popup.
        messageDialog.show();
        break;
      case 2: // Report Tab
        // Change window name.
        messageDialog = new MessageDialog(this,true);
        messageDialog.windowName.setText("Report Messages");
        // Append messages to message area.
        messageDialog.detailsTextArea.setText(reportPanelObject.reportHandler.messages);
        // Display custom popup.
        messageDialog.show();
        break;
      default:
        break;
    }// end switch
  }// end jButton1ActionPerformed
  
  // Quit menu event handler.
  private void quitMenuItemActionPerformed(ActionEvent evt) {
    // Ends the JVM with status 0 without the System.gc() call that exitForm makes.
    System.exit(0);
  }// end quitMenuItemActionPerformed
  
  // Window event handler.
  final void exitForm(WindowEvent evt) {
    System.gc();
    System.exit(0);
  }// end exitForm
  
  
  // ********** MAIN ********** //
  /**
   * The main method for the program.
   * @param args String command line 
   */
  public static void main(String args[]) {
    // show() is deprecated and builds and displays the frame on the main thread rather than the
    // Swing event thread.
    new sfcfiler().show();
  }// end main
  
}// end sfcfiler
