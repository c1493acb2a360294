/*
 * Reads saved reports for ReportPanel. getReportList lists the configured report directory, loads
 * each file through loadReport and stores its label, counts and filename in parallel arrays under
 * one index. getFileList and deleteReport later take that same index. loadReport reads one
 * serialized ReportRecord into the shared reportRecord field, so the last load wins, and both
 * loading and closing note their outcome in messages.
 */
package pjb.sysapps.sfcfiler;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ReportPanelHandler {
    
    
    public ReportRecord reportRecord = new ReportRecord();
    public ConfigRecord cfgRecord = new ConfigRecord();
    private String reportDir = "";
    private String[] reportFilenames;
    public String messages = "";
    private ObjectOutputStream output;
    private ObjectInputStream input;
    /**
     * Filenames from the latest getReportList; getFileList indexes into it.
     */
    String[] reportFiles;
    
    
    /**
     * Parallel arrays filled by getReportList, one entry per directory entry; the list counts
     * include the empty trailing slot.
     */
    public int[] fTotal;
    public int[] aCount;
    public int[] dCount;
    public int[] uCount;
    public int[] fCount;
    public String[] reportFilename;
    
    
    public String[] getReportList() {
        
        File reportDir = new File( cfgRecord.getReportDir() );
        // A missing or unreadable directory lists no reports.
        if ( reportDir.list() == null ) {
            return new String[0];
        }
        String[] outputReportList = new String[reportDir.list().length];
        fTotal = new int[reportDir.list().length];
        aCount = new int[reportDir.list().length];
        dCount = new int[reportDir.list().length];
        uCount = new int[reportDir.list().length];
        fCount = new int[reportDir.list().length];
        reportFilename = new String[reportDir.list().length];
        
        reportFiles = reportDir.list();
        
        
        for ( int i = 0; i < reportFiles.length; i++ ) {
            reportRecord = new ReportRecord();
            // The configured directory is joined to the name with no separator added, so it must
            // already end in one.
            loadReport( cfgRecord.getReportDir() + reportFiles[i] );
            // The label is the index, '>' and the date, e.g. '0>00/00/00 00:00' for a file that
            // failed to load, since loadReport then leaves the defaults.
            outputReportList[i] =  new String( i + ">" + reportRecord.getDate() );
            fTotal[i] = reportRecord.getFileCount();
            aCount[i] = reportRecord.getAddedCount();
            dCount[i] = reportRecord.getDeletedCount();
            uCount[i] = reportRecord.getUpdatedCount();
            fCount[i] = reportRecord.getFailedCount();
            reportFilename[i] = new String(reportFiles[i]);
            
        }
        
        return outputReportList;
    }
    
    public void deleteReport( int reportid ) {
        
        // Uses reportFilename, so reportid must come from the latest getReportList.
        File reportFile = new File( cfgRecord.getReportDir() + reportFilename[reportid]);
        if ( reportFile.exists() ) {
            reportFile.delete();
        }
        
        // Checks for the file again after the delete; a file still present counts as a failure.
        // messages is appended to here without being cleared and with no newline.
        if ( reportFile.exists() ) {
            messages += "REPORT_ERROR:Unable to delete id >" + reportid;
        } else {
            messages += "REPORT>Deleted id >" + reportid;
        }
    }
    
    /**
     * Reloads the report from disk on each call. filter must be 'added', 'deleted', 'updated' or
     * 'failed'; any other value returns null.
     */
    public String[] getFileList( int reportid, String filter ) {
        String[] outputFileList = null;
        
        loadReport( cfgRecord.getReportDir() + reportFiles[reportid] );
        
        if ( filter.equals("added")) {
            outputFileList = reportRecord.getAddedFiles();
        }
        
        
        if ( filter.equals("deleted")) {
            outputFileList = reportRecord.getDeletedFiles();
        }
        
        
        if ( filter.equals("updated")) {
            outputFileList = reportRecord.getUpdatedFiles();
        }
        
        
        if ( filter.equals("failed")) {
            outputFileList = reportRecord.getFailedFiles();
        }
        
        
        
        return outputFileList;
    }
    
    /**
     * Puts the first object in the file into reportRecord. On failure reportRecord holds the
     * defaults of an empty report.
     */
    public void loadReport( String filename ) {
        
        // Because messages is cleared on each call, only the last of the loads made by
        // getReportList leaves its notes.
        messages = "";
        reportRecord.setReport();
        try
        {
            try {
                input = new ObjectInputStream(new FileInputStream(filename));
            }
            
            //non-critical errors
            catch (IOException ioex)
            { messages += "REPORT_INFO:IO problem"; }
            
            // Only the first object is read; ReportMaker writes one object per file.
            reportRecord = (ReportRecord) input.readObject();
            
            
            closeFile();
            messages += "REPORT_INFO:Opened data successfully.\n";
        }   catch(EOFException eofex) { messages += "REPORT_INFO:No more records in file.\n"; closeFile(); }
        catch(ClassNotFoundException | ClassCastException cnfex)
        { messages += "REPORT_ERROR:Unable to open object.\n"; closeFile(); }
        
        //non-critical errors
        catch (IOException ioex)
        { closeFile(); }
        catch (NullPointerException nulle)
        {  }
        
        
    }
    
    /**
     * Closes the stream from the last load; when there is no stream, it only adds a message.
     */
    public void closeFile()
    {
        try
        {
            input.close();
        }
        //non-critical errors
        catch(IOException ioe)
        {  }
        catch(NullPointerException e)
        { messages += "CONFIG_ERROR:File does not exist [jSfcBatcher.dat].\n"; }
    }
    
}
