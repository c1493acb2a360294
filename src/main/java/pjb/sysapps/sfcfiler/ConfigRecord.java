package pjb.sysapps.sfcfiler;

import java.io.Serializable;

/**
 This class implements the Serialisation detail for the input and output
 of the Configuration file used by the SfcFiler program.
 @version 1.0b
 */

public class ConfigRecord implements Serializable {
    
    /**Initialise attributes*/
    // Variable holds for the existance the BACKUP_AREA
    private String backupDir;
    /** Variable holds for the existance the SFC_LOG. */
    private String sfcLog;
    /** Variable holds for the existance the REPORT_AREA. */
    private String reportDir;
    /** Variable holds for the Windows directory. */
    private String winDir;
    /** Variable holds for the cfgRecord Version number.*/
    private String cfgRecordVersion = "1.0.0";
    /** Variable holds for the PRESET_YEAR entered */
    private String year;
    
    /**
     Resets all configuration fields to empty strings.
     */
    public void setCfg()
    {
        // Empty strings rather than null, so text fields filled from this record show blank text.
        backupDir = "";
        sfcLog = "";
        reportDir = "";
        winDir = "";
        year = "";
    }
    
    /**
     Setter method used by the ConfigPanel to set the parsed 
     config fields.
     */
    public void setCfg(String backupDirLoc, String sfcFileLoc,
            String reportDirLoc, String winDirLoc, String yearPreset)
    {
        // Values are stored as given, including null or empty, with no validation of paths or
        // year.
        backupDir = backupDirLoc;
        sfcLog = sfcFileLoc;
        reportDir = reportDirLoc;
        winDir = winDirLoc;
        this.year = yearPreset;
    }
    
    /**
     * Gets Backup Directory from serialised object.
     * @return Backup directory as a string.
     */
    public String getBackupDir() { return backupDir; }
    /**
     * Gets SFC Log file from serialised object @link ConfigRecord.
     * @return SFC Log file as a string.
     */
    public String getSfcLog() { return sfcLog; }
    /**
     * Gets Report Directory from serialised object @link ConfigRecord.
     * @return Report directory as a string.
     */
    public String getReportDir() { return reportDir; }
    /**
     * Gets Windows Directory from serialised object @link ConfigRecord.
     * @return Windows directory as a string.
     */
    public String getWinDir() { return winDir; }
    /**
     * Gets Year intialisation from serialised object @link ConfigRecord.
     * @return Year as a string.
     */
    public String getYear() { return year; }
    
}
