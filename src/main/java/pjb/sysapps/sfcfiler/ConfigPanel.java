package pjb.sysapps.sfcfiler;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 This class creates a configuration panel for the SfcFiler application.
 This JPanel is used to configuration the application's, configuration
 file. The file is serialized and will contain the basic options required
 for SfcFiler to run correctly. For exceptions etc to this, please see
 the ConfigPanelHandler class, and the actual implementation;
 ConfigRecord class.
 @version 1.0b
 */
public class ConfigPanel extends JPanel {
    
    // Object to implement the Backend of the ConfigPanel, used to modify the configuration.
    public ConfigPanelHandler configHandler = new ConfigPanelHandler();
    /** Label for the BACKUP_AREA text field. */
    private JLabel backupDirLabel;
    /** Variable holds for the text field the BACKUP_AREA entered by the user. */
    public JTextField backupDirTxt;
    private JButton defaultButton;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    /** Variable holds for the text field the REPORT_AREA entered by the user. */
    public JTextField reportDirTxt;
    private JLabel reportLabel;
    private JButton saveButton;
    /** Variable holds for the text field the SFC_LOG entered by the user. */
    public JTextField sfcLogTxt;
    private JLabel sfclogLabel;
    /** This variable is used to report status information from the ConfigPanel. */
    public JLabel statusLabel;
    private JLabel winDirLabel;
    /** Variable holds for the text field the Windows directory entered by the user. */
    public JTextField winDirTxt;
    private JLabel yearLabel;
    /** Variable holds for the text field the PRESET_YEAR entered by the user. */
    private JTextField yearTxt;
    
    /** ConfigPanel Constructor */
    public ConfigPanel() {
        // Fields are blank until loadedFields() is called by the owner after loading the
        // configuration.
        initComponents();
        // Clears the placeholder text "Status" set in initComponents, which must run first or
        // statusLabel would be null.
        statusLabel.setText("");
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        backupDirLabel = new JLabel();
        sfclogLabel = new JLabel();
        reportLabel = new JLabel();
        winDirLabel = new JLabel();
        yearLabel = new JLabel();
        jPanel6 = new JPanel();
        backupDirTxt = new JTextField();
        sfcLogTxt = new JTextField();
        reportDirTxt = new JTextField();
        winDirTxt = new JTextField();
        yearTxt = new JTextField();
        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        statusLabel = new JLabel();
        defaultButton = new JButton();
        saveButton = new JButton();
        
        setLayout(new java.awt.BorderLayout());
        
        jPanel3.setLayout(new java.awt.BorderLayout());
        
        jPanel4.setLayout(new java.awt.GridLayout(1, 2, 0, 5));
        
        // Five rows here must match the five rows in jPanel6 so each label lines up with its text
        // field.
        jPanel5.setLayout(new java.awt.GridLayout(5, 1));
        
        backupDirLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        backupDirLabel.setText("Filer Directory (Backup Area)");
        jPanel5.add(backupDirLabel);
        
        sfclogLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        sfclogLabel.setText("SFC Log");
        jPanel5.add(sfclogLabel);
        
        reportLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        reportLabel.setText("Report Directory");
        jPanel5.add(reportLabel);
        
        winDirLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        winDirLabel.setText("Windows Directory");
        jPanel5.add(winDirLabel);
        
        yearLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        yearLabel.setText("Preset Year (YY)");
        jPanel5.add(yearLabel);
        
        jPanel4.add(jPanel5);
        
        // Text fields are added in the same order as the labels in jPanel5; changing one order
        // without the other mislabels the fields.
        jPanel6.setLayout(new java.awt.GridLayout(5, 1));
        jPanel6.add(backupDirTxt);
        jPanel6.add(sfcLogTxt);
        jPanel6.add(reportDirTxt);
        jPanel6.add(winDirTxt);
        
        yearTxt.setToolTipText("Last 2 digits of Year (YY)");
        jPanel6.add(yearTxt);
        jPanel4.add(jPanel6);
        jPanel3.add(jPanel4, java.awt.BorderLayout.NORTH);
        
        jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.ITALIC, 12));
        jLabel1.setText("1st CONFIG SAVE NOTE:Please restart for REPORTS function to work.");
        jPanel3.add(jLabel1, java.awt.BorderLayout.CENTER);
        
        add(jPanel3, java.awt.BorderLayout.CENTER);
        
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        
        statusLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        statusLabel.setText("Status");
        jPanel1.add(statusLabel);
        
        defaultButton.setText("Default");
        defaultButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                defaultButtonActionPerformed(evt);
            }
        });
        
        jPanel1.add(defaultButton);
        
        saveButton.setText("Save");
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        
        jPanel1.add(saveButton);
        
        add(jPanel1, java.awt.BorderLayout.SOUTH);
        
    }
    
    /**
     ActionListener to implement the saveButton actionPerformed method, is used to implement
     functionality. The functions responsibility is to set the configuration for writing
     to the configuration file. The method is used with the ConfigPanelHandler, as the
     backend programming interface.
     */
    private void saveButtonActionPerformed(ActionEvent evt)
    {
        // The year is stored exactly as typed, with no check that it holds two digits or any
        // digits at all.
        configHandler.cfgRecord.setCfg(backupDirTxt.getText(),
                sfcLogTxt.getText(), reportDirTxt.getText(), winDirTxt.getText(), yearTxt.getText());
        // saveConfig() writes cfgRecord, so the record must be filled before this call.
        configHandler.saveConfig();
        // statusMessage is static, and saveConfig() sets it to tell whether this save went through.
        statusLabel.setText(ConfigPanelHandler.statusMessage);
        
    }
    
    /**
     ActionListener to implement the default button actionPerformed method, is used 
     to implement functionality. This method is responsible for resetting all configuration 
     fields to their default values. Its used to reset the configuration where
     inconsistencies occur withing the actual configuration file.
     */
    private void defaultButtonActionPerformed(ActionEvent evt)
    {
        // Only the text fields change; nothing is written until Save is pressed.
        defaultFields();
        statusLabel.setText("Defaults Chosen");
    }
    
    /**
     This method is used to load any existing fields from the ConfigPanelHandler
     back end object, called cfgRecord, into the text fields of this panel.
     */
    public void loadedFields()
    {
        // Each getter may return null if cfgRecord was never set or loaded, which leaves the field
        // empty.
        backupDirTxt.setText(configHandler.cfgRecord.getBackupDir());
        sfcLogTxt.setText(configHandler.cfgRecord.getSfcLog());
        reportDirTxt.setText(configHandler.cfgRecord.getReportDir());
        winDirTxt.setText(configHandler.cfgRecord.getWinDir());
        yearTxt.setText(configHandler.cfgRecord.getYear());
    }
    
    /**
     This method supports the default configuration for the application.
     This is useful for 1st time initial configuration based on 
     default settings.
     */
    private void defaultFields()
    {
        // Directory defaults end with a backslash, so other code may append file names directly to
        // them.
        backupDirTxt.setText("c:\\sfc\\");
        sfcLogTxt.setText("c:\\windows\\sfclog.txt");
        reportDirTxt.setText("c:\\sfcfiler\\reports\\");
        winDirTxt.setText("c:\\windows\\");
        // No default year is given; the user must type the last two digits.
        yearTxt.setText("");
    }
    
    
}
