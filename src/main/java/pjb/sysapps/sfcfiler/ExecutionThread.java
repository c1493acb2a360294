/*
 * Backs up, into a backup directory, the files that one section of an SFC log lists as changed,
 * and runs as one pass on its own thread. run calls the stages in a fixed order. reset clears
 * state, and loadSfcData reads the log into sfcDataStr. getDateTimePosition finds the section
 * header, and getFilesToProcess gathers the Added, Updated and Deleted lines of that section into
 * DataLocFileLoc. processSFC copies or deletes the listed files and fileReport saves a numbered
 * report. Every stage appends to the shared messages text, and tasksDone against totalTasks gives
 * the progress.
 */
package pjb.sysapps.sfcfiler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import pjb.utils.ireg;

/*
   Reads the SFC log, finds the requested "Log file generated on" section and
   mirrors every Added / Updated / Deleted entry of that section into the backup directory.
*/
public class ExecutionThread extends Thread {

    /**
     * Collects the result of each entry. reset gives it this cfgRecord, and fileReport fills in
     * its totals and saves it.
     */
    private ReportMaker reportMaker;
    /**
     * When true, progress is printed to standard output, and processSFC replaces "WINDOWS" in each
     * folder with windowsTestDirDebug before building any path.
     */
    private boolean debug = false;

    private static String windowsTestDirDebug = "wintest";

    /**
     * Supplies the log path, the backup directory and the report directory. reset passes the same
     * object on to reportMaker.
     */
    public ConfigRecord cfgRecord;

    /**
     * Counts one entry for each action word that getFilesToProcess matches, and becomes
     * totalTasks.
     */
    private int numFilesFoundToProcess = 0;
    /**
     * Rises by one for each processed entry, whether it succeeded or failed. getDateTimePosition
     * sets it to totalTasks when no section is found.
     */
    private int tasksDone = 0;
    /**
     * Holds the matched header line. fileReport removes the "Log file generated on" prefix from it
     * to get the report date.
     */
    private String dateString = "";

    /**
     * Set only after the second reading pass ends without an exception.
     */
    public boolean loadedSfc = false;
    public boolean currentTaskDone = false;
    /**
     * processSFC checks this before each entry. Setting it false skips the remaining entries
     * without advancing tasksDone.
     */
    public boolean runExecution = true;
    /**
     * reset sets it true, and loadSfcData sets it false when loading ends.
     */
    public boolean readingSFC = false;
    /**
     * run sets it true on both the success path and the failure path.
     */
    public boolean executionDone = false;
    /**
     * Set true once getFilesToProcess has stored totalTasks.
     */
    public boolean totalFound = false;
    /**
     * Starts true and reset keeps it true. It becomes false only when a search runs and finds
     * nothing.
     */
    public boolean dateFound = true;
    
    /**
     * failsCount includes entries whose source file was missing, whose copy failed, or whose
     * backup copy could not be deleted.
     */
    public int failsCount = 0;
    public int addedCount = 0;
    public int deletedCount = 0;
    public int updatedCount = 0;
    public int restoredCount = 0;


    /**
     * Stays -1 until entries are counted. While the log loads, tasksDone is 0, so allTasksDone
     * stays false.
     */
    private int totalTasks = -1;
    private  String printProcessStatus = "";

    /**
     * An empty value means the latest "Log file generated on" line is used. Any other value is
     * passed to ireg.ereg as the pattern to test against each line.
     */
    private String userDateTime;

    private BufferedReader inputSFCData;

    // entries of the form "<line>@<folder>?"
    String DataLocFileLoc = "";
    /**
     * dataFoundStr holds one "<line>@<folder>" string per entry. paramFoundStr holds the two
     * halves of the entry being processed.
     */
    String[] dataFoundStr;
    String[] paramFoundStr;

    /**
     * Running text appended by every stage. reset clears it at the start of run.
     */
    public String messages = "";

    /**
     * Describes the copy or delete in progress. fileCopy and the deletion branch of processSFC set
     * it.
     */
    public String currentFileBeingProcessed;

    /**
     * run calls getFilesToProcess, processSFC and fileReport only when this is true.
     */
    public boolean dateTimeFound = false;

    /**
     * Index of the header line, then, after the increment in getDateTimePosition, index of the
     * first line after it. getFilesToProcess moves it forward to the end of the section.
     */
    int lineDateTimePosition = 0;
    /**
     * Cursor for the backward scan of getDateTimePosition.
     */
    int linePosition;

    // SFC data
    String[] sfcDataStr;


    /**
     * Configuration is loaded here once, and every run reuses it. A null datetime throws
     * NullPointerException at equals.
     */
    public ExecutionThread(String datetime) {

        this.reportMaker = new ReportMaker();

        this.cfgRecord = new ConfigRecord();
        this.cfgRecord.setCfg();

        if(datetime.equals("")) {
            //allow timestamp to be found no date passed.

            this.userDateTime = "";
        } else {

            this.userDateTime=datetime;
        }
    }

    //RESET
    public void reset() {

        // run calls this first, so counters, flags, cursors and the report start fresh each time.
        // readingSFC is set true because loading follows straight away.
        this.addedCount = 0;
        this.deletedCount = 0;
        this.updatedCount = 0;
        this.failsCount = 0;

        this.dateString = "";
        this.printProcessStatus = "";

        this.messages = "";

        this.tasksDone = 0;
        this.totalFound = false;
        // Puts totalTasks back to -1, so allTasksDone stays false until getFilesToProcess counts
        // the entries.
        this.totalTasks = -1;

        this.executionDone = false;
        this.runExecution = true;
        this.dateTimeFound=false;
        this.dateFound = true;

        this.loadedSfc = false;
        this.readingSFC = true;

        this.linePosition = 0;
        this.lineDateTimePosition = 0;

        this.numFilesFoundToProcess = 0;

        // Stays null until loadSfcData allocates the array.
        this.sfcDataStr = null;

        this.reportMaker.resetReport();
        this.reportMaker.reportRecordFile.setReport();

        // The report maker uses the same configuration as this thread.
        this.reportMaker.cfgRecord = this.cfgRecord;

    }

    //private methods
    private String[] cleanStringArray(String[] data) {

        // Works in two passes. The first counts tokens longer than one character; the second
        // copies them, in order, into an array of exactly that size. For example
        // ["foo.dll","","","Added"] becomes ["foo.dll","Added"].
        int DataFound = 0;

        for(int i=0; i<data.length; i++) {

            if (data[i].length() > 1) {
                DataFound++;
            }
        }

        String[] tempdata = new String[DataFound];
        DataFound = 0;

        for(int i=0; i<data.length; i++) {

            if(data[i].length() > 1) {
                tempdata[DataFound] = data[i];
                DataFound++;
            }
        }

        return tempdata;
    }

    /**
     * Copies src to des in 1024-byte blocks, then gives des the last-modified time of src so the
     * backup keeps the source timestamp. Returns true after a full copy and false on IOException.
     * fileCopyStatus only feeds currentFileBeingProcessed.
     */
    private boolean fileCopy(String src, String des, String fileCopyStatus) {

        FileInputStream in = null;
        FileOutputStream out = null;

        try {

            File inputFile = new File(src);
            File outputFile = new File(des);
            // The source time is read before the copy starts.
            long lastModIn = inputFile.lastModified();
            // Open stream on the source

            in = new FileInputStream(inputFile);

            // Open stream on the destination
            out= new FileOutputStream(outputFile);

            byte[] buffer = new byte[1024];
            this.currentFileBeingProcessed = fileCopyStatus;

            while(true) {
                // read returns -1 at end of file. Otherwise only bytes_read bytes are written,
                // because the last block may be partly filled: a 2500-byte file goes as 1024, 1024
                // and 452.
                int bytes_read = in.read(buffer);

                if(bytes_read == -1) {
                    break;
                } else {
                    out.write(buffer, 0, bytes_read);
                }

            }

            // Both streams are closed before the timestamp is set, so no later write to des
            // changes it.
            in.close();
            out.close();

            //set the last modified date & time
            outputFile = new File(des);

            outputFile.setLastModified(lastModIn);


        if(this.debug) {
            System.out.println("Set date done inLastModDate["+lastModIn+ "] outLastModDate["+outputFile.lastModified()+"] RESULT["+outputFile.setLastModified(lastModIn)+"]");

        }
           if( outputFile.setLastModified(lastModIn)) {

           } else {

           }
           return true;

      } catch(IOException e) {

          // A failed copy closes what it opened, and processSFC counts the entry as a failure.
          this.messages=this.messages+"EXE_ERROR:FAILED FILECOPY\n.";
          if(this.debug) {
              System.out.println("FAILED TO COPY:'"+src+"' TO '"+des+"'");
          }
          try {
              if(in != null) { in.close(); }
              if(out != null) { out.close(); }
          } catch(IOException ce) {
          }
          return false;
      }
  }

  //load sfc Data from file specified in property.
  public void loadSfcData() {

      if(this.debug) {
         System.out.println("EXE_CFG:SFCLOG="+this.cfgRecord.getSfcLog());
      }

      // Reads the log twice. The first pass only counts lines to size sfcDataStr, and the second
      // pass fills it. At end of file readLine returns null, new String(null) throws
      // NullPointerException, and that exception stops each loop.
      this.messages=this.messages+ "EXE_INFO:Loading \""+ this.cfgRecord.getSfcLog()+"\" into memory:";

      //read sfc data into an array
      boolean EOF = false;
      String dumpStr = "";
      int lineCount = 0;

      try {

          this.inputSFCData =  new BufferedReader(new InputStreamReader(new FileInputStream(this.cfgRecord.getSfcLog())));

          //count lines before loading file.
          while(EOF == false) {

               try {
                   dumpStr = new String(this.inputSFCData.readLine());
                     lineCount++;
               } catch (NullPointerException e) {

                   EOF = true;

                   // The array is allocated only when the count pass reaches end of file, so its
                   // size is exactly the number of lines counted.
                   this.sfcDataStr = new String[lineCount];

               }

            }
            this.inputSFCData.close();
          } catch (Exception e) {
              // A log that cannot be read leaves no lines, and the second pass tells it failed.
              this.sfcDataStr = new String[0];
          }

          // The count is reset so it can serve as the array index in the second pass.
          EOF = false;
          lineCount = 0;

          try {

              this.inputSFCData =  new BufferedReader(new InputStreamReader(new FileInputStream(this.cfgRecord.getSfcLog())));

              while(EOF != true) {

               try {
                   dumpStr = new String(this.inputSFCData.readLine());
                   // A line beyond the counted size throws here. The outer catch takes it, so
                   // loadedSfc stays false.
                   this.sfcDataStr[lineCount] = dumpStr;
                     lineCount++;
               } catch (NullPointerException e) {

                   EOF = true;
               }

              }
              this.inputSFCData.close();

              this.loadedSfc = true;

          } catch (Exception e) {
          }

        if(this.loadedSfc != true) {

            this.messages=this.messages+ "Failed\n";
        } else {
            this.messages=this.messages+ "Done\n";
        }

        // Reports the size of the array: the counted lines, or 0 when the count pass itself
        // failed.
        this.messages=this.messages+ "EXE_INFO:Found "+this.sfcDataStr.length+" items in SFCLOG memory\n\n";
        this.readingSFC = false;
  }

  //dig out the date and time
  private void getDateTimePosition(String dateTime) {

    // Scans sfcDataStr backward from the last line, so the match nearest the end of the log wins.
    // On success, dateString holds the header and lineDateTimePosition its index. On failure both
    // date flags are false and tasksDone is set to totalTasks, which is still -1 at this point, so
    // allTasksDone reports true.
    boolean whileExit = false;

     // run only calls this when the array has at least one line, so the starting index of length-1
     // is never negative.
     this.linePosition = this.sfcDataStr.length;
     this.linePosition--;//start from the last line.

     if(this.debug) {
         System.out.println("SFCDATA LENGTH:"+this.linePosition);
     }

     if(this.debug) {
         System.out.println("dateTime:"+dateTime);
     }

       this.dateTimeFound=false;

       if(dateTime.length() == 0) {
           //no date passed search for date statement.
           while(!dateTimeFound & whileExit == false) {

                // Each line is tested before the cursor moves down. A header at index 40 sets
                // lineDateTimePosition to 40, and the loop ends because dateTimeFound is true.
                if(ireg.ereg("^Log file generated on",this.sfcDataStr[this.linePosition])) {
                    this.dateString = this.sfcDataStr[this.linePosition];
                    this.lineDateTimePosition = this.linePosition;
                    this.dateFound=true;
                    this.dateTimeFound=true;
                }

                this.linePosition--;

                // The scan stops past the first line when no date was found; tasksDone is set to
                // totalTasks so callers polling allTasksDone see the run as finished.
                if(this.linePosition < 0 && !this.dateTimeFound) {
                    whileExit=true;
                    this.dateTimeFound=false;
                    this.dateFound=false;
                    this.tasksDone = this.totalTasks;
                }
             }

       } else {

           //date passed
           while( this.dateTimeFound!=true || whileExit != true) {

                // The loop ends when a match sets both flags, or at the break below once the
                // cursor passes index 0. whileExit stops any matching after the first hit.
                if(whileExit == false) {
                    if(ireg.ereg(dateTime,this.sfcDataStr[this.linePosition])) {
                        this.dateString = this.sfcDataStr[this.linePosition];
                        this.lineDateTimePosition = this.linePosition;
                        this.dateFound=true;
                        this.dateTimeFound=true;
                        whileExit=true;
                     }

                     this.linePosition--;
                 }

                // After the last test at index 0, linePosition is -1, so a search with no match
                // ends here.
                if(this.linePosition < 0 && !this.dateTimeFound) {
                    this.dateTimeFound=false;
                    this.dateFound=false;
                    this.tasksDone = this.totalTasks;
                    whileExit=true;
                    break;
                }
            }

            if(this.dateTimeFound == false) {

                this.messages=this.messages+"\nEXE_INFO:Date not found.  Finished\n";
                this.dateTimeFound=false;
                //mark all tasks as done.
                this.tasksDone = this.totalTasks;
            }
        }

        // Moves past the header. A header at index 40 becomes 41, which is both the 1-based line
        // number shown in the message and the index of the first entry line that getFilesToProcess
        // reads.
        this.lineDateTimePosition++;
        this.messages=this.messages+"\nEXE_INFO:Found date to process at line["+this.lineDateTimePosition+"]\n";

        if(this.debug) {
            System.out.println("dateTimeFound"+this.dateTimeFound);
        }
    }

    //search for files to process
    private void getFilesToProcess() {

        // Walks forward until a line contains "folders examined". A line starting with '[' sets
        // the current folder with its brackets removed, so "[C:\WINDOWS\system32]" becomes
        // "C:\WINDOWS\system32". Each later action line records its index together with that
        // folder. Action lines before any folder line carry an empty folder.
        int updateTempCount = 0;
        int addTempCount = 0;
        int deleteCount = 0;

        String folderToUse = "";
        String foldersFound = "";

        //read data until the "folders examined" line, or the end of a log that lacks it
        while(lineDateTimePosition < this.sfcDataStr.length && !ireg.ereg("folders examined", this.sfcDataStr[lineDateTimePosition])) {

           if(ireg.ereg("^\\u005B", this.sfcDataStr[lineDateTimePosition])) {
              folderToUse = ireg.ereg_replace("\\u005B", "", this.sfcDataStr[lineDateTimePosition]);
              folderToUse = ireg.ereg_replace("\\u005D", "", folderToUse);
              foldersFound=foldersFound+"Folder to process:"+folderToUse+"\n";

              // Folder lines skip the action checks through continue.
              lineDateTimePosition++;
              continue;
           }

           // The three word checks are independent. A line containing two of the words is recorded
           // and counted twice.
           if(ireg.ereg("Deleted", this.sfcDataStr[lineDateTimePosition])) {

               if(ireg.ereg("Deleted", this.sfcDataStr[lineDateTimePosition])) {
                   deleteCount++;
               }

               this.numFilesFoundToProcess++;

               //remember the line and its folder to build copy & remove paths later.
               this.DataLocFileLoc = this.DataLocFileLoc+Integer.toString(lineDateTimePosition)+"@"+folderToUse+"?";
           }

           if(ireg.ereg("Added", this.sfcDataStr[lineDateTimePosition])) {

               if(ireg.ereg("Added", this.sfcDataStr[lineDateTimePosition])) {
                   addTempCount++;
               }

               this.numFilesFoundToProcess++;
               this.DataLocFileLoc = this.DataLocFileLoc+Integer.toString(lineDateTimePosition)+"@"+folderToUse+"?";
           }

           if(ireg.ereg("Updated", this.sfcDataStr[lineDateTimePosition])) {

               this.numFilesFoundToProcess++;

               if(ireg.ereg("Updated", this.sfcDataStr[lineDateTimePosition])) {
                   updateTempCount++;
               }

               this.DataLocFileLoc = this.DataLocFileLoc+Integer.toString(lineDateTimePosition)+"@"+folderToUse+"?";
           }

           lineDateTimePosition++;
        }

        // Progress is complete when tasksDone reaches this number, since processSFC advances
        // tasksDone once per entry.
        this.totalTasks = this.numFilesFoundToProcess;
        this.messages=this.messages+"EXE_INFO:Number of Files found to process: "+this.numFilesFoundToProcess+"(s)\n";
        this.messages=this.messages+"EXE_INFO:Counts:Add/Deletes/Updates : ["+addTempCount+"/"+deleteCount+"/"+updateTempCount+"]\n\n";

        this.totalFound = true;
    }

    //process data
    private void processSFC() {

        // Runs only when at least one entry was found. The stored line index selects the log line
        // again, and its tokens give the file name and the action. Backup paths drop the first
        // three characters of the folder and join getBackupDir with no separator. With "D:\bak\"
        // and folder "C:\WINDOWS\system32", foo.dll goes to "D:\bak\WINDOWS\system32\foo.dll".
        int dataSfcFoundCount = 0;
        String tempStrRaw = "";

        if(this.numFilesFoundToProcess >= 1) {

            this.dataFoundStr = ireg.ereg_split("\\u003F",this.DataLocFileLoc);

            //process all files to do something with
            for(int i=0; i<this.dataFoundStr.length; i++) {

                if(this.runExecution) {
                    this.paramFoundStr = ireg.ereg_split("\\u0040",this.dataFoundStr[i]);

                    if(this.debug) {
                        // Changes the source folder, and through substring(3) the backup path too:
                        // "C:\wintest\system32" maps to "wintest\system32".
                        this.paramFoundStr[1] = ireg.ereg_replace("WINDOWS", windowsTestDirDebug, this.paramFoundStr[1]);
                    }

                    // The stored line index points back into sfcDataStr; after splitting on spaces
                    // and dropping short tokens, tempStr[0] is the file name and the last token the
                    // action word.
                    String[] tempStr = ireg.ereg_split(" ", this.sfcDataStr[Integer.parseInt(this.paramFoundStr[0])]);

                    for(int t=0; t<tempStr.length; t++) {

                        // Removes any space left inside a token, so only token length decides what
                        // cleanStringArray keeps.
                        tempStr[t] = ireg.ereg_replace(" ", "", tempStr[t]);

                    }

                    tempStr = cleanStringArray(tempStr);

                    //added files
                    if(tempStr[tempStr.length-1].equals("Added")) {

                        if(this.debug) {
                            System.out.println("COPY[Add]:"+this.paramFoundStr[1]+"\\"+tempStr[0]+" TO "+this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3));
                        }

                        //make sure the backup folder exists.
                        File fileToUse = new File(this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3));

                         // mkdirs creates the whole chain of backup folders, so FileOutputStream
                         // in fileCopy has a parent folder to write into.
                         if(!fileToUse.exists()) {
                            fileToUse.mkdirs();
                         }

                         fileToUse = new File(this.paramFoundStr[1]+"\\"+tempStr[0]);

                         // A source file that no longer exists, or a copy that fails, is counted as
                         // a failure, but tasksDone still advances so progress can reach totalTasks.
                         if(fileToUse.exists() && this.fileCopy(this.paramFoundStr[1]+"\\"+tempStr[0],this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0],"COPY[Add]:"+this.paramFoundStr[1]+"\\"+tempStr[0]+" TO BACKUP directory")) {

                              // The report number is taken before tasksDone is raised, so it shows
                              // the count before this entry.
                              this.messages=this.messages+"EXE_REPORT("+this.tasksDone+"):"+"COPY-Added[DONE]:"+this.paramFoundStr[1]+"\\"+tempStr[0]+" TO "+this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0]+"\n";
                              this.tasksDone++;
                              this.addedCount++;

                              this.reportMaker.addAdded(this.paramFoundStr[1]+"\\"+tempStr[0]+" TO "+this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0]);

                         } else {

                              this.failsCount++;
                              this.tasksDone++;
                              this.messages=this.messages+"EXE_REPORT("+this.tasksDone+"):"+"COPY-Added[FAILED/DOES NOT EXIST]:"+this.paramFoundStr[1]+"\\"+tempStr[0]+" TO "+this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0]+"\n";
                              this.reportMaker.addFailed(this.paramFoundStr[1]+"\\"+tempStr[0]+" TO "+this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0]);
                         }
                    }

                    //updated files
                    if(tempStr[tempStr.length-1].equals("Updated")) {

                        if(this.debug) {
                            System.out.println("COPY[Update]:"+this.paramFoundStr[1]+"\\"+tempStr[0]+" TO BACKUP DIRECTORY");
                        }

                        //make sure the backup folder exists.
                        File fileToUse = new File(this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3));

                        if(!fileToUse.exists()) {

                           fileToUse.mkdirs();
                        }

                        fileToUse = new File(this.paramFoundStr[1]+"\\"+tempStr[0]);

                        // Same test as for additions. An update is a fresh copy that overwrites
                        // the backup file.
                        if(fileToUse.exists() && this.fileCopy(this.paramFoundStr[1]+"\\"+tempStr[0],this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0],"COPY[Update]:"+this.paramFoundStr[1]+"\\"+tempStr[0]+" TO BACKUP directory")) {

                             this.messages=this.messages+"EXE_REPORT("+this.tasksDone+"):"+"COPY-Updated[DONE](ADDED really):"+this.paramFoundStr[1]+"\\"+tempStr[0]+" TO "+this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0]+"\n";
                             this.reportMaker.addUpdated(this.paramFoundStr[1]+"\\"+tempStr[0]+" TO "+this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0]);
                             this.tasksDone++;
                             this.updatedCount++;

                        } else {

                             this.failsCount++;
                             this.tasksDone++;
                             this.messages=this.messages+"EXE_REPORT("+this.tasksDone+"):"+"COPY-Updated[FAILED/DOES NOT EXIST]:"+this.paramFoundStr[1]+"\\"+tempStr[0]+" TO "+this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0]+"\n";
                             this.reportMaker.addFailed("FAILED/DOES NOT EXIST:"+this.paramFoundStr[1]+"\\"+tempStr[0]+" TO "+this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0]);
                        }
                    }

                    //deleted files
                    if(tempStr[tempStr.length-1].equals("Deleted")) {

                        if(this.debug) {
                            System.out.println("FILE[Delete]:"+this.paramFoundStr[1]+"\\"+tempStr[0]);
                        }

                        this.currentFileBeingProcessed = "FILE[Delete]:"+this.paramFoundStr[1]+"\\"+tempStr[0];

                        // Deletions act on the copy in the backup directory; the source file is
                        // not touched. A copy that cannot be deleted is counted as a failure.
                        File fileToUse = new File(this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0]);

                        // delete runs only when the backup copy exists. A missing copy and a
                        // refused delete are both counted as failures.
                        if(fileToUse.exists() && fileToUse.delete()) {

                             this.messages=this.messages+"EXE_REPORT("+this.tasksDone+"):"+"COPY-Delete[Done]:"+this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0]+"\n";
                             this.reportMaker.addDeleted(this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0]);
                             this.tasksDone++;
                             this.deletedCount++;

                        } else {
                              this.tasksDone++;
                              this.failsCount++;
                              this.messages=this.messages+"EXE_REPORT("+this.tasksDone+"):"+"COPY-Delete[FAILED/DOES NOT EXIST]:"+this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0]+"<-File does not exist to delete.\n";
                              this.reportMaker.addFailed("FAILED/DOES NOT EXIST:"+this.cfgRecord.getBackupDir()+this.paramFoundStr[1].substring(3)+"\\"+tempStr[0]+"<-File does not exist to delete");
                           }
                    }
                }
            }
        }
    }

    public void fileReport() {

        // Chooses the report number, fills the report record from the lists and totals in
        // reportMaker, and saves it under the report directory.
        File reportDir = new File(this.cfgRecord.getReportDir());

        if(!reportDir.exists()) {
             if(reportDir.mkdirs()) {
                 this.messages=this.messages+"REPORT>directories made.\n";
             } else {
                 this.messages=this.messages+"REPORT_ERROR:Unable to make directories.\n";
             }
         } else {
             this.messages=this.messages+"REPORT>Directories exist\n";
         }

        // Only files named "<number>.rpt" are taken as reports; a directory that could not be
        // made lists nothing, and the save below tells of it.
        int fileCount = reportDir.isDirectory() ? reportDir.list().length : 0;
        int filenameToUse = 0;

        System.out.println("fileCOUNT = "+fileCount);

        if(fileCount != 0) {
            String[] filenameCompare = reportDir.list();

            String filenameCheck = "0";

            // Each name equal to the current candidate moves the candidate one past it, and the
            // existence check below moves it again. With 0.rpt and 1.rpt listed in either order,
            // the result is 2.
            for(int i=0; i<fileCount; i++) {
                filenameCheck = filenameCompare[i];
                filenameCheck = ireg.ereg_replace(".rpt","",filenameCheck);


                // Accepting one to nine digits keeps Integer.parseInt within int range.
                if(ireg.ereg("^[0-9]{1,9}$", filenameCheck) && Integer.parseInt(filenameCheck) == filenameToUse) {
                    filenameToUse = Integer.parseInt(filenameCheck)+1;
                }

            File fileToCheck =  new File(this.cfgRecord.getReportDir()+File.separator+filenameToUse+".rpt");

                        if(fileToCheck.exists()) {
                            filenameToUse++;
                        }
            }
        }

        // The total is the count of entries found, not the count of successes.
        this.reportMaker.fTotal=this.totalTasks;
        this.reportMaker.rDate = ireg.ereg_replace("Log file generated on", "", this.dateString);
        this.reportMaker.reportRecordFile.setReport(this.reportMaker.rDate, this.reportMaker.fFiles, this.reportMaker.aFiles, this.reportMaker.dFiles, this.reportMaker.uFiles, this.reportMaker.fTotal);
        // saveReport returns whether the file was written.
        if(this.reportMaker.saveReport(this.cfgRecord.getReportDir()+File.separator+filenameToUse+".rpt")) {
            this.messages=this.messages+"REPORT>Saved report. ["+filenameToUse+".rpt]\n";
        } else {
            // The report maker's messages tell why the save failed.
            this.messages=this.messages+this.reportMaker.messages;
        }
    }


    public void run() {

        // The stages must run in this order: load, find the section, gather entries, process them,
        // report. Each stage reads state the previous one set.
        this.reset();
        this.readingSFC = true;
        this.loadSfcData();

        this.messages=this.messages+"\nEXE_INFO:Analysing SFCLOG from memory...\n";

            // A log that failed to load, or holds no lines, has no section to find.
            if(this.loadedSfc && this.sfcDataStr.length > 0) {
                getDateTimePosition(this.userDateTime);
            }

            // Processing needs dateTimeFound together with a userDateTime that is empty or longer
            // than one character. Otherwise only the error message is added.
            if( (this.userDateTime.length() > 1 && this.dateTimeFound == true) || (this.userDateTime.length() == 0 && this.dateTimeFound == true) ) {
                this.getFilesToProcess();
                this.processSFC();

                this.fileReport();
                this.executionDone = true;

                } else {

                    this.messages=this.messages+"\nEXE_ERROR:Could not find sfc data.\n";
                    this.executionDone = true;
                }

    }

    public int getTasksDone() {
        return this.tasksDone;
    }

    /**
     * Returns -1 until getFilesToProcess has counted the entries.
     */
    public int getTotalTasks() {
       return this.totalTasks;
    }

    /**
     * Compares for exact equality. While loading, 0 against -1 gives false. After a failed search,
     * -1 against -1 gives true. After processing three entries, 3 against 3 gives true.
     */
    public boolean allTasksDone() {
        boolean taskDone=false;

        if(this.tasksDone == this.totalTasks) {
            taskDone=true;
        } else {
            taskDone=false;
        }

        return taskDone;
    }
}
