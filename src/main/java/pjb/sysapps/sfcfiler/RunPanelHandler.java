package pjb.sysapps.sfcfiler;

import java.io.File;

import pjb.utils.ireg;

/**
 * The <code>RunPanelHandler</code> class deals with the ability 
 * to execute  the filing thread for
 * the sfcfiler application.
 * @see pjb.sysapps.sfcfiler.ExecutionThread
 */

public class RunPanelHandler {

    private boolean debug = false;
    public String exeDateTime = "";
    public ExecutionThread executionThread;
    public boolean cfgError = false;
    public String messages = "";
    public String StatusMessage = "";
    public ConfigRecord cfgRecord;

  /** Pads a single character value with a leading zero. */
   public String digitFormat(String data) {
     String temp = data;
     if (data.length() == 1  ) {
        temp = "0" + data;
     }
     return temp;
   } // digitFormat

   private boolean fileExist(String fileStr) {
     File file = new File(fileStr);
     return file.exists();
   } // fileExist

  /**
   * Rebuilds messages from scratch; with no config record loaded the check fails. cfgError tells
   * the result of the latest check.
   */
  public void checkCfgIsValid() {
    this.messages = "";
    cfgError = false;
    this.messages = this.messages+"RUN_INFO:Checking config:\n";
    if ( (cfgRecord == null) || (cfgRecord.getBackupDir() == null) ) {
      this.messages = this.messages+"RUN_INFO:No config.  Please save the configuration.\n";
      StatusMessage = "Checking Config...:see messages";
      cfgError = true;
      return;
    }
    boolean cfgBackupDirIsValid = true;
    boolean cfgSfcLogIsValid = true;
    boolean winDirIsValid = true;
    File backupDirFile = new File(cfgRecord.getBackupDir());

    /** check if directories exist */
    String[] backupDirChk = ireg.ereg_split("\\"+File.separator, cfgRecord.getBackupDir());
    String backupDirPath = "";
    for (int d=0; d<backupDirChk.length;d++) {
      backupDirPath = backupDirPath+backupDirChk[d]+File.separator;
      if ( !fileExist(backupDirPath) ) {
        if (debug == true ) { 
          System.out.println("DIR[" + d + "] NO FOUND:'" + backupDirPath + "'");
        }
        // Remembers the last missing path, grown piece by piece. Calling mkdirs on it creates that
        // path and any parents.
        backupDirFile = new File( backupDirPath );
        cfgBackupDirIsValid = false;
      }
    }

    /** if directories do not exist, create them */
    try {
      if (cfgBackupDirIsValid == false) {
        if (backupDirFile.mkdirs()) {
          // This message has no trailing newline, so the next message is appended on the same line.
          this.messages = this.messages+"RUN_INFO:Created directories";
        } else {
          // A backup directory that cannot be made is a hard error, like a missing SFC log.
          this.messages = this.messages+"RUN_ERROR:To make directories for backupDirCfg.\n";
          cfgError = true;
        }
      }
    } catch (Exception e) {
        this.messages = this.messages+"RUN_ERROR:To make directories for backupDirCfg.\n";
    };

    // A missing SFC log or Windows directory is a hard error. A missing backup directory is only
    // reported, because it was just created, unless making it failed above.
    if ( !fileExist(cfgRecord.getSfcLog()) ) {
      this.messages = this.messages+"RUN_INFO:No SFC log file.  Please run Mircrosft(r) SFC.EXE program.\n";
      cfgSfcLogIsValid = false;
      cfgError = true;
    }

    if ( !fileExist(cfgRecord.getWinDir() )) {
      this.messages = this.messages+"RUN_INFO:Invalid Windows directory.  Please check configuration is correct.\n";
      winDirIsValid = false;
      cfgError = true;
    }

    StatusMessage = "Checking Config...:done";
    if (winDirIsValid == false ) {
      this.messages = this.messages+"RUN_INFO:Windows directory is invalid\n";
    }
    if ( (cfgBackupDirIsValid ==false) && backupDirFile.isDirectory() ) {
      this.messages = this.messages+"RUN_INFO:Made backup directory.\n";
    }
    if (cfgSfcLogIsValid == false ) {
      this.messages = this.messages+"RUN_INFO:SFCLOG.TXT does not exist.\n";
    }
    if ( (winDirIsValid == false) || (cfgBackupDirIsValid == false) || (cfgSfcLogIsValid == false)) {
      StatusMessage = "Checking Config...:see messages";
      this.messages = this.messages+"RUN_INFO:Config is invalid\n";
    }
    if ((winDirIsValid == true) && (cfgBackupDirIsValid == true) && (cfgSfcLogIsValid == true)) {
      this.messages = this.messages+"RUN_INFO:Config is correct\n";
    }
  } // checkCfgIsValid

  public void chkDateTime(String dd, String mm, String yy, String hr, String min) {
        if ( (dd.equals("")) || (mm.equals("")) || (yy.equals("")) || (hr.equals("")) || (min.equals("")) ) {
          exeDateTime = "";
        } else {
          // Produces text such as "05\/03\/01 at 09:30", with a backslash before each slash. Any
          // empty field makes exeDateTime empty.
          exeDateTime = dd + "\\/" + mm + "\\/" + yy + " at " + hr + ":" + min;
        }
  } // chkDateTime
  
  public void newExecute() {
    executionThread = new ExecutionThread(exeDateTime);
    // Copies the handler's config values into the thread's own record, so later edits to cfgRecord
    // do not reach a running thread.
    executionThread.cfgRecord.setCfg(
      cfgRecord.getBackupDir(), 
      cfgRecord.getSfcLog(),
      cfgRecord.getReportDir(),
      cfgRecord.getWinDir(),
      cfgRecord.getYear());
  } // newExecute

  /**
   * Repeats the same copy as newExecute and must run after it, because it needs executionThread to
   * be non-null.
   */
  public void setExecute() {
    executionThread.cfgRecord.setCfg(
      cfgRecord.getBackupDir(), 
      cfgRecord.getSfcLog(),
      cfgRecord.getReportDir(),
      cfgRecord.getWinDir(),
      cfgRecord.getYear());
  } // setExecute

  public void startExecute() {
    executionThread.start();
  } // startExecute
} // class RunPanelHandler
