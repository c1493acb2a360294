/*
 * Holds one report: a date, a file total and four lists of file names for failed, added, deleted
 * and updated files. ReportMaker serializes it and ReportPanelHandler reads it back. The count
 * methods return array lengths, so they include any empty trailing slot the arrays carry.
 */
package pjb.sysapps.sfcfiler;

import java.io.Serializable;

public class ReportRecord implements Serializable {
    
    private String date;
    private String[] failedFiles;
    private String[] addedFiles;
    private String[] deletedFiles;
    private String[] updatedFiles;
    private int totalFiles;
    
    public void setArray ( String[] t, int offset ) {
        t = new String[offset];
        for ( int i = 0; i < offset; i++ ) {
            t[i] = "";
        }
    }
    
    /**
     * Defaults for an empty report: each list has one null slot, so each count reads 1.
     */
    public void setReport()
    {
        date = "00/00/00 00:00";
        failedFiles = new String[1];
        addedFiles = new String[1];
        deletedFiles = new String[1];
        updatedFiles = new String[1];
        totalFiles = 0;
    }
    
    /**
     * Stores the given array references directly, without copying them.
     */
    public void setReport( String dateStr, String[] failedf,
            String[] addedf, String[] deletedf,
            String[] updatedf, int totalf )
    {
        date = dateStr;
        failedFiles = failedf;
        addedFiles = addedf;
        deletedFiles = deletedf;
        updatedFiles = updatedf;
        totalFiles = totalf;
    }
    
    public String getDate()
    {
        return date;
    }
    
    public String[] getFailedFiles()
    {
        return failedFiles;
    }
    
    public String[] getAddedFiles()
    {
        return addedFiles;
    }
    
    public String[] getDeletedFiles()
    {
        return deletedFiles;
    }
    
    public String[] getUpdatedFiles()
    {
        return updatedFiles;
    }
    
    /**
     * Returns the stored total, not a sum of the list lengths.
     */
    public int getFileCount()
    {
        return totalFiles;
    }
    
    
    /**
     * Returns the array length with the trailing slot included; ReportPanel subtracts one for
     * display.
     */
    public int getFailedCount()
    {
        return failedFiles.length;
    }
    
    public int getAddedCount()
    {
        return addedFiles.length;
    }
    
    public int getDeletedCount()
    {
        return deletedFiles.length;
    }
    
    public int getUpdatedCount()
    {
        return updatedFiles.length;
    }
    
}
