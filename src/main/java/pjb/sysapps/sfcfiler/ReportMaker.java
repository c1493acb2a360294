/*
 * Builds one report of a filing run and writes it to disk as a single serialized ReportRecord. A
 * caller first calls resetReport, which gives each of the four file lists (failed, added, deleted,
 * updated) one empty slot. It then appends names with the add methods, sets the date and total,
 * and finally calls saveReport. saveReport copies these fields into reportRecordFile and writes
 * it, and each of its steps leaves a tagged line in messages for the caller to show afterwards.
 */
package pjb.sysapps.sfcfiler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ReportMaker {
    
    
    /**
     * The object that saveReport fills and serializes; newReport swaps in a fresh one.
     */
    public ReportRecord reportRecordFile = new ReportRecord();
    public ConfigRecord cfgRecord;
    public String messages = "";
    private ObjectOutputStream output;
    private ObjectInputStream input;
    
    /**
     * Working copies of the report fields; the four arrays stay null until resetReport runs.
     */
    public String rDate;
    public String[] fFiles;
    public String[] aFiles;
    public String[] dFiles;
    public String[] uFiles;
    public int fTotal;
    
    
    
    /**
     * Leaves the four file arrays null, so resetReport must run before any add method.
     */
    public ReportMaker() {
        messages = "";
        newReport();
    }
    
    public void newReport() {
        
        reportRecordFile = new ReportRecord();
        
    }
    
    public void resetReport() {
        
        // Same placeholder date as ReportRecord.setReport(), so an undated report reads the same
        // as an empty one.
        rDate = "00/00/00 00:00";
        // A length of one gives each list its single empty trailing slot; the add methods and the
        // counts shown by ReportPanel both rely on it.
        fFiles = new String[1];
        aFiles = new String[1];
        dFiles = new String[1];
        uFiles = new String[1];
        fTotal = 0;
        
    }
    
    
    public void setFileCount(int totalFiles) {
        
        
    }
    
    
    // The new entry fills the last slot and a fresh empty slot is kept at the end.
    public void addDeleted(String deleteData) {
        
        // Grows the list by one. With dFiles = {null} after resetReport, temp has length 2,
        // temp[0] gets the name and temp[1] stays null, so dFiles becomes {name, null}.
        int tempCount = 0;
        if ( dFiles != null ) {
            tempCount = dFiles.length;
        }
        
        String[] temp = new String[tempCount + 1];
        System.arraycopy( dFiles, 0, temp, 0, tempCount );
        temp[tempCount - 1] = new String(deleteData);
        
        // dFiles is rebuilt as a second copy of temp, so both hold the same entries.
        dFiles = new String[tempCount + 1];
        System.arraycopy( temp, 0, dFiles, 0, (tempCount + 1) );
        
    }
    /**
     * Same grow-by-one steps as addDeleted, applied to aFiles.
     */
    public void addAdded(String addedData) {
        
        int tempCount = 0;
        if ( aFiles != null ) {
            tempCount = aFiles.length;
        }
        
        String[] temp = new String[tempCount + 1];
        System.arraycopy( aFiles, 0, temp, 0, tempCount );
        temp[tempCount - 1] = new String(addedData);
        aFiles = new String[tempCount + 1];
        System.arraycopy( temp, 0, aFiles, 0, (tempCount + 1) );
        
    }
    /**
     * Same grow-by-one steps as addDeleted, applied to fFiles.
     */
    public void addFailed(String failedData) {
        
        int tempCount = 0;
        if ( fFiles != null ) {
            tempCount = fFiles.length;
        }
        
        String[] temp = new String[tempCount + 1];
        System.arraycopy( fFiles, 0, temp, 0, tempCount );
        temp[tempCount - 1] = new String(failedData);
        fFiles = new String[tempCount + 1];
        System.arraycopy( temp, 0, fFiles, 0, (tempCount + 1) );
        
        
    }
    /**
     * Same grow-by-one steps as addDeleted, applied to uFiles.
     */
    public void addUpdated(String updatedData) {
        
        int tempCount = 0;
        if ( uFiles != null ) {
            tempCount = uFiles.length;
        }
        
        String[] temp = new String[tempCount + 1];
        System.arraycopy( uFiles, 0, temp, 0, tempCount );
        temp[tempCount - 1] = new String(updatedData);
        uFiles = new String[tempCount + 1];
        System.arraycopy( temp, 0, uFiles, 0, (tempCount + 1) );
        
    }
    
    public void cleanReport() {
        
    }
    
    /**
     * The total is stored as given and is not checked against the lengths of the four lists.
     */
    public void setfTotal(int fi) {
        fTotal = fi;
    }
    
    public void setReportDate(String d) {
        
        rDate = d;
    }
    
    /**
     * Replaces any existing file with one object; messages is cleared here and then records each
     * step. Returns whether the report was written.
     */
    public boolean saveReport(String filename) {
        // Clearing first means messages afterwards describe only this save.
        messages = "";
        boolean saved = false;
        try
        {
            File file = new File(filename);
            // The stream below is opened in append mode, so deleting first stops an old report
            // from staying ahead of the new one; loadReport reads only the first object in a file.
            file.delete();
        }
        catch(Exception e) { messages += "REPORT_ERROR:Error trying to reset file ["+ filename +"].\n"; }
        try
        {
            // If the file can't be opened, the save stops here and returns false.
            output = new ObjectOutputStream(new FileOutputStream(filename,true));
        }
        catch(IOException ioex) { messages += "REPORT_ERROR:Error during reading file ["+ filename +"].\n"; return saved; }
        
        try {
            // Copies the working fields into the record just before writing, so whatever the add
            // and set calls left behind is what gets saved.
            reportRecordFile.setReport(rDate ,fFiles,aFiles,dFiles,uFiles, fTotal);
            
            output.writeObject(reportRecordFile);
            
            output.close();
            // saved turns true only after both the write and the close succeed.
            saved = true;
            
        }
        catch(NumberFormatException nef)
        {
            messages += "REPORT_INFO:You need to fill out all fields, Invalid fields.\n";
        }
        catch(FileNotFoundException fnf)
        {
            messages += "REPORT_ERROR:File not found ["+ filename +"].\n";
        }
        catch(IOException io)
        {
            messages += "REPORT_ERROR:Error closing file ["+ filename +"].\n";
        }
        
        
        try
        {
            // A second close follows the one above, which also closes the file when the write
            // failed; the success message is added only when the write went through.
            output.close();
            if ( saved ) {
                messages += "REPORT_INFO:Saved data successfully. ["+ filename +"]\n";
            }
            
        }
        catch(IOException ioe)
        {
            messages += "REPORT_ERROR:Problem closing file [" + filename + "].\n";
            
        }
        
        return saved;
    }
    
}
